/*
 * Binds a list of MatchWarehouseBean records into RecyclerView rows from match_result_item,
 * showing the commodity name behind a storage-kind icon, volume, weight, count and a total weight
 * rounded up to half tons. Which fee rows appear depends on the adapter-wide mType, set through
 * setmType before binding, and when mType is 2 also on each bean's getType. Taps on the row and on
 * the goods-type block go to an optional OnItemClickListener with a type code, and the second
 * question-mark icon opens a ChargeStandardDialog. The list passed in is held by reference, so
 * callers who change it must notify the adapter themselves.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.Views.dialog.ChargeStandardDialog;
import com.melsania.cold.bean.MatchWarehouseBean;
import com.melsania.cold.utils.StringUtils;

import java.util.List;

public class MatchResultAdapter extends RecyclerView.Adapter<MatchResultAdapter.MyViewholder> {
    /**
     * Held by reference from the constructor; a null list gives zero items in getItemCount, so
     * onBindViewHolder is never reached for it.
     */
    private List<MatchWarehouseBean> mdatas;
    private Context context;
    /**
     * Display mode read on every bind: 1 hides the ton, fee-standard, rent-fee and bill-cycle
     * rows, and 2 shows the rent rows and picks the rest per bean; for any other value those rows
     * keep whatever visibility the recycled view last had.
     */
    private int mType;
    private int oType;


    public MatchResultAdapter(Context context, List<MatchWarehouseBean> mdatas) {
        this.mdatas = mdatas;
        this.context = context;
    }

    /**
     * Only rows bound after this call see the new mode; rows already on screen keep their layout
     * until they are rebound.
     */
    public void setmType(int oType) {
        mType = oType;
    }

    public void setoType(int oType) {
        this.oType = oType;
    }

    @Override
    public MyViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the item root's layout params from XML are not
        // resolved against the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.match_result_item, null);
        MyViewholder myViewholder = new MyViewholder(view);
        return myViewholder;
    }

    @Override
    public void onBindViewHolder(MyViewholder viewholder, int position) {
        MatchWarehouseBean mBean = mdatas.get(position);
        // Click handlers are attached only when a listener was registered before this bind; rows
        // bound earlier get none until rebound. Code 0 means the whole row and 2 the goods-type
        // block.
        if (onItemClickListener != null) {
            viewholder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured at bind time, not the holder's current adapter
                    // position.
                    onItemClickListener.onItemClickListener(position, v, 0);
                }
            });
            viewholder.rl_goods_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClickListener(position, v, 2);
                }
            });
        }
        viewholder.iv_question_mark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        viewholder.iv_question_mark2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on each tap, with a fixed title and message, a close
                // button that dismisses it, and closing allowed.
                ChargeStandardDialog.Builder builder = new ChargeStandardDialog.Builder(context);
                builder.setTitle("收费标准");
                builder.setMessage("哈哈哈，收费标准的文案");
                builder.setCloseButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                builder.setCanClose(true);
                builder.create().show();
            }
        });
        // The two leading spaces are placeholders that the ImageSpan over indices 0 to 2 draws the
        // icon on, so a name "Beef" becomes the icon followed by "Beef".
        SpannableString spannable = new SpannableString("  " + mBean.getCommodityName());
        Drawable drawable = null;
        // tType 0, 1 and 2 choose the freezing, cold-storage and normal icons.
        if (mBean.gettType() == 0) {
            drawable = ContextCompat.getDrawable(context, R.mipmap.freezing);
        } else if (mBean.gettType() == 1) {
            drawable = ContextCompat.getDrawable(context, R.mipmap.coldstorage);
        } else if (mBean.gettType() == 2) {
            drawable = ContextCompat.getDrawable(context, R.mipmap.normal);
        }

        // An ImageSpan draws nothing useful without bounds; the intrinsic size keeps the icon at
        // its natural dimensions.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        ImageSpan imageSpan = new ImageSpan(drawable);
        spannable.setSpan(imageSpan, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        viewholder.tv_goods_name.setText(spannable);
        if (mType == 1) {
            viewholder.rl_rent_ton.setVisibility(View.GONE);
            viewholder.rl_fee_standard.setVisibility(View.GONE);
            viewholder.rl_rent_fee.setVisibility(View.GONE);
            viewholder.rl_bill_cycle.setVisibility(View.GONE);
        } else if (mType == 2) {
            viewholder.rl_rent_fee.setVisibility(View.VISIBLE);
            viewholder.rl_bill_cycle.setVisibility(View.VISIBLE);
            // Type 1 shows the pay amount and the number of goods locations and hides the ton and
            // fee-standard rows; type 2 shows the ton amount and ton price with the fee-standard
            // row and hides the goods-type block.
            if (mBean.getType() == 1) {
                viewholder.rl_rent_ton.setVisibility(View.GONE);
                String sum = "";
                for (int i = 0; i < mBean.getGoodLocation().size(); i++) {
                    mBean.getGoodLocation().get(i).getGlAmount();
                    if (!sum.equals("")) {
                        sum += " 、 ";
                    }
                    sum += mBean.getGoodLocation().get(i).getName();
                }
                viewholder.tv_rent_money.setText("￥" + mBean.getPayAmount());
                viewholder.rl_fee_standard.setVisibility(View.GONE);
                viewholder.rl_goods_type.setVisibility(View.VISIBLE);
                // Shows how many goods locations the bean has, not their names; appending "" turns
                // the int into text.
                viewholder.tv_goods_type.setText(mBean.getGoodLocation().size() + "");
            } else if (mBean.getType() == 2) {
                viewholder.rl_rent_ton.setVisibility(View.VISIBLE);
                viewholder.tv_rent_money.setText("￥" + mBean.getTonAmount());
                viewholder.tv_tonPrice.setText("￥" + mBean.getTonPrice());
                viewholder.rl_fee_standard.setVisibility(View.VISIBLE);
                viewholder.rl_goods_type.setVisibility(View.GONE);
            }
        }
        viewholder.tv_volume.setText(mBean.getCommodityVolume() + "m³");
        viewholder.tv_weight.setText(mBean.getCommodityWeight() + "kg/" + mBean.getUnit());
        // Count and unit are joined with no space, so 10 and "box" show as "10box".
        viewholder.et_storage_num.setText(mBean.getCount() + mBean.getUnit());
        viewholder.tv_ratio.setText("抛货系数：" + mBean.getRatio());

        String sdate = "";
        String pdate = "";
        // The bracketed duration is added only when both dates are non-null; otherwise the suffix
        // stays empty.
        if (mBean.getStartDate() != null && mBean.getEndDate() != null) {
            sdate = "(" + StringUtils.getTimeDifference(mBean.getStartDate(), mBean.getEndDate()) + ")";
        }
        if (mBean.getpStartDate() != null && mBean.getpEndDate() != null) {
            pdate = "(" + StringUtils.getTimeDifference(mBean.getpStartDate(), mBean.getpEndDate()) + ")";
        }


        viewholder.tv_rent_time.setText(mBean.getStartDate() + "至" + mBean.getEndDate()
                + sdate);
        viewholder.tv_bill_cycle.setText(mBean.getpStartDate() + "至" + mBean.getpEndDate() + pdate);
        // Total is per-unit weight times count, both taken from the bean.
        float standard_weight = mBean.getCommodityWeight() * mBean.getCount();

        // round up to the next half ton
        int w = (int) standard_weight;
        // t is the fractional part: 2.3 gives w=2, t≈0.3, so 2.5; 2.7 gives 3.0; 2.5 stays 2.5;
        // 2.0 has t=0 and stays 2.0.
        float t = standard_weight - w;
        standard_weight = w;
        if (0 < t && t <= 0.5) {
            standard_weight = (float) (w + 0.5);
        } else if (t > 0.5) {
            standard_weight = w + 1;
        }

        // Concatenating the float always prints a decimal, e.g. "2.5" or "3.0".
        viewholder.tv_standard_weight.setText("(标准:" + standard_weight + "吨)");
        //隐藏

        viewholder.rl_bill_cycle.setVisibility(View.GONE);
        viewholder.tv_ratio.setVisibility(View.GONE);//抛货系数
        viewholder.layout_rent_time.setVisibility(View.GONE);//租赁日期
    }

    /**
     * ---------------------------------OnItemClick--------------------------------------------
     */
    public interface OnItemClickListener {
        void onItemClickListener(int position, View view, int type);
    }


    /**
     * Null until OnItemClickListener is called; binding checks it before attaching click handlers.
     */
    private OnItemClickListener onItemClickListener;

    public void OnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mdatas != null ? mdatas.size() : 0;
    }

    /**
     * Looks up each child view once per inflated item so binds reuse the references.
     */
    public class MyViewholder extends RecyclerView.ViewHolder {
        private TextView tv_goods_name;
        private TextView tv_volume;
        private TextView tv_weight;
        private TextView tv_ratio;//抛货系数
        private TextView et_storage_num;
        private TextView tv_tonPrice;
        private ImageView iv_question_mark;
        private ImageView iv_question_mark2;
        private RelativeLayout rl_rent_ton;
        private TextView tv_rent_time;
        private TextView tv_rent_money;
        private TextView tv_standard_weight;
        private RelativeLayout rl_fee_standard;
        private RelativeLayout rl_goods_type;
        private RelativeLayout layout_rent_time;//租期
        private TextView tv_goods_type;
        private RelativeLayout rl_rent_fee;
        private RelativeLayout rl_bill_cycle;
        private TextView tv_bill_cycle;

        public MyViewholder(View itemView) {
            super(itemView);
            tv_goods_name = itemView.findViewById(R.id.tv_goods_name);
            tv_volume = itemView.findViewById(R.id.tv_volume);
            tv_weight = itemView.findViewById(R.id.tv_weight);
            tv_ratio = itemView.findViewById(R.id.tv_ratio);//抛货系数
            et_storage_num = itemView.findViewById(R.id.et_storage_num);
            tv_tonPrice = itemView.findViewById(R.id.tv_tonPrice);
            iv_question_mark = itemView.findViewById(R.id.iv_question_mark);
            iv_question_mark2 = itemView.findViewById(R.id.iv_question_mark2);
            rl_rent_ton = itemView.findViewById(R.id.rl_rent_ton);
            tv_rent_time = itemView.findViewById(R.id.tv_rent_time);
            tv_rent_money = itemView.findViewById(R.id.tv_rent_money);
            tv_standard_weight = itemView.findViewById(R.id.tv_standard_weight);
            rl_fee_standard = itemView.findViewById(R.id.rl_fee_standard);
            rl_goods_type = itemView.findViewById(R.id.rl_goods_type);
            layout_rent_time = itemView.findViewById(R.id.layout_rent_time);
            tv_goods_type = itemView.findViewById(R.id.tv_goods_type);
            rl_rent_fee = itemView.findViewById(R.id.rl_rent_fee);
            rl_bill_cycle = itemView.findViewById(R.id.rl_bill_cycle);
            tv_bill_cycle = itemView.findViewById(R.id.tv_bill_cycle);
        }
    }
}
