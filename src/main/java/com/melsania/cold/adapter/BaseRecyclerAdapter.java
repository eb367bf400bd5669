/*
 * Generic RecyclerView adapter. A subclass supplies convert(), and the base inflates the layout,
 * binds each row and attaches an item click listener. A scroll listener set up in the constructor
 * keeps isScrolling current, and that flag is passed into every convert call so rows can tell
 * whether the list is moving. Rows are read by index from the shared collection.
 */
package com.melsania.cold.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A RecyclerView adapter over a collection, each row inflated from one layout and filled by
 * convert. The collection is kept by reference: change it, then notify.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerHolder> {
    /**
     * Held by reference, not copied; a null collection becomes an empty ArrayList.
     */
    protected Collection<T> realDatas;
    protected final int mItemLayoutId;
    /**
     * True while the watched RecyclerView is dragging or settling; read only when a row is bound.
     */
    protected boolean isScrolling;
    private OnItemClickListener<T> listener;

    public interface OnItemClickListener<T> {
        void onItemClick(View itemView, T data, int position);
    }

    public BaseRecyclerAdapter(RecyclerView v, Collection<T> datas, int itemLayoutId) {
        realDatas = datas == null ? new ArrayList<T>() : datas;
        mItemLayoutId = itemLayoutId;
        // The flag follows the RecyclerView passed to the constructor, not whichever view this
        // adapter is later attached to.
        v.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
            }
        });
    }

    /**
     * Fills one row.
     */
    public abstract void convert(RecyclerHolder holder, T item, int position, boolean isScrolling);

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(mItemLayoutId, parent, false);
        return new RecyclerHolder(root);
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, final int position) {
        final T item = getItem(position);
        convert(holder, item, position, isScrolling);
        // The listener field is read at click time, so one set after binding still works. item and
        // position are the values from this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, item, position);
                }
            }
        });
    }

    public T getItem(int position) {
        // A List is indexed directly. Any other collection is copied into a new ArrayList on every
        // call and indexed in its iteration order.
        if (realDatas instanceof List) {
            return ((List<T>) realDatas).get(position);
        }
        return new ArrayList<>(realDatas).get(position);
    }

    @Override
    public int getItemCount() {
        // Reads the shared collection's current size, so a change to it shows only after the
        // caller notifies.
        return realDatas.size();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.listener = listener;
    }
}
