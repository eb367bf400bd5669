/*
 * Binds a list of image addresses to RecyclerView rows: each row is a bare ImageView built in
 * code, and binding passes the address at that position to Glide.
 */
package com.melsania.cold;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * A horizontal strip of pictures (addresses of images), e.g. the photos of a warehouse. Each
 * picture is a square of 90dp loaded with Glide.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.Holder> {
    private Context mContext;
    private List<String> mList;

    public ImageAdapter(Context context, List<String> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Converts dp to pixels: at a density of 3.0 this is 270 px, and the right margin below is
        // a tenth of that, 27 px, which spaces the pictures apart.
        int size = (int) (90 * mContext.getResources().getDisplayMetrics().density);
        ImageView imageView = new ImageView(mContext);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.rightMargin = size / 10;
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new Holder(imageView);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Glide.with(mContext).load(mList.get(position)).into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        // A null list shows nothing instead of failing. The list is held, not copied, so later
        // changes to it appear only after the adapter is notified.
        return mList == null ? 0 : mList.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        ImageView imageView;

        Holder(View itemView) {
            super(itemView);
            // The row view is the ImageView itself, so this cast always holds for views made by
            // onCreateViewHolder.
            imageView = (ImageView) itemView;
        }
    }
}
