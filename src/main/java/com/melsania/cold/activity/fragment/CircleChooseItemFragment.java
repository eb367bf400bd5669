/*
 * Shows a circular menu of six items. Selecting an item fills three text views with one of three
 * service descriptions. Clicking an item opens login, opens the warehouse screen or shows a
 * not-yet-available toast. The subclass CircleChooseItemFragment_ binds the view fields and then
 * calls initViews, so the fragment is created through that subclass. initViews waits for the first
 * global layout to size the views, then registers this fragment as both listeners of the circle
 * menu; both handlers treat position p and p + 3 as the same service.
 */
package com.melsania.cold.activity.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.R;
import com.melsania.cold.Views.CircleLayout;
import com.melsania.cold.activity.LoginActivity_;
import com.melsania.cold.activity.WarehouseIntegrateActivity_;
import com.melsania.cold.utils.ToastUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_circle_choose_item)
public class CircleChooseItemFragment extends Fragment implements CircleLayout.OnItemSelectedListener, CircleLayout.OnItemClickListener {

    @ViewById(R.id.details)
    TextView selectedTextView;
    @ViewById(R.id.details_title)
    TextView details_title;
    @ViewById(R.id.details_title2)
    TextView details_title2;
    @ViewById(R.id.layout_view)
    View view;
    @ViewById(R.id.mid_cir)
    ImageView midCir;
    @ViewById(R.id.main_circle_layout)
    CircleLayout circleMenu;
    @ViewById(R.id.rl_content)
    RelativeLayout rlContent;
    @ViewById(R.id.layout_img)
    View layout_img;
    @App
    AppContext mAppContext;
    @ViewById(R.id.zhuanpan_img)
    ImageView imageView;

    @Override
    public void onResume() {
        super.onResume();
        circleMenu.requestLayout(); // Ensure menu is displayed properly
    }

    @AfterViews
    void initViews() {
        // The measured sizes are zero until layout has run, so the sizing waits for the first
        // global layout pass.
        rlContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes the sizing run once; the setLayoutParams calls
                // below request another layout, which would otherwise fire this callback again.
                rlContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int height = rlContent.getHeight();
                int width = rlContent.getWidth();
                int mid_cirHeight = midCir.getHeight();

                // Example: rlContent 1080 wide and 1600 high with midCir 200 high gives 75 here
                // and bgWidth 540 + 75 = 615, so view and layout_img become 1600 - 615 = 985 high,
                // and the wheel image and the menu become a 1080 by 1080 square.
                mid_cirHeight = (int) (mid_cirHeight * 0.375f);

                int bgWidth = (width / 2) + mid_cirHeight;
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height - bgWidth);
                view.setLayoutParams(layoutParams);
                layout_img.setLayoutParams(layoutParams);
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(width, width);
                imageView.setLayoutParams(layoutParams1);
                circleMenu.setLayoutParams(layoutParams1);
            }
        });

        circleMenu.setOnItemSelectedListener(this);
        circleMenu.setOnItemClickListener(this);
    }

    @Override
    public void onItemSelected(View view, int position, long id, String name) {
        // Positions 3 to 5 repeat the texts of 0 to 2; any other position leaves the current text
        // unchanged.
        switch (position) {
            case 0:
            case 3:
                details_title.setText("整 车 冷 链 业 务");
                details_title2.setText("温 度 敏 感 食 品 运 送 专 家");
                selectedTextView.setText("冰激凌/冷冻面团/冷冻蛋糕/冷冻水饺\n高端的 娇贵的 极易解冻的\n星冷整车保安全");
                break;
            case 1:
            case 4:
                details_title.setText("仓 配 一 体 化 业 务");
                details_title2.setText("为 客 户 提 供 可 视 化 服 务");
                selectedTextView.setText("整合仓储、物流配送资源\n合理利用仓储空间");
                break;
            case 2:
            case 5:
                details_title.setText("零 担 冷 链 业 务");
                details_title2.setText("像 快 递 一 样 及 时 的 零 担");
                selectedTextView.setText("解决3吨以下零担及时发货难题\n当日达/次日达/次晨达/隔日达\n即将推出 敬请期待");
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position, long id, String name) {
        // Any click without a logged-in user goes to login whatever the position, and the return
        // keeps the position switch from running.
        if (AppContext.getUser_2() == null){
            startActivity(new Intent(mAppContext, LoginActivity_.class));
            return;
        }

        // Only positions 1 and 4 lead to another screen; positions above 5 do nothing.
        switch (position) {
            case 0:
            case 2:
            case 3:
            case 5:
                ToastUtil.getInstance().showToast("该功能尚未开通");
                break;
            case 1:
            case 4:
                startActivity(new Intent(mAppContext, WarehouseIntegrateActivity_.class));
                break;
        }
    }
}
