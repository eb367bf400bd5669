/*
 * Shows a list of waybills, one card per bean, and turns taps on each card into calls on a single
 * OnItemClickListener. The constructor resolves five colours once. onBindViewHolder then fills a
 * card from its bean, colours the delete, logistics and review actions by the bean's status, and
 * attaches click handlers that check that status again before calling the listener. One filter
 * field is shared by every row (0 none, 1 by sender, 2 by receiver). It decides which filter icons
 * are shown, and tapping an icon flips it and tells the listener which party to filter by, with an
 * empty string clearing the filter.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.WayBillBean;
import com.melsania.cold.utils.ToastUtil;

import java.util.List;

public class AllWaybillRvAdapter extends RecyclerView.Adapter<AllWaybillRvAdapter.Holder> {

    /**
     * Supplies the layout inflater for new cards and the resources for the colours.
     */
    private Context mContext;
    /**
     * Kept exactly as passed in, so later changes to it appear only after a notify call; a null
     * list shows as zero rows.
     */
    private List<WayBillBean> mList;
    private OnItemClickListener mListener;
    /**
     * Shared by all rows rather than stored per bean, so one value drives the icons on every card;
     * it starts at 0.
     */
    private int filter; //0：不筛选  1：按发货方筛选  2：按收货方筛选
    /**
     * Resolved once in the constructor so that binding a row needs no resource lookups.
     */
    private int color4a;
    private int color9b;
    private int colorOrange;
    private int colorBlue;
    private int colorRed;

    /**
     * The listener may stay unset; every click handler returns early while it is null.
     */
    public void setListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public AllWaybillRvAdapter(Context context, List<WayBillBean> list) {
        mContext = context;
        mList = list;

        // Must run after mContext is assigned, because the resources come from that context.
        Resources resources = mContext.getResources();
        color4a = resources.getColor(R.color.color_4a);
        color9b = resources.getColor(R.color.color_9b);
        colorOrange = resources.getColor(R.color.color_progress_orange);
        colorBlue = resources.getColor(R.color.color_blue);
        colorRed = resources.getColor(R.color.color_progress_red);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_all_waybill, parent, false);
        return new Holder(view);
    }

    /**
     * Returns early when the value is unchanged, which avoids a full redraw. Otherwise every row
     * is rebound so that all the icons show the new mode; for example, going from 1 to 0 makes
     * both icons visible again on each card.
     */
    public void setFilter(int filter) {
        if (this.filter == filter)
            return;
        this.filter = filter;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {

        final WayBillBean bean = mList.get(position);

        // Mode 0 shows both icons with the same image. Mode 1 keeps only the sender icon, with a
        // different image, and mode 2 keeps only the receiver icon. INVISIBLE rather than GONE
        // keeps the hidden icon's space in the layout.
        if (filter == 0) {
            holder.iv_sender.setVisibility(View.VISIBLE);
            holder.iv_receiver.setVisibility(View.VISIBLE);
            holder.iv_sender.setImageResource(R.mipmap.fenxiangshouyilaiyuanqiehuan);
            holder.iv_receiver.setImageResource(R.mipmap.fenxiangshouyilaiyuanqiehuan);
        } else {
            if (filter == 1) {
                holder.iv_sender.setVisibility(View.VISIBLE);
                holder.iv_receiver.setVisibility(View.INVISIBLE);
                holder.iv_sender.setImageResource(R.mipmap.chexiao);
            } else {
                holder.iv_sender.setVisibility(View.INVISIBLE);
                holder.iv_receiver.setVisibility(View.VISIBLE);
                holder.iv_receiver.setImageResource(R.mipmap.chexiao);
            }
        }

        // Tapping the sender icon is ignored in receiver mode. In mode 0 it switches to sender
        // mode and passes this card's sender. In sender mode it goes back to 0 and passes "". For
        // example, filter 0 and sender "A" gives filter 1 and setSender("A").
        holder.iv_sender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener == null)
                    return;
                if (filter == 2)
                    return;
                if (filter == 0) {
                    // A card with no sender cannot start a filter, so the user sees a toast and
                    // the filter stays at 0.
                    if (TextUtils.isEmpty(bean.getSenderCharacter())) {
                        ToastUtil.getInstance().showToast("无收（发）货方，无法进行筛选");
                        return;
                    }
                    // The field changes before the listener runs, and the icons are redrawn only
                    // when the rows are next rebound.
                    filter = 1;
                    mListener.setSender(bean.getSenderCharacter());
                } else {
                    filter = 0;
                    mListener.setSender("");
                }
            }
        });

        // Works the same way as the sender icon, but for the receiver, using mode 2 and
        // setReceiver.
        holder.iv_receiver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener == null)
                    return;
                if (filter == 1)
                    return;
                if (filter == 0) {
                    if (TextUtils.isEmpty(bean.getReceiverCharacter())) {
                        ToastUtil.getInstance().showToast("无收（发）货方，无法进行筛选");
                        return;
                    }
                    filter = 2;
                    mListener.setReceiver(bean.getReceiverCharacter());
                } else {
                    filter = 0;
                    mListener.setReceiver("");
                }
            }
        });

        //发货方
        holder.tv_sender.setText(TextUtils.isEmpty(bean.getSenderCharacter()) ? "暂无信息" : bean.getSenderCharacter());
        //收货方
        holder.tv_receiver.setText(TextUtils.isEmpty(bean.getReceiverCharacter()) ? "暂无信息" : bean.getReceiverCharacter());

        //运单状态:1--待揽收、3--承运中、4--待评价、5--已完成、6--已取消
        switch (bean.getWaybillType()) {
            // This label is driven by waybillType, while the action colours further down use
            // getStatus. Statuses 1 to 4 share one colour, 5 and 6 each have their own, and any
            // other value leaves the text empty.
            case 1:
                holder.tv_status.setText("待揽收");
                holder.tv_status.setTextColor(color4a);
                break;
            case 3:
                holder.tv_status.setText("承运中");
                holder.tv_status.setTextColor(color4a);
                break;
            case 4:
                holder.tv_status.setText("待评价");
                holder.tv_status.setTextColor(color4a);
                break;
            case 5:
                holder.tv_status.setText("已完成");
                holder.tv_status.setTextColor(colorOrange);
                break;
            case 6:
                holder.tv_status.setText("已取消");
                holder.tv_status.setTextColor(color9b);
                break;
            default:
                holder.tv_status.setText("");
                break;
        }

        //运单号码
        holder.tv_number.setText(bean.getWaybillNumber());

        //新运单标记，uncheck为1时显示
        holder.iv_new.setVisibility(bean.getUncheck() == 1 ? View.VISIBLE : View.GONE);

        //业务类型:0--零担运单、1--小件运单、2--整车运单
        switch (bean.getBusinessType()) {
            case 0:
                holder.tv_type.setText("零担运单");
                break;
            case 1:
                holder.tv_type.setText("小件运单");
                break;
            case 2:
                holder.tv_type.setText("整车运单");
                break;
            default:
                holder.tv_type.setText("");
                break;
        }

        //运单重量
        holder.tv_weight.setText(bean.getWaybillW() + "T");
        //运单体积
        holder.tv_tiji.setText(bean.getWaybillV() + "m³");
        //运单件数
        holder.tv_count.setText(bean.getWaybillC() + "件");
        //创建时间
        holder.tv_time.setText(bean.getCreateTime());
        //总金额
        holder.tv_price.setText(bean.getAmount());

        // Only status 0 colours delete red. Statuses 3, 4 and 6 make logistics blue, and 5 makes
        // logistics and review blue. Every other value greys all three actions.
        switch (bean.getStatus()) {
            case 0:
                //删除
                holder.tv_delete.setTextColor(colorRed);
                //物流
                holder.tv_wuliu.setTextColor(color9b);
                //评价
                holder.tv_pingjia.setTextColor(color9b);
                break;
            case 3:
            case 4:
            case 6:
                //删除
                holder.tv_delete.setTextColor(color9b);
                //物流
                holder.tv_wuliu.setTextColor(colorBlue);
                //评价
                holder.tv_pingjia.setTextColor(color9b);
                break;
            case 5:
                //删除
                holder.tv_delete.setTextColor(color9b);
                //物流
                holder.tv_wuliu.setTextColor(colorBlue);
                //评价
                holder.tv_pingjia.setTextColor(colorBlue);
                break;
            default:
                //删除
                holder.tv_delete.setTextColor(color9b);
                //物流
                holder.tv_wuliu.setTextColor(color9b);
                //评价
                holder.tv_pingjia.setTextColor(color9b);
                break;
        }

        /**
         * 按钮都需要设置点击事件，在不符合状态时都需要对点击事件做判断
         */
        //删除 (状态为0时可用)
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener == null)
                    return;
                // The colour is only a hint, so each handler checks the status again; a tap on a
                // greyed button does nothing.
                if (bean.getStatus() == 0)
                    mListener.clickDel(bean.getWaybillNumber());
            }
        });

        //物流
        holder.tv_wuliu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener == null)
                    return;
                // The check is a range, so any status of 3 or more reaches the listener. The type
                // and the number are both passed on.
                if (bean.getStatus() >= 3)
                    mListener.clickLogistics(bean.getWaybillType(), bean.getWaybillNumber());
            }
        });

        //评价
        holder.tv_pingjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener == null)
                    return;
                // Review fires only for status 5, the single case in which its label is coloured
                // blue.
                if (bean.getStatus() == 5)
                    mListener.clickEvaluate(bean.getWaybillNumber());
            }
        });

        //详情
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener == null)
                    return;
                // A tap anywhere else on the card opens the details, whatever the status is.
                mListener.clickDetail(bean.getWaybillNumber());
            }
        });

    }

    /**
     * Receives card actions, identified by waybill number, plus the filter changes made by the
     * sender and receiver icons.
     */
    public interface OnItemClickListener {

        void clickDel(String waybillNumber);

        void clickLogistics(int waybillType, String waybillNumber);

        void clickEvaluate(String waybillNumber);

        void clickDetail(String waybillNumber);

        /**
         * setSender：有值时按该发货方筛选运单，为""时取消筛选
         *
         * @param sender 发货方，取消筛选时为""
         */
        void setSender(String sender);

        /**
         * Counterpart of setSender for the receiver side; it is called with "" when the receiver
         * filter is cleared.
         */
        void setReceiver(String receiver);

    }

    /**
     * Looks each child view up once, when the card is created, so rebinding a recycled card reuses
     * the references.
     */
    static class Holder extends RecyclerView.ViewHolder {

        private ImageView iv_sender;

        private TextView tv_sender;

        private TextView tv_status;

        private ImageView iv_receiver;

        private TextView tv_receiver;

        private TextView tv_number;

        private ImageView iv_new;

        private TextView tv_type;

        private TextView tv_weight;

        private TextView tv_tiji;

        private TextView tv_count;

        private TextView tv_time;

        private TextView tv_price;

        private TextView tv_delete;

        private TextView tv_wuliu;

        private TextView tv_pingjia;


        public Holder(View itemView) {
            super(itemView);
            iv_sender = (ImageView) itemView.findViewById(R.id.iv_sender);
            tv_sender = (TextView) itemView.findViewById(R.id.tv_sender);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
            iv_receiver = (ImageView) itemView.findViewById(R.id.iv_receiver);
            tv_receiver = (TextView) itemView.findViewById(R.id.tv_receiver);
            tv_number = (TextView) itemView.findViewById(R.id.tv_number);
            iv_new = (ImageView) itemView.findViewById(R.id.iv_new);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
            tv_weight = (TextView) itemView.findViewById(R.id.tv_weight);
            tv_tiji = (TextView) itemView.findViewById(R.id.tv_tiji);
            tv_count = (TextView) itemView.findViewById(R.id.tv_count);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_delete = (TextView) itemView.findViewById(R.id.tv_delete);
            tv_wuliu = (TextView) itemView.findViewById(R.id.tv_wuliu);
            tv_pingjia = (TextView) itemView.findViewById(R.id.tv_pingjia);
        }
    }

    public interface OnCheckLogisticsClickListener {
        void onCheckLogisticsClick(int boardType, int print, String str);
    }
}
