/*
 * Shows each commodity as a tonnage rental row: rent amount, price per ton, total tons (unit
 * weight times count), and a volume worked out from the dimensions divided by 100. It also shows a
 * ratio of volume to weight against a "standardVW" preference, the rental dates with a day count,
 * and the total weight rounded up to the next half ton. Each value is recomputed on every bind
 * from the CommodityBean alone; the click listener is the only other state.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.Views.dialog.ChargeStandardDialog;
import com.melsania.cold.bean.jsonbean.StoreDetailBeanList.CommodityBean;
import com.melsania.cold.utils.SharePreferenceUtils;
import com.melsania.cold.utils.StringUtils;

import java.text.DecimalFormat;
import java.util.List;

public class SubmitTonnageAdapter extends RecyclerView.Adapter<SubmitTonnageAdapter.MyViewholder> {
    private Context context;
    private List<CommodityBean> mdatas;


    public SubmitTonnageAdapter(Context context, List<CommodityBean> mdatas) {
        this.mdatas = mdatas;
        this.context = context;
    }


    @Override
    public MyViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent the inflated root gets no layout parameters from its XML, and
        // RecyclerView then gives it its default ones.
        View view = LayoutInflater.from(context).inflate(R.layout.match_result_item, null);
        MyViewholder viewholder = new MyViewholder(view);
        return viewholder;
    }

    @Override
    public void onBindViewHolder(final MyViewholder viewholder, final int position) {

        CommodityBean commodityBean = mdatas.get(position);

        // Attached only if a listener was set before binding, and it reports the position captured
        // at bind time.
        if (onItemClickListener != null) {
            viewholder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClickListener(position, v);
                }
            });
        }

        viewholder.iv_question_mark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChargeStandardDialog.Builder builder = new ChargeStandardDialog.Builder(context);
                builder.setTitle("收费标准");
                builder.setMessage("哈哈哈，收费标准的文案");
                builder.setCloseButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setCanClose(true);
                builder.create().show();
            }
        });

        viewholder.iv_question_mark2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // The tonnage block is always made visible for these rows.
        viewholder.rl_rent_ton.setVisibility(View.VISIBLE);

        viewholder.tv_rent_money.setText("￥" + commodityBean.getAmount());
        viewholder.tv_tonPrice.setText("￥" + commodityBean.getPrice());
        // Total tons is unit weight times count; for example 2.5 and 3 give 7.5.
        viewholder.tv_tonnage.setText((commodityBean.getWeight() * commodityBean.getCount()) + "吨");


        viewholder.tv_goods_name.setText(commodityBean.getName());
        // Dividing each dimension by 100 before multiplying gives cubic metres. For example, 50,
        // 40 and 30 give 0.5 × 0.4 × 0.3 = 0.06, printed as "0.0600" because the pattern keeps
        // four decimals.
        float mLength = commodityBean.getLength() / 100.0F;
        float mWidth = commodityBean.getWidth() / 100.0F;
        float mHeight = commodityBean.getHeigh() / 100.0F;
        float volume = mLength * mWidth * mHeight;
        DecimalFormat df = new DecimalFormat("##0.0000");
        viewholder.tv_volume.setText(df.format(volume) + "m³");
        viewholder.tv_weight.setText(commodityBean.getWeight() + "kg/" + commodityBean.getUnit());


        viewholder.et_storage_num.setText(commodityBean.getCount() + commodityBean.getUnit());
        // Float.parseFloat throws NumberFormatException if the saved text is not a number; when
        // nothing is saved, 1.75 is used.
        float mVW = Float.parseFloat(SharePreferenceUtils.getString(context, "standardVW", "1.75"));
        // Volume per unit weight is divided by the standard. For example, 0.06 / 0.02 / 1.75 ≈
        // 1.714, and this is printed unformatted. A zero weight or zero standard makes this float
        // division give Infinity or NaN rather than throw.
        float ratio = volume / commodityBean.getWeight() / mVW;
        viewholder.tv_ratio.setText("抛货系数：" + ratio);
        String date = "";
        // The day count is only appended when both dates are present. A null date is shown
        // as empty text below.
        if (commodityBean.getStartDate() != null && commodityBean.getEndDate() != null) {
            // The value from StringUtils.getTimeDifference is shown in parentheses followed by the
            // day suffix.
            int a = StringUtils.getTimeDifference(commodityBean.getStartDate(), commodityBean.getEndDate());
            date = "(" + a + "天)";
        }
        viewholder.tv_rent_time.setText((commodityBean.getStartDate() != null ? commodityBean.getStartDate() : "") + "至"
                + (commodityBean.getEndDate() != null ? commodityBean.getEndDate() : "") + date);

        float standardWeight = commodityBean.getWeight() * commodityBean.getCount();

        // Round the weight up to the next half ton
        int stand = (int) standardWeight;
        float end = (float) stand;

        // a is the fractional part, because the int cast truncates. For example, 7.3 becomes 7.5
        // and 7.6 becomes 8.0, while a whole 7.0 leaves a at 0 and stays 7.0.
        float a = standardWeight - end;
        if (0 < a && a <= 0.5) {
            end = end + (float) 0.5;
        } else if (a > 0.5) {
            stand = stand + 1;
            end = stand;

        }
        viewholder.tv_standard_weight.setText("(标准:" + end + "吨)");


    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        if (mdatas != null) {
            return mdatas.size();
        } else {
            return 0;
        }
    }

    public interface OnItemClickListener {
        void onItemClickListener(int position, View view);
    }

    private OnItemClickListener onItemClickListener;

    /**
     * Stores a single listener; a later call replaces the earlier one.
     */
    public void OnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * Caches the views of match_result_item once, so binding does no lookups by id.
     */
    public class MyViewholder extends RecyclerView.ViewHolder {
        private TextView tv_goods_name;
        private TextView tv_volume;
        private TextView tv_weight;
        private TextView tv_ratio;
        private TextView et_storage_num;
        private TextView tv_rent_time;
        private TextView tv_rent_money, tv_tonnage, tv_tonPrice;
        private ImageView iv_question_mark;
        private ImageView iv_question_mark2;
        private RelativeLayout rl_rent_ton;
        private TextView tv_standard_weight;


        public MyViewholder(View itemView) {
            super(itemView);
            tv_goods_name = itemView.findViewById(R.id.tv_goods_name);
            tv_volume = itemView.findViewById(R.id.tv_volume);
            tv_weight = itemView.findViewById(R.id.tv_weight);
            tv_ratio = itemView.findViewById(R.id.tv_ratio);
            et_storage_num = itemView.findViewById(R.id.et_storage_num);
            tv_tonPrice = itemView.findViewById(R.id.tv_tonPrice);
            iv_question_mark = itemView.findViewById(R.id.iv_question_mark);
            iv_question_mark2 = itemView.findViewById(R.id.iv_question_mark2);
            rl_rent_ton = itemView.findViewById(R.id.rl_rent_ton);
            tv_rent_time = itemView.findViewById(R.id.tv_rent_time);
            tv_rent_money = itemView.findViewById(R.id.tv_rent_money);
            tv_tonnage = itemView.findViewById(R.id.tv_tonnage);
            tv_standard_weight = itemView.findViewById(R.id.tv_standard_weight);


        }
    }
}
