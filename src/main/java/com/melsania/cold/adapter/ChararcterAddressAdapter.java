/*
 * Shows each contact address as a row with name and phone, the full address, a default-state icon
 * and a station-binding icon. Row actions go to one OnItemClickListener with a function code: 1
 * toggles the default, 2 deletes and 3 edits. Station binding starts an activity for result
 * through the host activity. When mflag is 1 or 6, tapping a row posts an Intent with the address
 * fields on the default EventBus and closes the host activity. The setters for showEdit and mflag
 * do not refresh the list, so a new value shows only after rows are bound again.
 */
package com.melsania.cold.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.Views.dialog.OkAndCancleDialog;
import com.melsania.cold.activity.BindAddressMarketActivity_;
import com.melsania.cold.activity.CharacterAddressActivity;
import com.melsania.cold.activity.PlaceOrderActivity_;
import com.melsania.cold.bean.jsonbean.GetCharacterAddressBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChararcterAddressAdapter extends RecyclerView.Adapter<ChararcterAddressAdapter.MyViewHolder> {

    private Context context;
    private List<GetCharacterAddressBean.CharacterAddress> mList;
    /**
     * The host activity plays three roles: it starts the BIND_MARKET screen, owns the delete
     * confirmation dialog, and is finished after a row is picked.
     */
    private CharacterAddressActivity act;
    private OnItemClickListener onItemClickListener;
    private boolean showEdit;  //是否显示编辑按钮,默认false
    /**
     * Chooses what a row tap does. 1 returns the address with its city code, 6 returns it for
     * placing an order with position_zicai attached, and any other value leaves row taps without
     * effect.
     */
    private int mflag;
    /**
     * Passed unchanged as the "item_num" extra when mflag is 6.
     */
    private int position_zicai;

    public void setFlag(int flag) {
        this.mflag = flag;
    }

    public void setShowEdit(boolean showEdit) {
        this.showEdit = showEdit;
    }

    public ChararcterAddressAdapter(Context context, List<GetCharacterAddressBean.CharacterAddress> adapterList, CharacterAddressActivity characterAddressActivity,
                                    String id, int position_zicai) {
        this.context = context;
        this.mList = adapterList;
        this.act = characterAddressActivity;
        this.position_zicai = position_zicai;
    }

    @Override
    public ChararcterAddressAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false lets the row take its layout params
        // from the RecyclerView, while RecyclerView itself does the attaching.
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.intem_character_address, parent, false));
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The listeners below capture this position, so each click reports the index the row had
        // at its last bind.
        final GetCharacterAddressBean.CharacterAddress addrssbackge = mList.get(position);

        // For example, name "A" and phone "123" are shown as "A  (123)", with two spaces before
        // the bracket.
        holder.tv_name.setText(addrssbackge.getName() + "  (" + addrssbackge.getPhone() + ")");
        holder.ll_bottom.setVisibility(View.VISIBLE);
        // A market value of 0 shows the black icon, and any other value shows the blue one.
        holder.iv_zhandain.setImageResource(addrssbackge.getMarket() == 0 ? R.mipmap.zhandain_black : R.mipmap.zhandain_blue);
        holder.tv_address.setText(addrssbackge.getAddress().getProvince() + addrssbackge.getAddress().getCity() + addrssbackge.getAddress().getDistrict() + addrssbackge.getAddress().getAddress());

        // Only 0 and 1 set the icon. Any other isDefault value leaves a recycled row with the icon
        // from its previous bind.
        if (addrssbackge.getIsDefault() == 0) {
            holder.btn_shelves.setImageResource(R.mipmap.tongyong_weixuanzhong);
        } else if (addrssbackge.getIsDefault() == 1) {
            holder.btn_shelves.setImageResource(R.mipmap.tongyong_xuanzhong);
        }

        if (showEdit) {  //显示编辑按钮
            holder.iv_zhandain.setVisibility(View.VISIBLE);
            // The click only flips the icon and reports the wanted new state (true means make
            // default). The bean's isDefault is not changed here, so the listener has to update
            // the data or the rebind below restores the old icon.
            holder.btn_shelves.setOnClickListener(new View.OnClickListener() {//状态修改
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        if (addrssbackge.getIsDefault() == 1) {//现在是默认地址就设置为非默认地址
                            holder.btn_shelves.setImageResource(R.mipmap.tongyong_weixuanzhong);
                            onItemClickListener.click(v, position, 1, false);
                        } else {//现在不是默认地址就设置为默认地址
                            holder.btn_shelves.setImageResource(R.mipmap.tongyong_xuanzhong);
                            onItemClickListener.click(v, position, 1, true);
                        }
                    }
                    // This runs even with no listener set. It rebinds every row from the beans,
                    // which resets each icon to the bean's isDefault.
                    notifyDataSetChanged();
                }
            });

            holder.tv_bianji.setVisibility(View.VISIBLE);
            holder.tv_shanchu.setVisibility(addrssbackge.getStatus() == 6 ? View.GONE : View.VISIBLE);//状态为6时不能删除

        } else {  //隐藏编辑按钮
            holder.iv_zhandain.setVisibility(View.GONE);
            // The listener is cleared because holders are recycled and may still carry the toggle
            // listener from an edit-mode bind.
            holder.btn_shelves.setOnClickListener(null);
            holder.tv_bianji.setVisibility(View.GONE);
            holder.tv_shanchu.setVisibility(View.GONE);
        }

        //绑定站点
        holder.iv_zhandain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This listener is set in both modes, but the icon is only visible when showEdit
                // is true. The result goes back to the host activity under BIND_MARKET, and the
                // adapter does not refresh itself.
                Intent intent = new Intent(context, BindAddressMarketActivity_.class);
                intent.putExtra("addressId", addrssbackge.getId());
                intent.putExtra("marketId", addrssbackge.getMarketId());
                act.startActivityForResult(intent, CharacterAddressActivity.BIND_MARKET);
            }
        });
        //修改地址
        holder.tv_bianji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Edit is reported at once with code 3 and needs no confirmation, unlike
                    // delete.
                    onItemClickListener.click(v, position, 3/*标记为3，代表编辑*/, false);
                }
            }
        });
        //删除地址
        holder.tv_shanchu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete needs a confirmation first. Code 2 is sent only from the dialog's
                // positive button.
                final OkAndCancleDialog exitDialog = new OkAndCancleDialog(act);
                exitDialog.setMessage("确定要删除此地址吗？");
                exitDialog.show();
                exitDialog.setOnPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.click(v, position, 2, false);
                            exitDialog.dismiss();
                        }
                    }
                });
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only flags 1 and 6 act on a row tap. Both post their Intent before calling
                // finish().
                if (mflag == 1 || mflag == 6) {
                    Intent intent = new Intent();
                    Intent intent2;
                    if (mflag == 6) {
                        // This Intent names PlaceOrderActivity_ but is only posted to EventBus,
                        // not started, so only registered subscribers receive it. The uid and
                        // addressId extras hold the same id.
                        intent2 = new Intent(act, PlaceOrderActivity_.class);
                        String name_pp = mList.get(position).getName();
                        String uid_pp = mList.get(position).getId();
                        // Only the street part of the address is sent. Province, city and district
                        // are left out, unlike in the row text.
                        String address_pp = mList.get(position).getAddress().getAddress();
                        String phone_pp = mList.get(position).getPhone();
                        String addressId_pp = mList.get(position).getId();
                        intent2.putExtra("name", name_pp);
                        intent2.putExtra("phone", phone_pp);
                        intent2.putExtra("uid", uid_pp);
                        intent2.putExtra("address", address_pp);
                        intent2.putExtra("item_num", position_zicai);
                        intent2.putExtra("addressId", addressId_pp);
                        EventBus.getDefault().post(intent2);
                        act.finish();
                    } else {
                        // Flag 1 sends a plain Intent with type "1" and the city code under
                        // "ecity_code". The id is put under both "uid" and "addressId".
                        String type = "1";
                        String name = mList.get(position).getName();
                        String uid = mList.get(position).getId();
                        String scity_code = mList.get(position).getAddress().getCity_code();
                        String address = mList.get(position).getAddress().getAddress();
                        String phone = mList.get(position).getPhone();
                        intent.putExtra("type", type);
                        intent.putExtra("name", name);
                        intent.putExtra("phone", phone);
                        intent.putExtra("uid", uid);
                        intent.putExtra("ecity_code", scity_code);
                        intent.putExtra("address", address);
                        intent.putExtra("addressId", uid);
                        EventBus.getDefault().post(intent);
                        act.finish();
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * @param v          视图
         * @param position   操作的列表位置
         * @param functionCode  操作功能码  1需要当前boolean参数  2删除  3编辑
         * @param open_or_not 当前状态(本状态为打开状态)
         */
        void click(View v, int position, int functionCode, boolean open_or_not);
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_address;  //详细地址
        private TextView tv_name;  //联系人，联系人电话
        private TextView tv_shanchu;  //删除按钮
        private TextView tv_bianji;  //编辑按钮
        private LinearLayout ll_bottom;//滑动删除区域
        private ImageView btn_shelves;//设为默认按钮
        private ImageView iv_zhandain;  //绑定站点按钮

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_address = itemView.findViewById(R.id.tv_address_address);
            tv_name = itemView.findViewById(R.id.tv_address_name);
            tv_shanchu = itemView.findViewById(R.id.tv_shanchu);
            tv_bianji = itemView.findViewById(R.id.tv_bianji);
            // This area is made visible on every bind, whatever the mode.
            ll_bottom = itemView.findViewById(R.id.ll_bottom);
            btn_shelves = itemView.findViewById(R.id.btn_shelves);
            iv_zhandain = itemView.findViewById(R.id.iv_zhandain);
        }
    }
}
