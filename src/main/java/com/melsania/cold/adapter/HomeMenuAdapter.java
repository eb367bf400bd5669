/*
 * Feeds a BaseAdapter-backed list or grid with menu tiles, picking each tile's icon and caption
 * from an integer code in the list. It reuses recycled views through a holder stored as the view's
 * tag. Each tile's delete icon passes its position, view and parent to a registered
 * OnIvDeleteClickListener. The last position has its delete icon hidden. The list is held by
 * reference, so the host changes it and refreshes the adapter itself.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsania.cold.R;

import java.util.List;

public class HomeMenuAdapter extends BaseAdapter {

    private Context context;
    /**
     * One menu code per tile. It must be non-null, because getCount reads its size directly.
     */
    private List<Integer> list;

    private MyViewHolder holder;

    private OnIvDeleteClickListener onIvDeleteClickListener;
    private boolean is;

    public HomeMenuAdapter(List<Integer> list, Context context) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids move when entries are inserted or removed.
        return i;
    }

    /**
     * Holds a tile's child views. It is stored as the convert view's tag so that reused views skip
     * the lookups.
     */
    class MyViewHolder {
        private ImageView iv_menu_delete;
        private RelativeLayout rl_home_menu;
        private ImageView iv_menu_button;
        private TextView tv_menu_text;
    }

    public void setOnIvDeleteClickListener(OnIvDeleteClickListener onIvDeleteClickListener) {
        this.onIvDeleteClickListener = onIvDeleteClickListener;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        MyViewHolder holder;
        // A fresh view gets a holder built and tagged. A recycled view always came from this
        // branch, so its tag is a MyViewHolder.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_home_menu, null);
            holder = new MyViewHolder();
            holder.iv_menu_delete = (ImageView) convertView.findViewById(R.id.iv_menu_delete);
            holder.rl_home_menu = (RelativeLayout) convertView.findViewById(R.id.rl_home_menu);
            holder.iv_menu_button = (ImageView) convertView.findViewById(R.id.iv_mennu_button);
            holder.tv_menu_text = (TextView) convertView.findViewById(R.id.tv_menu_text);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }
        if(is){

        }
        // Hides the final entry's delete icon (with five codes, position 4). Other positions keep
        // whatever visibility the inflated or recycled view already has.
        if (position == list.size() - 1) {
            holder.iv_menu_delete.setVisibility(View.GONE);
        }

        // Codes 1000 to 1008 map to the menu functions and 1111 to the add tile. Any other code
        // leaves the icon and caption as inflated or recycled.
        switch (list.get(position)) {
            case 1000://我的店铺
                holder.iv_menu_button.setImageResource(R.mipmap.gongnenganniu_wodedianpu);
                holder.tv_menu_text.setText("我的店铺");
                break;
            case 1001://订单追踪
                holder.iv_menu_button.setImageResource(R.mipmap.gongnenganniu_yundanzhuzong);
                holder.tv_menu_text.setText("订单追踪");
                break;
            case 1002://我的订单
                holder.iv_menu_button.setImageResource(R.mipmap.gongnenganniu_wodedingdan);
                holder.tv_menu_text.setText("我的订单");
                break;
            case 1003://充值
                holder.iv_menu_button.setImageResource(R.mipmap.gongnenganniu_chongzhi);
                holder.tv_menu_text.setText("充值");
                break;
            case 1004://地址
                holder.iv_menu_button.setImageResource(R.mipmap.gongneng_dizhi);
                holder.tv_menu_text.setText("地址");
                break;
            case 1005://信用额度
                holder.iv_menu_button.setImageResource(R.mipmap.gongneng_xinyongedu);
                holder.tv_menu_text.setText("信用额度");
                break;
            case 1006://发票
                holder.iv_menu_button.setImageResource(R.mipmap.gongneng_fapiao);
                holder.tv_menu_text.setText("发票");
                break;
            case 1007://优惠券
                holder.iv_menu_button.setImageResource(R.mipmap.gongneng_youhuiquan);
                holder.tv_menu_text.setText("优惠卷");
                break;
            case 1008://邀请
                holder.iv_menu_button.setImageResource(R.mipmap.gongneng_yaoqingyouli);
                holder.tv_menu_text.setText("邀请");
                break;
            case 1111://添加
                holder.iv_menu_button.setImageResource(R.mipmap.gongnenganniu_xinzeng);
                holder.tv_menu_text.setText("添加");
                break;
            default:
                break;
        }

        // Copied into a final local so the anonymous listener can pass this tile view to the
        // callback.
        final View finalConvertView = convertView;
        // Replaced on every getView call, so the callback gets the current binding's position. A
        // tap also sets the flag to true, and nothing here resets it.
        holder.iv_menu_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                is=true;
                if (onIvDeleteClickListener != null) {
                    onIvDeleteClickListener.onIvDeleteClick(position, finalConvertView, parent);
                }
            }
        });

        return convertView;
    }

    /**
     * Implemented by the host. It receives the tapped tile's adapter position, the tile view and
     * the parent ViewGroup.
     */
    public interface OnIvDeleteClickListener {
        void onIvDeleteClick(int position, View view, ViewGroup parent);
    }
}
