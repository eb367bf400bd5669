/*
 * Shows one hint or confirmation screen and reports the user's choice back to the activity that
 * launched it through setResult. The integer extra state picks the screen's text, title, visible
 * widgets and button labels. init runs once after view injection: it applies the cb_State layout
 * first, then a switch over state fills cont, title, type and view visibility, and a last block
 * routes cont (and cont2) into tv_text or tv_text2. Click later reads the same state and type
 * fields to pick the result code and extras, and it writes the checkbox choice into the static
 * Constants.HINTDIALOG.
 */
package com.melsania.cold.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.R;
import com.melsania.cold.common.Constants;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 提示对话框
 */
@EActivity(R.layout.activity_hint)
public class HintActivity extends Activity {
    /**
     * 提示的标题
     */
    String title = "提示";
    /**
     * 提示的内容
     */
    String cont;
    /**
     * Second message, set only by state 23, where it is shown in red in tv_text2 under the main
     * text; for every other state it stays null and is never put on screen.
     */
    String cont2;
    @ViewById
    TextView tv_title, tv_text, tv_text2;
    @ViewById
    Button btn_ok, btn_cancel;
    /**
     * checkBox的显示状态
     */
    @Extra
    int cb_State = 0;
    /**
     * Its checked state is written into Constants.HINTDIALOG by Click.
     */
    @ViewById
    CheckBox cb_select;
    /**
     * Row holding the checkbox; it stays at its layout default unless cb_State is 1.
     */
    @ViewById
    LinearLayout layout_hint;
    @App
    AppContext appContext;
    /**
     * 点击确定时返回给调用方的类型
     **/
    int type;

    /**
     * 提示的种类
     */
    @Extra
    int state;

