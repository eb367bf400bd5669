/*
 * Binds rentable commodities into rows showing name, a volume computed from three dimensions,
 * weight, unit, picture and rental dates. A stored "uniqueCode" preference decides whether the
 * unique-code choice appears as a checkbox or as fixed strategy text, and mType 1 disables the
 * editable controls. Once a listener is set, each row edit goes through the one
 * OnItemClickListener callback with a type code: 1 unique-code box, 2 warehouse-priority box, 4
 * end date, 5 quantity text, 6 delete. startTime and endTime are shared by all rows, and each
 * quantity field keeps its TextWatcher in its view tag so a recycled row can drop it.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.Views.TimeSelector;
import com.melsania.cold.bean.jsonbean.StoreDetailBeanList;
import com.melsania.cold.utils.DateUtils;
import com.melsania.cold.utils.SharePreferenceUtils;
import com.melsania.cold.utils.StringUtils;
import com.melsania.cold.utils.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 智能租赁物Adapter
 */
public class IntelligenceRentAdapter extends RecyclerView.Adapter<IntelligenceRentAdapter.MyViewholder> {


    private List<StoreDetailBeanList.CommodityBean> mdatas;
    private Context context;
    /**
     * Adapter-wide, not per row: every row's date picker reads and writes these same two fields,
     * and each bind resets both to null.
     */
    private Date startTime, endTime;
    private OnItemClickListener onItemClickListener;
    /**
     * Set through setMType; the value 1 puts rows in read-only mode, and the default is 0.
     */
    private int mType;

    public IntelligenceRentAdapter(Context context, List<StoreDetailBeanList.CommodityBean> data) {
        this.mdatas = data;
        this.context = context;
    }

    /**
     * Read only in onBindViewHolder, so rows already on screen keep their old state until they are
     * bound again.
     */
    public void setMType(int mType) {
        this.mType = mType;
    }

