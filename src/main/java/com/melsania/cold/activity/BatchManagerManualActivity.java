/*
 * Shows a scrolling help page for one batch-management mode picked by the integer extra.
 * afterExtra fills a title string and a styled text buffer, then initView puts that buffer into
 * the TextView and onCreateCustomToolBar shows the title. Both methods read fields that afterExtra
 * writes, so they depend on it running before them.
 */
package com.melsania.cold.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;

import org.androidannotations.annotations.AfterExtras;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_batch_manager_manual)
public class BatchManagerManualActivity extends BaseActivity {
    @App
    AppContext mAppContext;
    @ViewById
    TextView tv;
    /**
     * Mode selector; only 0 to 4 have content, and any other value leaves title null and text
     * empty because the switch has no default.
     */
    @Extra
    int type;
    /**
     * Written only by afterExtra, then read when the toolbar is built.
     */
    private String title;
    /**
     * One builder holds the whole page, so every mode's text, along with its style spans, reaches
     * the TextView in a single setText call.
     */
    private SpannableStringBuilder text = new SpannableStringBuilder();

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolbarHelper) {
        super.onCreateCustomToolBar(toolbarHelper);
        // Blue background with white navigation arrow and white title, so the toolbar contrasts
        // with the page below.
        toolbarHelper.getToolBar().setBackgroundColor(getResources().getColor(R.color.color_blue));
        toolbarHelper.getToolBar().setNavigationIcon(R.mipmap.arrows_left_white);
        TextView textView = toolbarHelper.getToolBarTitleText();
        textView.setTextColor(getResources().getColor(R.color.white));
        textView.setText(title);
    }

    @AfterViews
    void initView() {
        tv.setText(text);
        // Lets the TextView scroll its own content, since the longer mode texts can exceed the
        // screen height.
        tv.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @AfterExtras
    void afterExtra() {
        // Appends to the shared builder rather than replacing it, so each activity instance should
        // run this once.
        switch (type) {
            case 1:
                title = "指定批次说明";
                text.append("指定批次出入库是指系统完全依靠您的指令来进行批次的管理。\n\n当您选择指定批次出入库管理时，您的出入库单据将需要填写商品的批次信息及数量，系统会完全按照您的指令行事！");
                break;
            case 2:
                title = "唯一码控管批次说明";
                text.append("启用唯一码对批次进行控管，可以实现商品在存储、分拨、转运全流程中实现对批次的精准控管。同时，利用唯一码还可以实现对商品的精准追溯，商品的精准识别，大幅降低差错率的发生。\n\n" +
                        "云仓WMS系统采用唯一码架构，可以识别商品的唯一码，当商品没有唯一码时，利用云仓WMS的赋码系统，完成对商品的唯一码赋码。\n\n" +
                        "当您启用唯一码，并且商品没有唯一码需要云仓WMS赋码时，此时会产生相应的贴码费用。"
                );
                break;
            case 3:
                title = "货位控管批次说明";
                text.append("采用货位控管批次是指将商品的各批次独立存储，同一货位不允许存放不同的批次。这样通过货位就可来管控商品的批次。\n\n" +
                        "此种方式可以通过货位来实现在库商品的批次控管，但是当商品下架、分拨、物流装运环节时则需要人工来管控识别，此过程中可能会出现一定的差错几率。\n\n" +
                        "相对唯一码控管方式，不需要贴码，但是会占用更多的货位，产生较高的货位租赁费用。同时在商品分拨、转运环节不如唯一码控管方式精准。\n\n" +
                        "注意：有的仓库会强制启用唯一码控管，即使您选择的货位控管，也将会默认启用唯一码控管，从而产生条码费用。您在租仓时，一定注意提示。");
                break;
            case 4:
                title = "不控管批次";
                text.append("当您对批次没有控管要求时，您可以选择不控管批次。此时不会产生唯一码控管时的贴码费用，同时也不会产生货位控管时较高的租赁费用。\n\n" +
                        "当您选择控管方式为：不控管时，此时虽然系统控管规则会采用默认规则管理批次，但是在商品出入库时，并不会校验批次，由此会导致系统显示的批次信息与库存实际的批次信息产生偏差。当您需要详细了解批次信息时，需要到库内亲自核实。\n\n" +
                        "注意：有的仓库会强制启用唯一码控管，即使您选择不控管，也将会默认启用唯一码控管，从而产生条码费用。您在租仓时，一定注意提示。");
                break;
            // The only mode with styling, made of three headings, each followed by its numbered
            // rules.
            case 0:
                title = "系统规则说明";
                text.append("按系统规则管理是指按照系统默认的批次算法去管理商品的批次，不同的批次控管方式，其管理的规则也不尽相同。\n\n");
                // The heading's range is measured around its own append: start is the length
                // before, end the length after, so the span covers exactly the heading and its
                // newlines.
                int start1 = text.length();
                text.append("按唯一码方式控管批次时：\n\n");
                int end1 = text.length();
                // EXCLUSIVE_EXCLUSIVE keeps the span from growing over the rule list appended
                // right after, which a span with an inclusive end would absorb.
                text.setSpan(new StyleSpan(Typeface.BOLD), start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Black colour plus bold sets the heading apart from the TextView's default text
                // colour.
                text.setSpan(new ForegroundColorSpan(Color.BLACK), start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                text.append("1、两批次间隔60天以内时，不控管批次。当两批次间隔60天以上时，此时执行批次控管，远批次优先出库。\n" +
                        "2、当两批次间隔60天以内，但是有批次产生临期风险时，优先出库临期风险批次商品。\n" +
                        "3、当两批次间隔60天以内，有批次已经临期时，当您的店铺启用临期商品促销时，此时临期商品与正常商品分开对应控管。当未启用临期商品促销，默认优先出库已临期批次。\n" +
                        "4、系统过期日前10天为限制期，处于限制期的商品不允许通过店铺或销售出库，允许以出库单的方式出库。\n" +
                        "5、已过期商品，不允许通过店铺或销售出库，允许以出库单的方式出库。\n\n");

                // Same measure-append-measure pattern as the first heading; this one ends with a
                // single newline, so its rules start on the very next line.
                int start2 = text.length();
                text.append("按货位方式控管批次时：\n");
                int end2 = text.length();
                text.setSpan(new StyleSpan(Typeface.BOLD), start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                text.setSpan(new ForegroundColorSpan(Color.BLACK), start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                text.append("1、执行远批次先出规则。\n" +
                        "2、系统过期日前10天为限制期，处于限制期的商品不允许通过店铺或销售出库，允许以出库单的方式出库。\n" +
                        "3、已过期商品，不允许通过店铺或销售出库，允许以出库单的方式出库。\n\n");

                // Last heading; the final append has no trailing newline, so the page ends on its
                // last rule.
                int start3 = text.length();
                text.append("注意两者控管方式优劣势：\n");
                int end3 = text.length();
                text.setSpan(new StyleSpan(Typeface.BOLD), start3, end3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                text.setSpan(new ForegroundColorSpan(Color.BLACK), start3, end3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                text.append("1、启用唯一码管理，可以实现商品在库存、分拨、转运全流程中的精准批次控管，其允许批次混放，节约货位租金。但是会产生相应的标签费用。\n" +
                        "2、按货位控管批次，同一个货位只能存放商品一个批次，不允许混放。此种方式占用的货位较多，产生的货位租金较高。无标签费用，在仓库存储时较为精准，但是在分拨及转运环节还是依靠人工管理，会有一定的差错率。");
                break;
        }
    }
}
