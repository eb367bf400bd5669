/*
 * Binds a list of commodity beans into the rows of a selected-goods list and reports taps back
 * through one callback. onBindViewHolder fills each row from its bean, then picks a layout by
 * mType. With 1 it shows a fixed rent, fee, billing period and storage locations. With 2 it shows
 * a read-only rent count and moves the end-date picker's bound to the day after the rent start.
 * Any other value shows the stock count and the check-method control. The setters and the listener
 * are read at bind time, so they take effect for rows bound after they are called, and each tap
 * goes to OnItemClickListener with the row position and a flag naming the control.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.Views.TimeSelector;
import com.melsania.cold.bean.jsonbean.StoreDetailBeanList;
import com.melsania.cold.utils.DateUtils;
import com.melsania.cold.utils.StringUtils;
import com.melsania.cold.utils.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SelectedCargoGoodsAdapter extends RecyclerView.Adapter<SelectedCargoGoodsAdapter.MyViewholder> {

    private List<StoreDetailBeanList.CommodityBean> mdatas;
    private Context context;
    private OnItemClickListener onItemClickListener;
    private String price;
    private int style;//1为隐藏数字加减按钮
    /**
     * Checked in onBindViewHolder, but every branch there shows the same count × maxCount figure.
     */
    private int CountType;
    private int selectType;//1时显示提示
    private int setMaxNum;
    int layout_type = 0;
    /**
     * Chooses the row layout in onBindViewHolder: 1, 2, or anything else;
     * SelectedCargoSpaceAdapter sets 2 when its fType is 1.
     */
    private int mType;
    int initCont = 0;
    /**
     * These dates are adapter fields shared by every row, not kept per holder: each bind resets
     * startTime and endTime to null and dlog_time to tomorrow, so an end-date picker opened later
     * reads whatever the row bound most recently left here.
     */
    private Date startTime;
    private Date endTime;
    private Date dlog_time;

    public void setmType(int mType) {
        this.mType = mType;
    }

    /**
     * Pattern for the default start-date text in the mType 1 layout.
     */
    private SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");

    public SelectedCargoGoodsAdapter(Context context, List<StoreDetailBeanList.CommodityBean> mdatas){
        this.mdatas = mdatas;
        this.context = context;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setStyle(int style){
        this.style = style;
    }

    public void setCountType(int countType){
        this.CountType = countType;
    }

    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }

    public void setMaxNum(int setMaxNum) {
        this.setMaxNum = setMaxNum;
    }

    public void setInitCont(int initCont) {
        this.initCont = initCont;
    }

    @Override
    public MyViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.selected_cargo_goods_item,null);
        MyViewholder holder = new MyViewholder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewholder holder, final int position) {

        // The row indexes straight into mdatas, so the list must stay in step with the counts the
        // RecyclerView was last told about.
        final StoreDetailBeanList.CommodityBean bean = mdatas.get(position);

        // The shown order is one-based: position 0 displays 1.
        holder.tv_goods_order.setText(position + 1 + "");
        holder.tv_goods_name.setText(bean.getName());

        holder.iv_head.setImageURI(bean.getPic());
        // The hint is made visible only when selectType is 1.
        if(selectType==1){
            holder.tv_hint.setVisibility(View.VISIBLE);
        }
        // All three branches compute the same figure, stock count times maxCount: count 3 and
        // maxCount 4 show 12.
        if(CountType==1){
            int maxNum = bean.getCount() * bean.getMaxCount();
            holder.tv_max_count.setText(maxNum+"");
        }else if(CountType==2){
            int maxNum = bean.getCount() * bean.getMaxCount();
            holder.tv_max_count.setText(maxNum+"");
        }else{
            int maxNum = bean.getCount() * bean.getMaxCount();
            holder.tv_max_count.setText(maxNum+"");
        }

        holder.tv_num.setText(bean.getCount()+"");//存货
        // The size label lists length, height, then width, joined by *.
        holder.tv_size.setText("外箱尺寸"+bean.getLength()+"*"+bean.getHeigh()+"*"+bean.getWidth());
        // Resets the shared picker state for this bind; the end-date bound defaults to tomorrow
        // unless mType 2 moves it.
        startTime = null;
        endTime = null;
        dlog_time = DateUtils.getTommorowDate();
        // Both date rows are hidden for every row before the mType branches run.
        holder.rl_start_rent_time.setVisibility(View.GONE);
        holder.rl_end_rent_time.setVisibility(View.GONE);
        int count = bean.getCount() ;
        // mType 1 shows a fixed subscription read-only: the rent count, the total, the rent period
        // with its day count, the billing period and the list of storage-location ids.
        if (mType == 1) {
            holder.tv_start_rent_time.setText(sf.format(DateUtils.getTommorowDate()));//默认第二天
            holder.ll_choose_rent_num.setVisibility(View.GONE);
            holder.tv_rent_num.setVisibility(View.VISIBLE);
            holder.tv_rent_num.setText(bean.getCount() + "");
            holder.rl_rent_fee.setVisibility(View.VISIBLE);
            holder.rl_start_rent_time.setVisibility(View.GONE);
            holder.rl_end_rent_time.setVisibility(View.GONE);
            holder.rl_rent_time.setVisibility(View.VISIBLE);
            String days = "";
            // The day count in parentheses is added only when both dates are non-null; it comes
            // from StringUtils.getTimeDifference on the two date strings.
            if (bean.getRentStartDate() != null && bean.getEndDate() != null) {
                days = "(" + StringUtils.getTimeDifference(bean.getRentStartDate(), bean.getEndDate()) + "天)";
            }
            holder.tv_rent_time.setText(bean.getRentStartDate() + "至" + bean.getEndDate() + days);
            holder.tv_rent_money.setText("￥" + bean.getAmount());
            holder.rl_save_goods_allocation.setVisibility(View.GONE);

            holder.rl_bill_cycle.setVisibility(View.VISIBLE);
            String pDays = "";
            if (bean.getpStartDate() != null && bean.getpEndDate() != null) {
                pDays = "(" + StringUtils.getTimeDifference(bean.getpStartDate(), bean.getpEndDate())+"天)";
            }
            holder.tv_bill_cycle.setText(bean.getpStartDate() + "至" + bean.getpEndDate() + pDays);
            String location = "";
            // Joins the location ids with the 、 separator, placed only between items: ids A and B
            // give A、B. A null or empty list leaves the label empty.
            if (bean.getGlsBeanList() != null) {
                for (int i = 0; i < bean.getGlsBeanList().size(); i++) {
                    if (location.equals("")) {
                        location = location + bean.getGlsBeanList().get(i).getGlId();
                    } else {
                        location = location + "、" + bean.getGlsBeanList().get(i).getGlId();
                    }
                }
            }
            holder.tv_save_goods_allocation.setText(location);
        } else if (mType == 2) {
            holder.ll_choose_rent_num.setVisibility(View.GONE);
            holder.rlayout_num.setVisibility(View.GONE);
            holder.tv_start_rent_time.setText(bean.getRentStartDate());
            holder.tv_rent_num.setVisibility(View.VISIBLE);
            holder.tv_rent_num.setText(bean.getGlCount() + "");//使用指定货位时，要修改的货位订阅数量
            holder.rl_save_goods_allocation.setVisibility(View.GONE);
            // This local shadows the startTime field and only feeds the picker bound. The day
            // after the rent start becomes dlog_time: start day D gives D+1, parsed back into a
            // Date.
            String startTime = bean.getRentStartDate();
            String nextDay = DateUtils.getNDatesDate(startTime, 1);
            dlog_time = DateUtils.parse(nextDay, "yyyy-MM-dd");

        } else {
            holder.tv_num.setText(bean.getCount() + "");
            holder.tv_check_method.setVisibility(View.VISIBLE);
        }

        // When the bean has a start date, this replaces the start text set above; mType 2 keeps
        // the rent start date instead of getStartDate.
        if(!StringUtils.isEmpty(bean.getStartDate())){
            if(mType == 2) {
                holder.tv_start_rent_time.setText(bean.getRentStartDate());
            }else{
                holder.tv_start_rent_time.setText(bean.getStartDate());
            }
        }

        if(!StringUtils.isEmpty(bean.getEndDate())){
            holder.tv_end_rent_time.setText(bean.getEndDate());
        }

        // Click handlers attach only when a listener was set before this bind; a listener set
        // later takes effect on the next bind.
        if(onItemClickListener!=null){
            //结束订阅日期 ----> 4
            holder.rl_end_rent_time.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View v) {
                    // dlog_time, formatted with a time of day, is passed as the picker's first
                    // date bound.
                    TimeSelector timeSelector = new TimeSelector(context, new TimeSelector.ResultHandler() {
                        @Override
                        public void handle(Date time) {
                            // endTime is stored before the check. The check runs only when
                            // startTime holds a date; a choice not later than startTime shows a
                            // toast and is not reported.
                            endTime = time;
                            if(startTime!=null){
                                if(endTime.getTime()<=startTime.getTime()){
                                    ToastUtil.getInstance().showToast("结束日期应大于开始日期");
                                    return;
                                }
                            }
                            holder.tv_end_rent_time.setText(DateUtils.format(time, "yyyy-MM-dd"));
                            // Reported with flag 4 and the date as yyyy-MM-dd text; the outer
                            // space adapter forwards this flag.
                            onItemClickListener.onItemClickListener(position,v, DateUtils.format(time, "yyyy-MM-dd"), 4);
                        }
                    },DateUtils.format(dlog_time,"yyyy-MM-dd HH:mm:ss"),"2026-12-31 00:00");
                    timeSelector.setMode(TimeSelector.MODE.YMD);
                    timeSelector.setIsLoop(false);
                    // The wheels start on the current date, apart from dlog_time.
                    timeSelector.setDefaultTime(new Date());
                    timeSelector.show();
                }
            });
            // Flags 5 and 6 carry no text; the listener decides how the count changes.
            holder.btn_recipebuy_reduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClickListener(position,v,"", 5);
                }
            });
            holder.btn_recipebuy_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClickListener(position,v,"", 6);
                }
            });
            // SelectedCargoSpaceAdapter's relay handles only flags 3 to 6, so when this adapter is
            // nested there, flags 7, 8 and 0 go no further.
            holder.tv_check_method.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClickListener(position,v,"",7);
                }
            });
            holder.rl_save_goods_allocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClickListener(position,v,"",8);
                }
            });
            holder.layout_item_list.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClickListener(position,v,"", 0);
                }
            });
        }

        // This runs after the mType branches, so style 1 hides the count controls and the
        // check-method link in every layout.
        if(style==1){//1为隐藏加减按钮
            holder.rlayout_num.setVisibility(View.GONE);
            holder.tv_check_method.setVisibility(View.GONE);
            holder.layout_item_list.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mdatas != null?mdatas.size():0;
    }

    /**
     * Caches the row's view lookups once per inflated row, so binds don't repeat findViewById.
     */
    public class MyViewholder extends RecyclerView.ViewHolder {

        private TextView tv_hint;
        private TextView tv_goods_order;//商品序号
        private TextView tv_goods_name;//商品名称
        private TextView tv_max_count;//最大存货数量
        private TextView tv_size;
        private TextView tv_weight;
        private ImageButton btn_recipebuy_reduce;//减
        private ImageButton btn_recipebuy_add;//加
        private SimpleDraweeView iv_head;
        private RelativeLayout rl_end_rent_time;
        private RelativeLayout rl_start_rent_time;
        private TextView tv_end_rent_time;
        private TextView tv_start_rent_time;
        private RelativeLayout rlayout_num;
        private LinearLayout ll_choose_rent_num;
        private TextView tv_rent_num;
        private TextView tv_rent_time;
        private RelativeLayout rl_rent_time;
        private RelativeLayout rl_rent_fee;
        private TextView tv_rent_money;
        private TextView tv_check_method;
        private TextView tv_num;
        private TextView tv_bill_cycle;
        private RelativeLayout rl_save_goods_allocation;
        private TextView tv_save_goods_allocation;
        private RelativeLayout rl_bill_cycle;
        private RelativeLayout layout_item_list;

        public MyViewholder(View view) {
            super(view);
            tv_hint = view.findViewById(R.id.tv_hint);
            tv_goods_order = (TextView) view.findViewById(R.id.tv_goods_order);
            tv_goods_name = (TextView) view.findViewById(R.id.tv_goods_name);
            tv_max_count = (TextView) view.findViewById(R.id.tv_max_count);
            btn_recipebuy_reduce = (ImageButton) view.findViewById(R.id.btn_recipebuy_reduce);
            btn_recipebuy_add = (ImageButton) view.findViewById(R.id.btn_recipebuy_add);
            rl_start_rent_time = view.findViewById(R.id.rl_start_rent_time);
            rlayout_num = view.findViewById(R.id.rlayout_num);
            rl_end_rent_time = view.findViewById(R.id.rl_end_rent_time);
            tv_end_rent_time = view.findViewById(R.id.tv_end_rent_time);
            tv_start_rent_time = view.findViewById(R.id.tv_start_rent_time);
            ll_choose_rent_num = view.findViewById(R.id.ll_choose_rent_num);
            tv_rent_num = view.findViewById(R.id.tv_rent_num);
            tv_rent_time = view.findViewById(R.id.tv_rent_time);
            rl_rent_time = view.findViewById(R.id.rl_rent_time);
            rl_rent_fee = view.findViewById(R.id.rl_rent_fee);
            tv_rent_money = view.findViewById(R.id.tv_rent_money);
            tv_num = view.findViewById(R.id.tv_num);
            tv_check_method = view.findViewById(R.id.tv_check_method);
            rl_save_goods_allocation = view.findViewById(R.id.rl_save_goods_allocation);
            tv_save_goods_allocation = view.findViewById(R.id.tv_save_goods_allocation);
            rl_bill_cycle = view.findViewById(R.id.rl_bill_cycle);
            layout_item_list = view.findViewById(R.id.layout_item_list);
            tv_bill_cycle = view.findViewById(R.id.tv_bill_cycle);
            tv_size = (TextView) view.findViewById(R.id.tv_size);
            iv_head = (SimpleDraweeView) view.findViewById(R.id.iv_head);
            tv_weight = (TextView) view.findViewById(R.id.tv_weight);
        }
    }

    //定义接口实现点击事件监听
    public interface OnItemClickListener {
        /**
         * toFlag names the control: 0 row, 4 end date (s holds yyyy-MM-dd text), 5 reduce, 6 add,
         * 7 check method, 8 storage location. s is empty for every flag except 4.
         */
        public void onItemClickListener(int adapterPosition, View view, String s, int toFlag);

    }

    /**
     * Registers the listener; it must be set before rows bind for their handlers to attach.
     */
    public void OnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
