/*
 * A BaseDialog subclass whose content is the dialog_info layout, holding a YRecyclerView and a
 * confirm button found during initContentView. Button outcomes go to the
 * BaseDialog.OnClickListener given to the constructor. Each instance creates its own
 * Chcek_gl_DialongAdapter when it is constructed.
 */
package com.melsania.cold.Views.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.melsania.cold.R;
import com.melsania.cold.Views.recyclerview.YRecyclerView;
import com.melsania.cold.adapter.Chcek_gl_DialongAdapter;

public class Chcek_gl_Dialong extends BaseDialog {
    /**
     * These fields hold this instance's views, set by its initContentView.
     */
    private YRecyclerView rv_list;
    private Button btn_sure;
    Chcek_gl_DialongAdapter mAdApter = new Chcek_gl_DialongAdapter();

    public Chcek_gl_Dialong(Context context, BaseDialog.OnClickListener clickListener) {
        super(context, clickListener);
        this.btn_sure = btn_sure;
    }

    @Override
    View initContentView() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the root element's layout params are not applied until the
        // view is attached.
        View layout = inflater.inflate(R.layout.dialog_info, null);
        rv_list = layout.findViewById(R.id.rv_list);
        btn_sure = layout.findViewById(R.id.btn_sure);
        return layout;
    }


    public interface OnConfirmListener {
        void onClick(String str);
    }

}