    @Override
    public MyViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.intelligence_rent_item, null);
        MyViewholder holder = new MyViewholder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewholder holder, final int position) {
        final StoreDetailBeanList.CommodityBean commodityBean = mdatas.get(position);
        // A recycled holder still carries the watcher from the row it showed before; removing it
        // first stops the setText calls below from reporting this row's text under the old row's
        // position.
        if (holder.et_storage_num.getTag() instanceof TextWatcher) {
            holder.et_storage_num.removeTextChangedListener((TextWatcher) holder.et_storage_num.getTag());
        }
        holder.tv_goods_name.setText(commodityBean.getName());
        // Each dimension is divided by 100 and the three results are multiplied; for example 200,
        // 300 and 100 give 2 × 3 × 1 = 6, shown as "6.0000m³".
        float length = commodityBean.getLength() / 100;
        float width = commodityBean.getWidth() / 100;
        float height = commodityBean.getHeigh() / 100;
        float volume = length * width * height;
        // Always prints four decimals and at least one integer digit, so 0.06 becomes "0.0600".
        DecimalFormat df = new DecimalFormat("##0.0000");
        holder.tv_volume.setText(df.format(volume) + "m³");
        holder.tv_weight.setText(commodityBean.getWeight() + "kg");
        holder.et_storage_unit.setText(commodityBean.getUnit());
        holder.tv_end_rent_time.setText(commodityBean.getEndDate());
        holder.tv_start_rent_time.setText(commodityBean.getStartDate());
        holder.rl_strategy.setVisibility(View.GONE);
        holder.iv_head.setImageURI(commodityBean.getPic());
        // Read-only mode: the quantity shows the bean's count and cannot be edited, and both
        // checkboxes are disabled.
        if (mType == 1) {
            holder.et_storage_num.setEnabled(false);
            holder.et_storage_num.setText(commodityBean.getCount());
            holder.cb_unique.setEnabled(false);
            holder.cb_warehouse_priority.setEnabled(false);
        }
        RelativeLayout rl_start_rent_time = holder.rl_start_rent_time;
        RelativeLayout rl_end_rent_time = holder.rl_end_rent_time;
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        // Replaces the start date set above, so the shown start is always tomorrow, formatted
        // yyyy-MM-dd.
        holder.tv_start_rent_time.setText(sf.format(DateUtils.getTommorowDate()));
        // The stored string defaults to "1" and is parsed with 1 passed as the fallback. A value
        // of 1 shows the strategy text in place of the checkbox; 0 shows the checkbox, checked
        // from the bean's own uniqueCode; any other value changes neither view.
        int uniqueCode = StringUtils.toInt(SharePreferenceUtils.getString(context, "uniqueCode", "1"), 1);
        if (uniqueCode == 1) {
            holder.tv_uniquecode_stategy.setVisibility(View.VISIBLE);
            holder.cb_unique.setVisibility(View.GONE);
        } else if (uniqueCode == 0) {
            holder.tv_uniquecode_stategy.setVisibility(View.GONE);
            holder.cb_unique.setVisibility(View.VISIBLE);
            if (commodityBean.getUniqueCode() == 0) {
                holder.cb_unique.setChecked(false);
            } else if (commodityBean.getUniqueCode() == 1) {
                holder.cb_unique.setChecked(true);
            }
        }

        // Only 0 and 1 change the box; any other value leaves the checked state it had before.
        if (commodityBean.getwDelivery() == 0) {
            holder.cb_warehouse_priority.setChecked(false);
        } else if (commodityBean.getwDelivery() == 1) {
            holder.cb_warehouse_priority.setChecked(true);
        }

        // INVISIBLE rather than GONE keeps the icon's space in the layout when deletion is not
        // offered.
        if (commodityBean.getIsDelete() == 1) {
            holder.iv_delete.setVisibility(View.VISIBLE);
        } else if (commodityBean.getIsDelete() == 0) {
            holder.iv_delete.setVisibility(View.INVISIBLE);
        }
        startTime = null;
        endTime = null;
        // No click handlers or quantity watcher are attached while no listener is set, so
        // setOnItemClickListener has to be called before rows are bound.
        if (onItemClickListener != null) {
            rl_end_rent_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picker runs from tomorrow up to a fixed end string, at day granularity,
                    // without looping, and opens on today.
                    TimeSelector timeSelector = new TimeSelector(context, new TimeSelector.ResultHandler() {
                        @Override
                        public void handle(Date time) {
                            // endTime is stored before the check, so a rejected pick still
                            // replaces the shared value.
                            endTime = time;
                            // The comparison is <=, so a pick equal to startTime is rejected too;
                            // while startTime is null any pick passes.
                            if (startTime != null && endTime.getTime() <= startTime.getTime()) {
                                ToastUtil.getInstance().showToast("结束日期应大于开始日期");
                                return;
                            }
                            holder.tv_end_rent_time.setText(DateUtils.format(time, "yyyy-MM-dd"));
                            // Reported as type 4, with the date string carried in the endTime
                            // parameter and isSelect fixed at 0.
                            onItemClickListener.onItemClickListener(position, v, 0, DateUtils.format(time, "yyyy-MM-dd"), 4);
                        }
                    }, DateUtils.format(DateUtils.getTommorowDate(), "yyyy-MM-dd HH:mm:ss"), "2021-12-31 00:00");
                    timeSelector.setMode(TimeSelector.MODE.YMD);
                    timeSelector.setIsLoop(false);
                    timeSelector.setDefaultTime(new Date());
                    timeSelector.show();
                }
            });
            holder.cb_unique.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int isSelect = 0;
                    // isChecked already reflects the toggle made by this click, so 1 means the box
                    // is now checked; reported as type 1.
                    if (holder.cb_unique.isChecked()) {
                        isSelect = 1;
                    } else {
                        isSelect = 0;
                    }
                    onItemClickListener.onItemClickListener(position, v, isSelect, "", 1);

                }
            });
            // Same pattern as the unique-code box, reported as type 2.
            holder.cb_warehouse_priority.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int isSelect = 0;
                    if (holder.cb_warehouse_priority.isChecked()) {
                        isSelect = 1;
                    } else {
                        isSelect = 0;
                    }
                    onItemClickListener.onItemClickListener(position, v, isSelect, "", 2);

                }
            });

            TextWatcher storageNumWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Fires after every change, including a programmatic setText, and sends the
                    // whole current text as type 5.
                    onItemClickListener.onItemClickListener(position, holder.et_storage_num, 0, s.toString(), 5);
                }
            };
            // Kept in the tag so the next bind of this holder can find and remove it.
            holder.et_storage_num.setTag(storageNumWatcher);
            holder.et_storage_num.addTextChangedListener(storageNumWatcher);

            holder.iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reported as type 6, passing the quantity field rather than the delete icon
                    // as the view.
                    onItemClickListener.onItemClickListener(position, holder.et_storage_num, 0, "", 6);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return mdatas != null ? mdatas.size() : 0;
    }

    public class MyViewholder extends RecyclerView.ViewHolder {
        private TextView tv_goods_name;
        private TextView tv_volume;
        private TextView tv_weight;
        private TextView et_storage_unit;
        private EditText et_storage_num;
        private CheckBox cb_warehouse_priority;
        private CheckBox cb_unique;
        private RelativeLayout rl_start_rent_time;
        private RelativeLayout rl_end_rent_time;
        private TextView tv_end_rent_time;
        private TextView tv_start_rent_time;
        private RelativeLayout rl_strategy;
        private ImageView iv_delete;
        private TextView tv_uniquecode_stategy;
        private SimpleDraweeView iv_head;


        public MyViewholder(View view) {
            super(view);
            tv_goods_name = (TextView) view.findViewById(R.id.tv_goods_name);
            tv_volume = (TextView) view.findViewById(R.id.tv_volume);
            tv_weight = (TextView) view.findViewById(R.id.tv_weight);
            et_storage_unit = (TextView) view.findViewById(R.id.et_storage_unit);
            tv_uniquecode_stategy = (TextView) view.findViewById(R.id.tv_uniquecode_stategy);
            cb_warehouse_priority = (CheckBox) view.findViewById(R.id.cb_warehouse_priority);
            cb_unique = (CheckBox) view.findViewById(R.id.cb_unique);
            rl_start_rent_time = (RelativeLayout) view.findViewById(R.id.rl_start_rent_time);
            rl_end_rent_time = (RelativeLayout) view.findViewById(R.id.rl_end_rent_time);
            tv_end_rent_time = (TextView) view.findViewById(R.id.tv_end_rent_time);
            tv_start_rent_time = (TextView) view.findViewById(R.id.tv_start_rent_time);
            et_storage_num = (EditText) view.findViewById(R.id.et_storage_num);
            iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
            rl_strategy = (RelativeLayout) view.findViewById(R.id.rl_strategy);
            iv_head = (SimpleDraweeView) view.findViewById(R.id.iv_head);
        }
    }

    /**
     * 对外提供对参数监听接口
     */
    public interface OnItemClickListener {
        /**
         * position is the row index captured at bind time; isSelect carries 0 or 1 for the
         * checkboxes; endTime carries the string payload (a date, the quantity text or empty);
         * type names the control that fired.
         */
        void onItemClickListener(int position, View v, int isSelect, String endTime, int type);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
