/*
 * Lets the user set how many units to take from two inventory buckets of the order line in mBean.
 * The bucket whose period parses to 3 feeds the xianzhi views and the one parsing to 4 feeds the
 * guoqi views. On start it restores any earlier selection from mBean, then requests per-period
 * inventory for the chosen unit; each answer replaces exceedList and keeps the counts already
 * typed. Edits are capped at the bucket's inventory, written into the matching entry, and the
 * total is recomputed. Picking a unit refetches, and confirming trims the list and returns mBean
 * under "data" with RESULT_OK.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.InventoryOfCommodityInPeriodBean;
import com.melsania.cold.bean.jsonbean.OrderProcessBean;
import com.melsania.cold.bean.jsonbean.OrderProcessUnitBean;
import com.melsania.cold.callback.BaseActivityStringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.StringUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_out_bounds_exceed)
public class OutBoundsExceedActivity extends BaseActivity {
    @App
    AppContext mAppContext;

    /**
     * Order line passed in and handed back on confirm; its exceedUnitId, exceedUnitName and
     * mExceedList hold the selection between visits.
     */
    @Extra
    OrderProcessBean mBean;
    /**
     * wId and tId are sent unchanged with each inventory request.
     */
    @Extra
    String wId;
    @Extra
    String tId;

    @ViewById
    LinearLayout ll_xianzhi_1 ;
    @ViewById
    LinearLayout ll_xianzhi_2;
    @ViewById
    LinearLayout ll_guoqi_1;
    @ViewById
    LinearLayout ll_guoqi_2;
    @ViewById
    TextView tv_xianzhiqi;
    @ViewById
    EditText et_xianzhiqi;
    @ViewById
    TextView tv_guoqi;
    @ViewById
    EditText et_guoqi;
    @ViewById
    TextView tv_unit;
    @ViewById
    TextView tv_total_count;

    /**
     * Unit currently picked and sent with the next request.
     */
    private String unitId;
    private String unitName;
    /**
     * Per-period inventory and chosen counts; while it is null the edit watchers force their
     * fields back to 0.
     */
    private List<InventoryOfCommodityInPeriodBean> exceedList;
    /**
     * Unit that exceedList was fetched in; it can differ from unitId while a request for a newly
     * picked unit is pending or after it returns null, and it is what confirm writes back to
     * mBean.
     */
    private String listUnitId;
    private String listUnitName;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolbarHelper) {
        super.onCreateCustomToolBar(toolbarHelper);
        toolbarHelper.getToolBar().setBackgroundColor(getResources().getColor(R.color.color_blue));
        toolbarHelper.getToolBar().setNavigationIcon(R.mipmap.arrows_left_white);
        toolbarHelper.getToolBarTitleText().setTextColor(getResources().getColor(R.color.white));
        toolbarHelper.getViewbar(true);
        toolbarHelper.getToolBarTitleText().setText("出库过期商品");
    }

    @AfterViews
    void initViews() {
        // Without an order line nothing is set up: no watchers, no total and no request.
        if (mBean == null) {
            return;
        }

        unitId = mBean.exceedUnitId;
        unitName = mBean.exceedUnitName;
        exceedList = mBean.mExceedList;
        listUnitId = unitId;
        listUnitName = unitName;
        // With no earlier selection, the first listed unit, if any, becomes the starting unit and
        // the total shows 0 in it.
        if (exceedList == null) {
            if (mBean.getUnits() != null && !mBean.getUnits().isEmpty()) {
                unitId = mBean.getUnits().get(0).getId();
                unitName = mBean.getUnits().get(0).getName();
            }
            tv_total_count.setText(0 + unitName);
        } else {
            int total = 0;
            for (InventoryOfCommodityInPeriodBean bean : exceedList) {
                total += bean.count;
                // Periods are parsed as decimals and truncated, so "3" and "3.0" both land in the
                // xianzhi bucket; other periods still add to the total but get no field.
                if ((int) Double.parseDouble(bean.getPeriod()) == 3) {
                    tv_xianzhiqi.setText(bean.getInventory() + unitName);
                    et_xianzhiqi.setText("" + bean.count);
                    // A bucket's rows are made visible only when it has stock; with inventory 0
                    // they are left untouched.
                    if (bean.getInventory() != 0) {
                        ll_xianzhi_1.setVisibility(View.VISIBLE);
                        ll_xianzhi_2.setVisibility(View.VISIBLE);
                    }
                } else if ((int) Double.parseDouble(bean.getPeriod()) == 4) {
                    tv_guoqi.setText(bean.getInventory() + unitName);
                    et_guoqi.setText("" + bean.count);
                    if (bean.getInventory() != 0) {
                        ll_guoqi_1.setVisibility(View.VISIBLE);
                        ll_guoqi_2.setVisibility(View.VISIBLE);
                    }
                }
            }
            tv_total_count.setText(total + unitName);
        }
        tv_unit.setText(unitName);
        et_xianzhiqi.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty input counts as 0; other text goes through StringUtils.toInt with
                // Integer.MAX_VALUE as its second argument.
                String value = et_xianzhiqi.getText().toString().trim();
                int bottom = 0;
                if (TextUtils.isEmpty(value)) {
                    bottom = 0;
                } else {
                    bottom = StringUtils.toInt(value, Integer.MAX_VALUE);
                }
                // With no list, any nonzero entry is reset to "0"; that setText runs this watcher
                // again, which reads 0 and stops.
                if (exceedList == null) {
                    if (bottom != 0) {
                        et_xianzhiqi.setText("0");
                    }
                } else {

                    for (InventoryOfCommodityInPeriodBean bean : exceedList) {
                        if ((int) Double.parseDouble(bean.getPeriod()) == 3) {
                            // With inventory 5, typing 12 sets the field to "5" and count to 5.
                            // The setText runs this watcher again, which reads 5, finds no excess
                            // and stores 5 again, so it ends after one extra pass.
                            if (bottom > bean.getInventory()) {
                                bottom = bean.getInventory();
                                et_xianzhiqi.setText("" + bottom);
                            }
                            bean.count = bottom;
                        }
                    }
                }
                // Runs after every edit, including the extra pass, so the total matches the stored
                // counts.
                calcCount();
            }
        });

        et_guoqi.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String value = et_guoqi.getText().toString().trim();
                int top = 0;
                if (TextUtils.isEmpty(value)) {
                    top = 0;
                } else {
                    top = StringUtils.toInt(value, Integer.MAX_VALUE);
                }

                // Same flow as the xianzhi watcher, applied to the period 4 bucket and et_guoqi.
                if (exceedList == null) {
                    if (top != 0) {
                        et_guoqi.setText("0");
                    }
                } else {

                    for (InventoryOfCommodityInPeriodBean bean : exceedList) {
                        if ((int) Double.parseDouble(bean.getPeriod()) == 4) {
                            // With inventory 2, typing 9 gives "2" in the field and a count of 2.
                            if (top > bean.getInventory()) {
                                top = bean.getInventory();
                                et_guoqi.setText("" + top);
                            }
                            bean.count = top;
                        }
                    }
                }
                calcCount();
            }
        });
        // Shows the restored total before the request returns, then loads fresh inventory for the
        // current unit.
        calcCount();
        getInventoryOfCommodityInPeriod();
    }

    /**
     * Sums every entry's count, whatever its period, and appends the unit name, or nothing when it
     * is null; counts 2 and 3 with unit "kg" show "5kg".
     */
    private void calcCount() {
        if (exceedList == null) {
            tv_total_count.setText(0 + (unitName == null ? "" : unitName));
        } else {
            int total = 0;
            for (InventoryOfCommodityInPeriodBean bean : exceedList) {
                total += bean.count;
            }
            tv_total_count.setText(total + (unitName == null ? "" : unitName));
        }
    }

    @Click({R.id.ll_unit, R.id.tv_ok})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_unit:
                // The unit picker opens only when the order line offers at least one unit.
                if (mBean == null || mBean.getUnits() == null || mBean.getUnits().isEmpty()) {
                    return;
                }
                final ListView inflate = (ListView) LayoutInflater.from(mAppContext).inflate(R.layout.dialog_list, null);
                // ArrayAdapter shows each unit by its toString.
                inflate.setAdapter(new ArrayAdapter(mAppContext, android.R.layout.simple_expandable_list_item_1, mBean.getUnits()));
                final AlertDialog dialog = new AlertDialog.Builder(this, R.style.style_dialog)
                        .setCancelable(true).create();
                inflate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The position indexes mBean's unit list directly, the same list the
                        // adapter was built from.
                        OrderProcessUnitBean bean = mBean.getUnits().get(position);
                        unitId = bean.getId();
                        unitName = bean.getName();
                        tv_unit.setText(unitName);
                        // The new unit shows at once, but exceedList and listUnitId change only
                        // when this request answers with a list.
                        getInventoryOfCommodityInPeriod();
                        dialog.dismiss();
                    }
                });
                dialog.setView(inflate);
                dialog.show();
                break;
            // Any click other than ll_unit, which here means tv_ok, confirms the selection.
            default:
                // With no list, any selection stored earlier in mBean is cleared before mBean is
                // returned.
                if (exceedList == null) {
                    mBean.exceedUnitId = null;
                    mBean.exceedUnitName = null;
                    mBean.mExceedList = null;
                    Intent intent = new Intent();
                    intent.putExtra("data", mBean);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    int xianzhi = 0;
                    int guoqi = 0;
                    String xianzhiStr = et_xianzhiqi.getText().toString().trim();
                    // Blank fields count as 0.
                    xianzhi = TextUtils.isEmpty(xianzhiStr) ? 0 : Integer.parseInt(xianzhiStr);
                    String guoqiStr = et_guoqi.getText().toString().trim();
                    guoqi = TextUtils.isEmpty(guoqiStr) ? 0 : Integer.parseInt(guoqiStr);
                    Iterator<InventoryOfCommodityInPeriodBean> iterator = exceedList.iterator();
                    while (iterator.hasNext()) {
                        InventoryOfCommodityInPeriodBean bean = iterator.next();
                        if ((int) Double.parseDouble(bean.getPeriod()) == 3) {
                            // Each bucket keeps min(typed, inventory) and is removed when that is
                            // 0 or less. Typing 7 against inventory 4 keeps 4, and typing 0
                            // removes the entry; entries of other periods stay with their counts.
                            if (Math.min(xianzhi, bean.getInventory()) <= 0) {
                                iterator.remove();
                            } else {
                                bean.count = Math.min(xianzhi, bean.getInventory());
                            }
                        } else if ((int) Double.parseDouble(bean.getPeriod()) == 4) {
                            if (Math.min(guoqi, bean.getInventory()) <= 0) {
                                iterator.remove();
                            } else {
                                bean.count = Math.min(guoqi, bean.getInventory());
                            }
                        }
                    }
                    // An emptied list clears the stored selection, so the next visit starts fresh.
                    // Otherwise the list is stored with listUnitId and listUnitName, the unit it
                    // was fetched in.
                    if (exceedList.isEmpty()) {
                        mBean.exceedUnitId = null;
                        mBean.exceedUnitName = null;
                        mBean.mExceedList = null;
                    } else {
                        mBean.exceedUnitId = listUnitId;
                        mBean.exceedUnitName = listUnitName;
                        mBean.mExceedList = exceedList;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("data", mBean);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    /**
     * Sends the unit name, not its id, along with the commodity id, product code, wId and tId.
     */
    private void getInventoryOfCommodityInPeriod() {
        HashMap map = new HashMap<>();
        map.put("commodityId", mBean.getCommodityId());
        map.put("productCode", mBean.getProductCode());
        map.put("wId", wId);
        map.put("tId", tId);
        map.put("unit", unitName);
        // The answer arrives in BaseCallBack.onResponse.
        request(mAppContext, map, "getInventoryOfCommodityInPeriod", new BaseCallBack(this), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
    }

    private class BaseCallBack extends BaseActivityStringCallback {

        BaseCallBack(BaseActivity activity) {
            super(activity);
        }

        @Override
        public void onResponse(int id, String response) {
            List<InventoryOfCommodityInPeriodBean> bean = getBean(response, new TypeReference<BaseBean<List<InventoryOfCommodityInPeriodBean>>>() {
            });
            // All four rows are hidden first, so a bucket missing from the new answer, or with
            // zero stock, ends up hidden.
            ll_xianzhi_1.setVisibility(View.GONE);
            ll_xianzhi_2.setVisibility(View.GONE);
            ll_guoqi_1.setVisibility(View.GONE);
            ll_guoqi_2.setVisibility(View.GONE);
            // A null answer clears mBean's stored selection but keeps exceedList, listUnitId and
            // the fields as they were.
            if (bean == null) {
                mBean.exceedUnitId = null;
                mBean.exceedUnitName = null;
                mBean.mExceedList = null;
                return;
            }
            // keep the counts already entered for matching periods
            if (exceedList != null) {
                for (InventoryOfCommodityInPeriodBean newBean : bean) {
                    for (InventoryOfCommodityInPeriodBean oldBean : exceedList) {
                        // Periods are compared as exact strings, unlike the numeric parse used
                        // elsewhere, so a count carries over only when both answers spell the
                        // period the same way. Carried counts are not capped against the new
                        // inventory until the next edit or confirm.
                        if (TextUtils.equals(newBean.getPeriod(), oldBean.getPeriod())) {
                            newBean.count = oldBean.count;
                        }
                    }
                }
            }
            exceedList = bean;
            // The list now belongs to the unit that was requested, and confirm writes that unit
            // back to mBean.
            listUnitId = unitId;
            listUnitName = unitName;
            for (InventoryOfCommodityInPeriodBean b : bean) {
                if ((int) Double.parseDouble(b.getPeriod()) == 3) {
                    tv_xianzhiqi.setText(b.getInventory() + unitName);
                    if (b.getInventory() != 0) {
                        ll_xianzhi_1.setVisibility(View.VISIBLE);
                        ll_xianzhi_2.setVisibility(View.VISIBLE);
                    }
                } else if ((int) Double.parseDouble(b.getPeriod()) == 4) {
                    tv_guoqi.setText(b.getInventory() + unitName);
                    if (b.getInventory() != 0) {
                        ll_guoqi_1.setVisibility(View.VISIBLE);
                        ll_guoqi_2.setVisibility(View.VISIBLE);
                    }
                }
            }
            // The total now sums the carried counts over the new list.
            calcCount();
        }
    }
}
