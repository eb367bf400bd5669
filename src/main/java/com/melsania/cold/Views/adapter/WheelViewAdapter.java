package com.melsania.cold.Views.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel view adapter interface
 */
public interface WheelViewAdapter {
  // Get count of items
  int getItemsCount();

  // Get view item
    View getItem(int index, View convertView, ViewGroup parent);
  
  // Get empty item
    View getEmptyItem(View convertView, ViewGroup parent);

  // Register DataSetObserver
  void registerDataSetObserver(DataSetObserver observer);

  // Unregister DataSetObserver
  void unregisterDataSetObserver(DataSetObserver observer);
}
