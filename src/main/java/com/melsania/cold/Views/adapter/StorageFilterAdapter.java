/*
 * Shows the active inventory filters as removable chips and clears a filter when its chip's icon
 * is tapped. requestRefresh reads the shared InventoryRequestBody.Filter and rebuilds the chip
 * list. Each FilterFiled records the field name plus the int or float value that identifies it.
 * The click handler uses these to reset or remove exactly that part of the filter, then refreshes
 * and notifies the listener. The list starts empty, so the owner must call requestRefresh after
 * construction before any chip appears. Because the filter object is shared, the owner sees every
 * removal directly.
 */
package com.melsania.cold.Views.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.InventoryRequestBody;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StorageFilterAdapter extends RecyclerView.Adapter<StorageFilterAdapter.Holder> {

    private Context mContext;
    private List<FilterFiled> mList = new ArrayList<>();
    private InventoryRequestBody.Filter mFilter;
    private FilterItemClickListener mListener;

    public StorageFilterAdapter(Context context, InventoryRequestBody.Filter filter) {
        mContext = context;
        mFilter = filter;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_storage_filter, parent, false);
        return new Holder(inflate);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The chip is captured when the row is bound, so the click handler needs no position
        // lookup.
        final FilterFiled filterFiled = mList.get(position);
        holder.tv.setText(filterFiled.text);
        holder.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("zeroInventory".equals(filterFiled.fieldName)) {
                    mFilter.zeroInventory = 0;
                } else if ("unitType".equals(filterFiled.fieldName)) {
                    // The unit-type chip shows unitType together with inventoryL and inventoryH,
                    // so removing it resets all three fields.
                    mFilter.unitType = 0;
                    mFilter.inventoryL = 0;
                    mFilter.inventoryH = 0;
                } else if ("period".equals(filterFiled.fieldName)) {
                    Iterator<InventoryRequestBody.Period> iterator = mFilter.period.iterator();
                    while (iterator.hasNext()) {
                        InventoryRequestBody.Period next = iterator.next();
                        // Chips for periods 3 and 4 carry an intValue and match a whole period
                        // entry. Sub-period chips keep intValue 0 and match on floatValue instead.
                        if (filterFiled.intValue == 3 || filterFiled.intValue == 4) {
                            if (filterFiled.intValue == next.period) {
                                iterator.remove();
                                break;
                            }
                            continue;
                        }
                        boolean isBreak = false;
                        // For sub-period chips, the period entries are searched in order and only
                        // the first equal sub-period is removed. For example, removing 0.1 from an
                        // entry that holds only 0.1 leaves it empty, so the entry itself is
                        // removed too.
                        Iterator<InventoryRequestBody.SubPeriod> subPeriodIterator = next.subPeriod.iterator();
                        while (subPeriodIterator.hasNext()) {
                            InventoryRequestBody.SubPeriod subPeriod = subPeriodIterator.next();
                            // A chip is created only when a sub-period equals one of the listed
                            // constants, and it stores that same constant, so this exact
                            // comparison finds the matching entry.
                            if (filterFiled.floatValue == subPeriod.subPeriod) {
                                subPeriodIterator.remove();
                                isBreak = true;
                                break;
                            }
                        }
                        if(isBreak && next.subPeriod.isEmpty()){
                            iterator.remove();
                        }
                        if (isBreak) {
                            break;
                        }
                    }
                } else if ("storageType".equals(filterFiled.fieldName)) {
                    // Only the first entry with the chip's storage type is removed.
                    for (Iterator<InventoryRequestBody.StorageType> iterator = mFilter.storageType.iterator(); iterator.hasNext(); ) {
                        InventoryRequestBody.StorageType next = iterator.next();
                        if (filterFiled.intValue == next.storageType) {
                            iterator.remove();
                            break;
                        }
                    }
                } else if ("emptyGL".equals(filterFiled.fieldName)) {
                    mFilter.emptyGL = 0;
                } else if ("GLCountL".equals(filterFiled.fieldName)) {
                    // The range chip covers both bounds, so both are reset to 0.
                    mFilter.GLCountL = 0;
                    mFilter.GLCountH = 0;
                } else if ("status".equals(filterFiled.fieldName)) {
                    mFilter.status = 0;
                }

                requestRefresh();
                if (mListener != null) {
                    mListener.onItemClick();
                }
            }
        });
    }

    public void requestRefresh() {
        mList.clear();
        // zeroInventory and unitType share one branch chain. When zeroInventory is 1 or 2, its
        // chip is shown and no unit-type chip appears, even if unitType is set.
        if (mFilter.zeroInventory == 1) {
            mList.add(new FilterFiled("库存不为0", "zeroInventory"));
        } else if (mFilter.zeroInventory == 2) {
            mList.add(new FilterFiled("库存为0", "zeroInventory"));
        } else if (mFilter.unitType != 0) {
            String unitTypeText = mFilter.unitType == 1 ? "大单位库存: " : "基本单位库存: ";
            // For unitType 1 with inventoryL 10 and inventoryH 50, the chip reads "大单位库存: 10-50".
            // Any other non-zero unitType uses the base-unit label.
            mList.add(new FilterFiled(unitTypeText + mFilter.inventoryL + "-" + mFilter.inventoryH, "unitType"));
        }
        for (InventoryRequestBody.Period period : mFilter.period) {
            // Periods 3 and 4 get one chip each and their sub-periods are ignored. Any other
            // period gets one chip per recognised sub-period value and none for unrecognised
            // values.
            if (period.period == 3) {
                mList.add(new FilterFiled("限制期",
                        "period", 3));
            } else if (period.period == 4) {
                mList.add(new FilterFiled("过期",
                        "period", 4));
            } else {
                for (InventoryRequestBody.SubPeriod subPeriod : period.subPeriod) {
                    if (subPeriod.subPeriod == 0) {
                        mList.add(new FilterFiled("新期一段",
                                "period", 0.0f));
                    } else if (subPeriod.subPeriod == 0.1f) {
                        mList.add(new FilterFiled("新期二段",
                                "period", 0.1f));
                    } else if (subPeriod.subPeriod == 0.2f) {
                        mList.add(new FilterFiled("新期三段",
                                "period", 0.2f));
                    } else if (subPeriod.subPeriod == 1) {
                        mList.add(new FilterFiled("正期一段",
                                "period", 1.0f));
                    } else if (subPeriod.subPeriod == 1.1f) {
                        mList.add(new FilterFiled("正期二段",
                                "period", 1.1f));
                    } else if (subPeriod.subPeriod == 1.2f) {
                        mList.add(new FilterFiled("正期三段",
                                "period", 1.2f));
                    } else if (subPeriod.subPeriod == 2) {
                        mList.add(new FilterFiled("临期一段",
                                "period", 2.0f));
                    } else if (subPeriod.subPeriod == 2.1f) {
                        mList.add(new FilterFiled("临期二段",
                                "period", 2.1f));
                    } else if (subPeriod.subPeriod == 2.2f) {
                        mList.add(new FilterFiled("临期三段",
                                "period", 2.2f));
                    }
                }
            }
        }
        // Storage types 0, 1 and 2 map to the frozen, chilled and ambient labels. Other values get
        // no chip.
        for (InventoryRequestBody.StorageType storageType : mFilter.storageType) {
            switch (storageType.storageType) {
                case 0:
                    mList.add(new FilterFiled("冷冻", "storageType", 0));
                    break;
                case 1:
                    mList.add(new FilterFiled("冷藏", "storageType", 1));
                    break;
                case 2:
                    mList.add(new FilterFiled("常温", "storageType", 2));
                    break;
            }
        }
        if (mFilter.emptyGL == 1) {
            mList.add(new FilterFiled("有空置货位", "emptyGL"));
        }
        // A chip appears unless both bounds are 0. For example, GLCountL 2 and GLCountH 5 give
        // "2-5个货位".
        if (!(mFilter.GLCountL == 0 && mFilter.GLCountH == 0)) {
            mList.add(new FilterFiled(mFilter.GLCountL + "-" + mFilter.GLCountH + "个货位", "GLCountL"));
        }
        // Status 1 and status 2 each get a chip. Status 0 and any other value show no status chip.
        if (mFilter.status == 1) {
            mList.add(new FilterFiled("上架商品", "status"));
        } else if (mFilter.status == 2) {
            mList.add(new FilterFiled("已下架商品", "status"));
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {

        TextView tv;
        ImageView iv;

        public Holder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv_name);
            iv = (ImageView) itemView.findViewById(R.id.iv);
        }
    }

    public interface FilterItemClickListener {
        void onItemClick();
    }

    /**
     * Each constructor sets at most one of intValue and floatValue, and the other keeps its
     * default of 0.
     */
    private static class FilterFiled {
        String fieldName;
        String text;
        int intValue;
        float floatValue;

        FilterFiled(String text, String fieldName) {
            this.text = text;
            this.fieldName = fieldName;
        }

        FilterFiled(String text, String fieldName, int intValue) {
            this.text = text;
            this.fieldName = fieldName;
            this.intValue = intValue;
        }

        FilterFiled(String text, String fieldName, float floatValue) {
            this.text = text;
            this.fieldName = fieldName;
            this.floatValue = floatValue;
        }
    }

    public void setListener(FilterItemClickListener listener) {
        mListener = listener;
    }
}
