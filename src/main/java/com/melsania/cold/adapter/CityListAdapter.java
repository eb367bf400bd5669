package com.melsania.cold.adapter;

import android.support.v7.widget.RecyclerView;

import com.melsania.cold.bean.jsonbean.City;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Holds the cities of the city list; subclasses make and bind the rows (and the sticky letter
 * headers).
 */
public abstract class CityListAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private ArrayList<City> items = new ArrayList<>();

    public CityListAdapter() {
        setHasStableIds(true);
    }

    public void addAll(Collection<? extends City> collection) {
        if (collection != null) {
            items.addAll(collection);
            notifyDataSetChanged();
        }
    }

    public City getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
