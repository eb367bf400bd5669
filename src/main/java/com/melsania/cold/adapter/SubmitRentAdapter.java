/*
 * Shows each rented goods location as one list row: its name, its millimetre size, its volume in
 * cubic metres, its count and its price, plus a rental-period text picked from timeType and
 * preType, which the whole adapter shares. A saved "uniqueCode" preference decides whether each
 * row shows a strategy text or a checkbox. The style field picks which adapter fills the nested
 * rv_goods list. The click flags that the nested adapter reports either start an activity with
 * extras taken from this row's commodities or open a dialog. setTime, setStyle, setmType and
 * OnItemClickListener only change fields, so call them before the rows are bound, or rebind
 * afterwards.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.Views.dialog.ChargeStandardDialog;
import com.melsania.cold.Views.dialog.SaveGoodsAllocationDialog;
import com.melsania.cold.activity.GoodsAllocationTypeActivity_;
import com.melsania.cold.activity.SubmitRenGoosListAcitvity_;
import com.melsania.cold.bean.GlsBean;
import com.melsania.cold.bean.GoodsAllocationBean;
import com.melsania.cold.bean.GoodsLocationBean;
import com.melsania.cold.bean.jsonbean.StoreDetailBeanList;
import com.melsania.cold.utils.SharePreferenceUtils;
import com.melsania.cold.utils.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class SubmitRentAdapter extends RecyclerView.Adapter<SubmitRentAdapter.MyViewholder> {
    private Context context;
    private List<GoodsLocationBean> mdatas;
    /**
     * Decides which nested adapter each row gets. Its default of 0 matches no branch in
     * onBindViewHolder, so rv_goods is left without an adapter.
     */
    int style = 0;
    /**
     * Handed to SelectedCargoGoodsAdapter. For click flag 8 it chooses between opening the
     * allocation screen (value 1) and showing the stored-location dialog (any other value).
     */
    int fType;
    /**
     * Selects the rental-period layout for every row; preType only matters when no timeType branch
     * before it matches.
     */
    int timeType;
    int preType;
    /**
     * Start and end texts are shown as given, joined by the separator character; they are never
     * parsed.
     */
    String sTime;
    String eTime;

    public SubmitRentAdapter(Context context, List<GoodsLocationBean> mdatas) {
        this.mdatas = mdatas;
        this.context = context;
    }

    /**
     * Changes only fields, with no notify call, so rows that are already bound keep their old
     * period text until they are rebound.
     */
    public void setTime(String sTime, String eTime, int timeType, int preType) {
        this.sTime = sTime;
        this.eTime = eTime;
        this.timeType = timeType;
        this.preType = preType;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    @Override
    public MyViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.subimit_rent_item, parent, false);
        MyViewholder viewholder = new MyViewholder(view);
        return viewholder;
    }

    public void setmType(int type) {
        this.fType = type;
    }

    @Override
    public void onBindViewHolder(MyViewholder viewholder, int position) {
        // position indexes mdatas directly, so the list must not change size without the matching
        // notify call.
        final GoodsLocationBean goodsLocationBean = mdatas.get(position);
        viewholder.tv_goods_location_name.setText(goodsLocationBean.getName());
        // Raw dimensions are shown in millimetres, for example "1200*1000*1500mm".
        viewholder.tv_location_size.setText(goodsLocationBean.getLength() + "*" + goodsLocationBean.getWidth() + "*" + goodsLocationBean.getHeight() + "mm");
        // Dividing by 1000 turns millimetres into metres before multiplying, so 1200, 1000 and
        // 1500 mm give 1.2 × 1.0 × 1.5 = 1.8 m³.
        float mLength = goodsLocationBean.getLength() / 1000.0F;
        float mWidth = goodsLocationBean.getWidth() / 1000.0F;
        float mHeight = goodsLocationBean.getHeight() / 1000.0F;
        float volume = mLength * mWidth * mHeight;
        // The pattern keeps at least one integer digit and exactly three decimals, so 1.8 prints
        // as "1.800" and 0.05 as "0.050".
        DecimalFormat df = new DecimalFormat("##0.000");
        viewholder.tv_location_volume.setText(df.format(volume) + "m³");
        // Concatenating with an empty string turns the count into text, which setText then shows
        // as is.
        viewholder.tv_rent_num.setText(goodsLocationBean.getCount() + "");
        viewholder.tv_fee_standard.setText("￥" + goodsLocationBean.getGlPrice());

        // timeType and preType belong to the adapter, not the row, so every row takes the same
        // branch. Views hidden by one branch are never made visible again in another.
        if (timeType == 2) {
            viewholder.tv_type.setText("租至年底");
            viewholder.tv_hint_time.setVisibility(View.GONE);
            viewholder.tv_time.setText(sTime + "至" + eTime);
        } else if (timeType == 3) {//长期租赁
            viewholder.tv_type.setText("长期租用");
            viewholder.tv_hint_time.setVisibility(View.GONE);
            viewholder.tv_time.setText("不设置固定结束时间，用户自己退租货位。");
        } else if (timeType == 1) {

            viewholder.layout_type.setVisibility(View.GONE);
            viewholder.tv_time.setText(sTime + "至" + eTime);
        } else if (timeType == 0 && preType != 3) {
            viewholder.tv_layout_time.setVisibility(View.GONE);
            viewholder.layout_type.setVisibility(View.GONE);

            viewholder.layout_all_num.setVisibility(View.VISIBLE);


            // The total adds every commodity count across all locations, not only this row's, so
            // each row shows the same figure. For example, location A with counts 2 and 3 plus
            // location B with 4 gives 9. Each location's getCommodityBeanList must be non-null for
            // this loop.
            int num = 0;
            for (int a = 0; a < mdatas.size(); a++) {
                for (int b = 0; b < mdatas.get(a).getCommodityBeanList().size(); b++) {
                    num = num + mdatas.get(a).getCommodityBeanList().get(b).getCount();
                }
            }
            viewholder.tv_all_num.setText(num + "架");
        } else if (preType == 3) {
            viewholder.tv_time.setText("临时租用");
            viewholder.tv_type.setText("临租货位");
        }

        // The preference is saved as a string and converted with StringUtils.toInt, with "1" as
        // the default and 1 as the fallback.
        int uniqueCode = StringUtils.toInt(SharePreferenceUtils.getString(context, "uniqueCode", "1"), 1);

        // With 1 the fixed strategy text shows and the checkbox is hidden. With 0 the checkbox
        // shows the row's own uniqueCode. Any other value leaves both views as they were.
        if (uniqueCode == 1) {
            viewholder.tv_uniquecode_stategy.setVisibility(View.VISIBLE);
            viewholder.cb_unique.setVisibility(View.GONE);
        } else if (uniqueCode == 0) {
            viewholder.tv_uniquecode_stategy.setVisibility(View.GONE);
            viewholder.cb_unique.setVisibility(View.VISIBLE);
            // Row values other than 0 or 1 leave the checkbox state untouched, so a recycled
            // holder keeps whatever it showed before.
            if (goodsLocationBean.getUniqueCode() == 0) {
                viewholder.cb_unique.setChecked(false);
            } else if (goodsLocationBean.getUniqueCode() == 1) {
                viewholder.cb_unique.setChecked(true);
            }
        }
        // Same 0/1 mapping for the warehouse-priority checkbox; other values leave its previous
        // state.
        if (goodsLocationBean.getwDelivery() == 0) {
            viewholder.cb_warehouse_priority.setChecked(false);
        } else if (goodsLocationBean.getwDelivery() == 1) {
            viewholder.cb_warehouse_priority.setChecked(true);
        }

        // The click listener is attached only if one was registered before this bind. It reports
        // the position captured now, not the holder's current position.
        if (onItemClickListener != null) {
            viewholder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClickListener(position, v);
                }
            });
        }
        // Style 1: a read-only nested list of this location's commodities; no click handling is
        // wired.
        if (style == 1) {
            // A new nested adapter and layout manager are created on every bind, so the child list
            // always reflects the current commodity list.
            final RentGoodsAdapter goodsAdapter = new RentGoodsAdapter(context, mdatas.get(position).getCommodityBeanList());
            RecyclerView rv_goods = viewholder.rv_goods;
            rv_goods.setLayoutManager(new LinearLayoutManager(context));
            rv_goods.setAdapter(goodsAdapter);
            rv_goods.setFocusableInTouchMode(false);
            rv_goods.requestFocus();
        } else if (style == 3) {
            final SelectedCargoGoodsAdapter goodsAdapter = new SelectedCargoGoodsAdapter(context, mdatas.get(position).getCommodityBeanList());
            RecyclerView rv_goods = viewholder.rv_goods;
            rv_goods.setLayoutManager(new LinearLayoutManager(context));
            rv_goods.setAdapter(goodsAdapter);
            rv_goods.setFocusableInTouchMode(false);
            rv_goods.requestFocus();
            // fType and style 1 are passed down so the child adapter matches this adapter's mode.
            goodsAdapter.setmType(fType);
            goodsAdapter.setStyle(1);

            goodsAdapter.OnItemClickListener(new SelectedCargoGoodsAdapter.OnItemClickListener() {
                @Override
                public void onItemClickListener(int positions, View view, String s, int flag) {
                    switch (flag) {
                        // Flag 0 opens the full commodity list for this location.
                        case 0:
                            Intent listIntent = new Intent(context, SubmitRenGoosListAcitvity_.class);
                            listIntent.putExtra("mdatas", mdatas.get(position).getCommodityBeanList());
                            listIntent.putExtra("name", mdatas.get(position).getName());
                            // oType is sent here as the string "1", but as the int 1 in the
                            // allocation intents below, so each receiver must read the matching
                            // type.
                            listIntent.putExtra("oType", "1");
                            context.startActivity(listIntent);
                            break;
                        case 7:
                            {
                                // The list holds exactly one entry: this location's id paired with
                                // the tapped commodity's name.
                                ArrayList<GoodsAllocationBean> goodsLocationList = new ArrayList<>();
                                // This local GoodsAllocationBean hides the outer row's
                                // goodsLocationBean inside this block.
                                GoodsAllocationBean goodsLocationBean = new GoodsAllocationBean();

                                goodsLocationBean.setGoodLocationId(mdatas.get(position).getId());
                                StoreDetailBeanList.CommodityBean commondityBean = mdatas.get(position).getCommodityBeanList().get(positions);
                                goodsLocationBean.setGlName(commondityBean.getName());
                                goodsLocationList.add(goodsLocationBean);
                                Intent intent = new Intent(context, GoodsAllocationTypeActivity_.class);
                                intent.putExtra("goodsLocationList", goodsLocationList);
                                intent.putExtra("oType", 1);

                                // Dimensions and commodityId come from the tapped commodity, not
                                // from the location.
                                intent.putExtra("length", commondityBean.getLength());
                                intent.putExtra("width", commondityBean.getWidth());
                                intent.putExtra("height", commondityBean.getHeigh());
                                intent.putExtra("commodityId", commondityBean.getCommodityId());

                                context.startActivity(intent);

                            }
                            break;
                        // Flag 8 repeats the flag-7 launch when fType is 1. Otherwise it only
                        // shows where this commodity is already stored.
                        case 8:
                            if (fType == 1) {
                                ArrayList<GoodsAllocationBean> goodsLocationList = new ArrayList<>();
                                GoodsAllocationBean goodsLocationBean = new GoodsAllocationBean();

                                goodsLocationBean.setGoodLocationId(mdatas.get(position).getId());
                                StoreDetailBeanList.CommodityBean commondityBean = mdatas.get(position).getCommodityBeanList().get(positions);
                                goodsLocationBean.setGlName(commondityBean.getName());
                                goodsLocationList.add(goodsLocationBean);
                                Intent intent = new Intent(context, GoodsAllocationTypeActivity_.class);
                                intent.putExtra("goodsLocationList", goodsLocationList);
                                intent.putExtra("oType", 1);

                                intent.putExtra("length", commondityBean.getLength());
                                intent.putExtra("width", commondityBean.getWidth());
                                intent.putExtra("height", commondityBean.getHeigh());
                                intent.putExtra("commodityId", commondityBean.getCommodityId());

                                context.startActivity(intent);


                            } else {
                                SaveGoodsAllocationDialog.Builder builder = new SaveGoodsAllocationDialog.Builder(context);
                                builder.setTitle("存放货位");

                                List<String> messageList = new ArrayList<>();

                                // Collects the glId of each GlsBean stored for the tapped
                                // commodity; an empty list gives a dialog with no entries.
                                for (int j = 0; j < mdatas.get(position).getCommodityBeanList().get(positions).getGlsBeanList().size(); j++) {
                                    GlsBean glsBean = mdatas.get(position).getCommodityBeanList().get(positions).getGlsBeanList().get(j);
                                    messageList.add(glsBean.getGlId());
                                }

                                builder.setMessageList(messageList);

                                builder.setCloseButton(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                // The dialog can be closed by the user as well as by its close
                                // button, which only dismisses it.
                                builder.setCanClose(true);
                                builder.create().show();
                            }
                            break;
                    }

                }
            });


        } else if (style == 3) {
            final SelectedCargoGoodsAdapter goodsAdapter = new SelectedCargoGoodsAdapter(context, mdatas.get(position).getCommodityBeanList());
            RecyclerView rv_goods = viewholder.rv_goods;
            rv_goods.setLayoutManager(new LinearLayoutManager(context));
            rv_goods.setAdapter(goodsAdapter);
            rv_goods.setFocusableInTouchMode(false);
            rv_goods.requestFocus();
            goodsAdapter.setmType(fType);
            goodsAdapter.setStyle(1);
            goodsAdapter.OnItemClickListener(new SelectedCargoGoodsAdapter.OnItemClickListener() {
                @Override
                public void onItemClickListener(int positions, View view, String s, int flag) {
                    switch (flag) {
                        case 7:
                            ArrayList<GoodsAllocationBean> goodsLocationList = new ArrayList<>();
                            GoodsAllocationBean goodsLocationBean = new GoodsAllocationBean();
                            StoreDetailBeanList.CommodityBean commondityBean = mdatas.get(position).getCommodityBeanList().get(positions);

                            goodsLocationBean.setGoodLocationId(mdatas.get(position).getId());
                            goodsLocationBean.setGlName(commondityBean.getName());
                            goodsLocationList.add(goodsLocationBean);
                            Intent intent = new Intent(context, GoodsAllocationTypeActivity_.class);
                            intent.putExtra("goodsLocationList", goodsLocationList);
                            intent.putExtra("oType", 1);

                            intent.putExtra("length", commondityBean.getLength());
                            intent.putExtra("width", commondityBean.getWidth());
                            intent.putExtra("height", commondityBean.getHeigh());
                            intent.putExtra("commodityId", commondityBean.getCommodityId());

                            context.startActivity(intent);
                            break;
                        case 8:
                            if (fType == 1) {
                                ArrayList<GoodsAllocationBean> goodsLocationList1 = new ArrayList<>();
                                GoodsAllocationBean goodsLocationBean1 = new GoodsAllocationBean();
                                StoreDetailBeanList.CommodityBean commondityBean1 = mdatas.get(position).getCommodityBeanList().get(positions);

                                goodsLocationBean1.setGoodLocationId(mdatas.get(position).getId());
                                goodsLocationBean1.setGlName(commondityBean1.getName());
                                goodsLocationList1.add(goodsLocationBean1);
                                Intent intent1 = new Intent(context, GoodsAllocationTypeActivity_.class);
                                intent1.putExtra("goodsLocationList", goodsLocationList1);
                                intent1.putExtra("oType", 1);

                                intent1.putExtra("length", commondityBean1.getLength());
                                intent1.putExtra("width", commondityBean1.getWidth());
                                intent1.putExtra("height", commondityBean1.getHeigh());
                                intent1.putExtra("commodityId", commondityBean1.getCommodityId());

                                context.startActivity(intent1);
                            } else {
                                SaveGoodsAllocationDialog.Builder builder = new SaveGoodsAllocationDialog.Builder(context);
                                builder.setTitle("存放货位");

                                List<String> messageList = new ArrayList<>();

                                for (int j = 0; j < mdatas.get(position).getCommodityBeanList().get(positions).getGlsBeanList().size(); j++) {
                                    GlsBean glsBean = mdatas.get(position).getCommodityBeanList().get(positions).getGlsBeanList().get(j);
                                    messageList.add(glsBean.getGlId());
                                }

                                builder.setMessageList(messageList);

                                builder.setCloseButton(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                builder.setCanClose(true);
                                builder.create().show();
                            }
                            break;
                    }

                }
            });
        } else if (style == 2) {
            SelectedRentAdapter rentAdapter = new SelectedRentAdapter(context, mdatas.get(position));
            RecyclerView rv_goods = viewholder.rv_goods;
            rv_goods.setLayoutManager(new LinearLayoutManager(context));
            rv_goods.setAdapter(rentAdapter);
            rv_goods.setFocusableInTouchMode(false);

            rentAdapter.OnItemClickListener(new SelectedRentAdapter.OnItemClickListener() {
                @Override
                public void onItemClickListener(int positions, View view, String s, int flag) {
                    // Only flag 0 is handled; it opens the same commodity-list screen as flag 0 in
                    // style 3.
                    if (flag == 0) {
                        Intent intent = new Intent(context, SubmitRenGoosListAcitvity_.class);
                        intent.putExtra("mdatas", mdatas.get(position).getCommodityBeanList());
                        intent.putExtra("name", mdatas.get(position).getName());
                        intent.putExtra("oType", "1");
                        context.startActivity(intent);
                    }
                }
            });
        }

        // Attached on every bind, whatever the style, and shows the fee-standard dialog with fixed
        // text.
        viewholder.iv_question_mark2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChargeStandardDialog.Builder builder = new ChargeStandardDialog.Builder(context);
                builder.setTitle("收费标准");
                builder.setMessage("收费标准的文案");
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
     * Caches every view from subimit_rent_item once, so binding does no lookups by id.
     */
    public class MyViewholder extends RecyclerView.ViewHolder {
        private ImageView iv_question_mark2;
        private RecyclerView rv_goods;
        private TextView tv_fee_standard, tv_hint_time, tv_location_size, tv_time, tv_goods_location_name;
        private TextView tv_location_volume;
        private TextView tv_rent_num;
        private TextView tv_uniquecode_stategy;
        private CheckBox cb_warehouse_priority;
        private CheckBox cb_unique;
        private LinearLayout tv_layout_time;
        private TextView tv_all_num, tv_type;
        private LinearLayout layout_all_num, layout_type;


        public MyViewholder(View itemView) {
            super(itemView);
            rv_goods = itemView.findViewById(R.id.rv_goods);
            iv_question_mark2 = itemView.findViewById(R.id.iv_question_mark2);
            tv_fee_standard = itemView.findViewById(R.id.tv_fee_standard);
            tv_hint_time = itemView.findViewById(R.id.tv_hint_time);
            tv_location_size = itemView.findViewById(R.id.tv_location_size);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_goods_location_name = itemView.findViewById(R.id.tv_goods_location_name);
            tv_location_volume = itemView.findViewById(R.id.tv_location_volume);
            tv_rent_num = itemView.findViewById(R.id.tv_rent_num);
            tv_uniquecode_stategy = itemView.findViewById(R.id.tv_uniquecode_stategy);
            cb_warehouse_priority = itemView.findViewById(R.id.cb_warehouse_priority);
            cb_unique = itemView.findViewById(R.id.cb_unique);
            tv_layout_time = itemView.findViewById(R.id.tv_layout_time);
            tv_all_num = itemView.findViewById(R.id.tv_all_num);
            layout_all_num = itemView.findViewById(R.id.layout_all_num);
            layout_type = itemView.findViewById(R.id.layout_type);
            tv_type = itemView.findViewById(R.id.tv_type);


        }
    }
}