    /**
     * Runs after the views are injected, so every view field is non-null here. The cb_State block
     * runs before the switch, so a case that sets its own button text overrides the label set for
     * cb_State 1.
     */
    @AfterViews
    void init() {
        // cb_State 1 shows the checkbox row and the cancel button and relabels the OK button; any
        // other value keeps the layout's defaults.
        if (cb_State == 1) {//显示勾选项及取消按钮
            layout_hint.setVisibility(View.VISIBLE);
            btn_cancel.setVisibility(View.VISIBLE);
            btn_ok.setText("下一步");
        }
        // Each case sets the message in cont and may change title, type, button text and view
        // visibility. A state with no case, such as 0 or 25, leaves cont null and the title at its
        // default.
        switch (state) {
            case 1:
                cont = "本货架每个商品最低3个货架起租，当任一商品实际占用数少于3个时，也按3个计费。\n" +
                        "装车费用及卸车费用，单次不足一吨按一吨计费。\n\n" +
                        "注：每个商品3个货架起租，非合计3个货架起租。比如:您实际用10个货架，存放了2种商品，一个商品用了9个货架，另一个商品用了1个货架，此时实际的收费为：9个+3个=12个货架的费用。\n\n" +
                        "提示：1、当您存储数量少时，建议到拣选仓租用货位更加合适。\n      2、当您大宗入库，零散出库时，建议租用货架后，在拣选仓再租用一个小的货位用于零散出库，这样可以规避装车最低收费，更加合算。";
                break;
            case 2:
                cont = "支持大单位及小单位出货";
                // For the short notices (2, 3, 4, 20, 21) the title and main text view are hidden
                // and tv_text2 is shown instead. The routing after the switch lists the same
                // states, and it must keep doing so or the message would land in a hidden view.
                tv_title.setVisibility(View.GONE);
                tv_text.setVisibility(View.GONE);
                tv_text2.setVisibility(View.VISIBLE);
                btn_ok.setText("知道了");
                break;
            case 3:
                cont = "按天收取货位租赁费用";
                btn_ok.setText("知道了");
                tv_title.setVisibility(View.GONE);
                tv_text.setVisibility(View.GONE);
                tv_text2.setVisibility(View.VISIBLE);
                break;
            case 4:
                cont = "商品批次管控至每一箱（大单位）";
                tv_title.setVisibility(View.GONE);
                tv_text.setVisibility(View.GONE);
                tv_text2.setVisibility(View.VISIBLE);
                btn_ok.setText("知道了");
                break;
            case 5:
                cont = "按货架租用，采用实用实收计费模式，商品占用多少货架，就收取多少费用，无需退租操作，灵活方便。 \n" +
                        "此种方式为大宗存储而设计，有最低消费标准：\n" +
                        "1、单个商品最低3架起租，实际占用少于3个时按3个计费。\n" +
                        "2、单次装车或卸车，不足一吨按一吨计收。";
                break;
            // type is what Click returns under the "type" extra. Only states 6, 7, 8, 9, 15 and 30
            // set it (to 1, 2, 3, 2, 1 and 1); every other state returns 0.
            case 6://包租
                type = 1;
                cont = "吨位包租，可以确保您的基本存储需求，尤其在仓库紧张的时候。\n" +
                        "已经包租的吨位，无论您是否使用，系统都将会为您保留，同时计费也将会按照您包租的数量开始计费。\n" +
                        "当您实际占用的吨位数超过包租数量时，超出部分按您实际占用的计费。\n" +
                        "当您实际占用的吨位数小于包租数时，系统将按照包租的吨位熟进行计费。\n" +
                        "现在，您确认要包租吗？";
                break;
            case 7:
                cont = "货架预租用后，系统将会锁定货架，但不会立即收取费用，会提供48小时的免费时限。\n" +
                        "建议立即制作入库单并在48小时内完成入库，届时以实际占用的货架数量为您计费。\n" +
                        "如果您不能在48小时免租期内入库，系统将按照预租用的货位数开始计费，直到您完成实际入库，届时系统将会按实际占用的货架计费，剩余货位会自动停止计费。\n" +
                        "现在，您确认要开始预租用吗？";
                type = 2;
                break;
            case 8:
                type = 3;
                cont = "货架包租，可以确保您的基本存储需求，尤其在仓库金涨的时候。\n" +
                        "包租的货架，无论您是否使用，系统都将会为您保留，同时计费也将会按照您的包租的数量开始计费。\n" +
                        "当您实际占用的货架数量超过包租数量时，超出部分按您实际占用的计费。\n" +
                        "当您实际占用的货架数量小于包租数量时，系统将按照包租的数量进行计费。\n" +
                        "现在，您确认要包租吗？";
                break;
            case 9:
                type = 2;
                cont = "货架包租，可以确保您的基本存储需求，尤其在仓库金涨的时候。\n" +
                        "包租的货架，无论您是否使用，系统都将会为您保留，同时计费也将会按照您的包租的数量开始计费。\n" +
                        "当您实际占用的货架数量超过包租数量时，超出部分按您实际占用的计费。\n" +
                        "当您实际占用的货架数量小于包租数量时，系统将按照包租的数量进行计费。\n" +
                        "现在，您确认要包租吗？";
                break;
            case 10:
                cont = "货位临租后，系统将会锁定货位，但不会立即收取费用，会提供48小时得免费时限。\n" +
                        "建议立即制作入库单并在48小时内完成入库，届时以实际占用的货位数量为您计费。\n" +
                        "如果您不能在48小时免租期内入库，系统将自动把您当前的租赁单进行退租。\n" +
                        "现在，您确认要开始货位的临时租用吗？";
                break;
            //错误类型
            case 11:
                cont = "  对不起，系统监测到您尚未注册店铺，无法完成此流程，请您先注册禾川冷链店铺。";
                break;
            case 12:
                cont = "  对不起，系统检测到该供应商尚未注册店铺，无法完成此流程。";
                break;
            case 13:
                cont = "  对不起，系统检测到该客户尚未注册店铺，无法完成此流程。";
                break;
            case 14:
                cont = "  对不起，系统检测到交易双方都没有注册店铺，无法完成此流程。";
                break;
            case 15:
                // Unlike states 11 to 14, this state sets type 1, so confirming it returns type 1
                // while those states return 0.
                type = 1;
                cont = "  对不起，该供应商在禾川冷链系统中尚未注册店铺，是否从自己的店铺中选择商品进行采购流程？";
                break;
            case 16:
                btn_ok.setText("知道了");
                title = "按货架租用说明";
                cont = "为密集存储而设计。\n\n商品每天占用多少货架就计费多少，不占用不计费。\n\n每个商品3个货架起租。\n\n每个订单商品装卸费用不足1吨按1吨计费";
                break;
            case 17:
                btn_ok.setText("知道了");
                title = "按货位租用说明";
                cont = "专为多品种，小批次存储需求设计。\n\n货位类型从小到大，价格从1元——6元/天不等，总能为您的商品找到最省钱的存储方式。";
                break;
            case 18:
                btn_ok.setText("知道了");
                title = "包租说明";
                cont = "1.货架包租后，将成为您的专属货架。\n2.包租的货架，默认持续租用，系统不会为您自动退租。\n3.包租货架，会立即计费";
                break;
            case 19:
                btn_ok.setText("知道了");
                title = "重要说明";
                cont = "1.货架为您免费预留两天。\n2.超期未入库将按租赁货位开始计费。\n3.当商品入库时，按商品实际占用的货架计费。";
                break;
            case 20:
                cont = "只支持大单位出货";
                tv_text.setVisibility(View.GONE);
                tv_text2.setVisibility(View.VISIBLE);
                btn_ok.setText("知道了");
                tv_title.setVisibility(View.GONE);
                break;
            case 21:
                cont = "效期控管到每一批次";
                tv_text.setVisibility(View.GONE);
                tv_text2.setVisibility(View.VISIBLE);
                btn_ok.setText("知道了");
                tv_title.setVisibility(View.GONE);
                break;
            case 22:
                cont = "1.每个商品3个货架起租用。\n2.装卸费用单次不足一吨按一吨计算";
                btn_ok.setText("知道了");
                tv_title.setVisibility(View.GONE);
                break;
            case 23:
                tv_text2.setVisibility(View.VISIBLE);
                cont = "您好，您正在操作退租仓库流程。\n\n请您确认是否继续退租流程？";
                cont2 = "计费截止时间以您的商品实际出库时间为准。";
                break;
            case 24:
                cont = "货位空闲数量正在计算处理中，请您稍候片刻....";
                btn_ok.setText("稍等片刻");
                break;
            // Sets only the title and button label; cont stays null, so no message text is set by
            // this screen.
            case 27:
                tv_title.setVisibility(View.VISIBLE);
                title = "仓库空间不足提示";
                btn_ok.setText("新建");
                break;
            case 28:
                tv_title.setVisibility(View.VISIBLE);
                title = "您的租用货位功能已被禁止";
                cont = "原因：您已启用“免租赁入库”，功能。\n路径：我的——系统设置——免租赁入库\n\n免租赁入库功能可以让您省去租赁货位的流程，商品入库后按实际占用的货位计费\n\n如果您想恢复租赁货位，请联系禾川业务人员。";
                break;
            case 29:
                tv_title.setVisibility(View.VISIBLE);
                title = "您的入库单据权限已被禁止";
                cont = "原因：您已启用“免租赁入库”，功能。\n路径：我的——系统设置——免租赁入库\n\n免租赁入库功能无需您入库操作，由禾川人员在WMS中代为操作。请将入库信息发送给相关工作人员。\n\n如果您想恢复租赁货位，请联系禾川业务人员。";
                break;
            // States 30 and 35 show the cancel button themselves, whatever cb_State is, so the
            // user can leave through the cancel path.
            case 30:
                type = 1;
                cont = "是否确定解除包租";
                btn_cancel.setVisibility(View.VISIBLE);
                break;
            case 31:
                title = "货位实际租用计费说明";
                cont = "货位通过在线租仓新租用或已经租用正在使用的货位产生的费用";
                btn_ok.setText("知道了");
                break;
            case 32:
                title = "货位预占用计费说明";
                cont = "当您创建采购入库单时，系统会检测您当前租用的货位是否足够存储，如果不足时，系统会提示您预租用货位。\n\n当您预租用货位，但商品未入库时，我们提供24小时的免租时间，当您超时商品未入库时，系统会启用计费。\n\n当您预租但还未入库时，此时虽然商品还未实际入库，但是系统已经开始计费。";
                btn_ok.setText("知道了");
                break;
            case 33:
                title = "商品月周转率";
                cont = "月周转率为1，说明您的商品每月周转一次。\n月周转率为2，说明您的商品每月周转两次。\n\n周转率越高，说明您的商品流转速度越快，您的商品存储成本越低。";
                btn_ok.setText("知道了");
                break;
            case 34:
                title = "标准重量说明";
                cont = "当1吨商品的体积≥2m³时，定义为抛货。\n\n抛货将以体积换算为“标准重量”：每2m³换算\n为1标准吨位。\n\n如：当1吨商品实际体积为5m³时，该商品折\n算：5m³/2m³=2.5标吨，计算运费时，将按\n2.5吨计费。为了便于换算，我们将2.5定义为\n“抛货系数”。\n\n抛货系统=每吨实际体积/2m³\n\n每个商品都会计算一个抛货系数，当该商品为\n抛货时，就会进行标吨换算：实际重量*抛货系\n数=标准重量\n\n当商品不为抛货时，此时抛货系数默认为1，即\n按实际重量计费。";
                btn_ok.setText("知道了");
                break;
            case 35:
                title = "当前余额不足";
                cont = "您需要充值后，才能继续租用货位！";
                btn_cancel.setVisibility(View.VISIBLE);
                btn_ok.setText("去充值");
                break;
        }
        // States 2, 3, 4, 20 and 21 put cont in tv_text2, state 23 fills both views, and all
        // others use tv_text. That includes state 22, which hides only the title.
        if (state == 21 || state == 20 || state == 2 || state == 3 || state == 4) {
            tv_text2.setText(cont);
        } else if (state == 23) {
            tv_text.setText(cont);
            tv_text2.setVisibility(View.VISIBLE);
            btn_cancel.setVisibility(View.VISIBLE);
            tv_text2.setTextColor(getResources().getColor(R.color.red));
            tv_text2.setText(cont2);
        } else {
            tv_text.setText(cont);
        }
        // Set after the switch so every case that replaced title (16 to 19, 27 to 29, 31 to 35)
        // takes effect; for states that hid tv_title the text is set but not seen.
        tv_title.setText(title);
    }

