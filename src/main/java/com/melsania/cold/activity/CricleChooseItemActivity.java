/*
 * A full-screen menu, built on a plain Activity, that arranges service entries on a CircleLayout
 * wheel and describes the entry currently selected. onCreate sizes the wheel, its background image
 * and the text area from the display's pixel size, then registers this activity as the wheel's
 * selection and click listener. Selecting an item rewrites the two titles and the detail text;
 * positions 0–5 share three descriptions in pairs (0 and 3, 1 and 4, 2 and 5). Clicking position 1
 * or 4 opens WarehouseIntegrateActivity_, and each other listed position only shows a toast.
 */
package com.melsania.cold.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.R;
import com.melsania.cold.Views.CircleLayout;
import com.melsania.cold.utils.ToastUtil;

public class CricleChooseItemActivity extends Activity implements CircleLayout.OnItemSelectedListener,
        CircleLayout.OnItemClickListener {

    private static final String TAG = CricleChooseItemActivity.class.getSimpleName();

    private ImageButton in_back;
    private View in_back1;
    private TextView selectedTextView;
    private TextView details_title;
    private TextView details_title2;
    private TextView details2;
    private View mid_cir;

    private Context mContext;
    private String orderId;
    private AppContext mApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cricle_choose_item);
        mContext = this;
        in_back = (ImageButton) findViewById(R.id.in_back);
        in_back1 = findViewById(R.id.in_back2);
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // The heights and widths below are in pixels, taken from the default display's metrics.
        manager.getDefaultDisplay().getMetrics(dm);
        orderId = getIntent().getStringExtra("orderId");
        View selectedTextLayout = findViewById(R.id.layout_view);
        int phoneHeight = dm.heightPixels;
        int phoneWidth = dm.widthPixels;
        // Both values come from the screen height; a 1920×1080 screen gives 192 and 960.
        int tempLayoutWidth = phoneHeight / 10;
        int tempLayoutHeight = phoneHeight / 2;
        LinearLayout.LayoutParams layoutParams_Text = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tempLayoutHeight);
        // Integer division runs before the multiply. With tempLayoutHeight 960 the text area is
        // 960 / 2 * 3 − 192 = 1248 px. An odd value such as 961 still yields 480 * 3 = 1440 before
        // the subtraction.
        LinearLayout.LayoutParams layoutParams_TextLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tempLayoutHeight / 2 * 3 - tempLayoutWidth);
        selectedTextLayout.setLayoutParams(layoutParams_TextLayout);
        CircleLayout circleLayout = (CircleLayout) findViewById(R.id.main_circle_layout);
        circleLayout.setLayoutParams(layoutParams_Text);
        circleLayout.setOnItemSelectedListener(this);
        // The activity implements both listener interfaces, so the wheel calls onItemSelected and
        // onItemClick below.
        circleLayout.setOnItemClickListener(this);

        View main_circle_parent = findViewById(R.id.layout_img);
        ImageView zhuanpan_img = (ImageView) findViewById(R.id.zhuanpan_img);
        // On a 1920×1080 screen this is 1080 / 2 + 192 = 732, which leaves 1920 − 732 = 1188 px
        // for the wheel's parent. The wheel image itself is a square as wide as the screen,
        // 1080×1080.
        int tempBgWidth = phoneWidth / 2 + tempLayoutWidth;
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, phoneHeight - tempBgWidth);
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(phoneWidth, phoneWidth);
        main_circle_parent.setLayoutParams(lp1);
        zhuanpan_img.setLayoutParams(lp2);
        selectedTextView = (TextView) findViewById(R.id.details);
        details_title = (TextView) findViewById(R.id.details_title);
        details_title2 = (TextView) findViewById(R.id.details_title2);
        details2 = (TextView) findViewById(R.id.details2);

        mid_cir = findViewById(R.id.mid_cir);

        // Back navigation is bound to the in_back2 view, which finishes this activity.
        in_back1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mApp = AppContext.getInstance();
    }



    @Override
    public void onItemSelected(View view, int position, long id, String name) {
        // The cases are listed out of order, but each of the six positions maps to a fixed set of
        // texts. Any other position leaves the texts as they were.
        switch (position) {
            case 1:
                details_title.setText("仓 配 一 体 化 业 务");
                details_title2.setText("为 客 户 提 供 可 视 化 服 务");
                selectedTextView.setText("整合仓储、物流配送资源\n合理利用仓储空间");
                break;
            case 2:
                details_title.setText("零 担 冷 链 业 务");
                details_title2.setText("像 快 递 一 样 及 时 的 零 担");
                selectedTextView.setText("解决3吨以下零担及时发货难题\n当日达/次日达/次晨达/隔日达\n即将推出 敬请期待");
                break;
            case 0:
                details_title.setText("整 车 冷 链 业 务");
                details_title2.setText("温 度 敏 感 食 品 运 送 专 家");
                selectedTextView.setText("冰激凌/冷冻面团/冷冻蛋糕/冷冻水饺\n高端的 娇贵的 极易解冻的\n悦途整车保安全");
                break;
            case 3:
                details_title.setText("整 车 冷 链 业 务");
                details_title2.setText("温 度 敏 感 食 品 运 送 专 家");
                selectedTextView.setText("冰激凌/冷冻面团/冷冻蛋糕/冷冻水饺\n高端的 娇贵的 极易解冻的\n悦途整车保安全");
                break;
            case 4:
                details_title.setText("仓 配 一 体 化 业 务");
                details_title2.setText("为 客 户 提 供 可 视 化 服 务");
                selectedTextView.setText("整合仓储、物流配送资源\n合理利用仓储空间");
                break;
            case 5:
                details_title.setText("零 担 冷 链 业 务");
                details_title2.setText("像 快 递 一 样 及 时 的 零 担");
                selectedTextView.setText("解决3吨以下零担及时发货难题\n当日达/次日达/次晨达/隔日达\n即将推出 敬请期待");
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position, long id, String name) {
        // Positions 1 and 4 lead to the same screen. Positions 0, 2, 3 and 5 show a "feature not
        // yet available" toast, and positions outside 0–5 do nothing.
        switch (position) {
            case 0:
                ToastUtil.getInstance().showToast("该功能尚未开通");
                break;
            case 1:
                Intent intent = new Intent(this, WarehouseIntegrateActivity_.class);
                startActivity(intent);
                break;
            case 4:
                Intent intent1 = new Intent(this, WarehouseIntegrateActivity_.class);
                startActivity(intent1);
                break;
            case 2:
                ToastUtil.getInstance().showToast("该功能尚未开通");
                break;
            case 3:
                ToastUtil.getInstance().showToast("该功能尚未开通");
                break;
            case 5:
                ToastUtil.getInstance().showToast("该功能尚未开通");
                break;
        }
    }


}