    /**
     * One handler for the three clickable views, chosen by view id.
     */
    @Click({R.id.btn_ok, R.id.cb_select, R.id.btn_cancel})
    void Click(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                Intent i = new Intent();
                i.putExtra("type", type);
                // Confirming state 10 uses result code 2 instead of 1. For example, confirming
                // state 8 returns code 1 with type 3, while confirming state 10 returns code 2
                // with type 0. That shares its code with cancel, so a caller must check which
                // extra is present (type or HintType) to tell them apart.
                if (state == 10) {
                    setResult(2, i);
                } else {
                    setResult(1, i);
                }
                // setResult is called before finish so the result is delivered to the caller when
                // this activity closes.
                finish();
                break;
            case R.id.cb_select:
                // CompoundButton has already toggled when the click reaches this handler.
                // HINTDIALOG is stored as the inverse of the box: ticking it sets false, unticking
                // sets true. Because it is a static field, the value outlives this activity.
                if (cb_select.isChecked()) {
                    cb_select.setChecked(true);
                    Constants.HINTDIALOG = false;
                } else {
                    cb_select.setChecked(false);
                    Constants.HINTDIALOG = true;
                }
                break;
            // Cancel returns code 2 with HintType 2 and no type extra, whichever state was shown.
            case R.id.btn_cancel:
                Intent intent = new Intent();
                intent.putExtra("HintType", 2);
                setResult(2, intent);
                finish();
                break;
            default:
                break;
        }

    }
}
