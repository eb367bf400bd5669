/*
 * Screen for entering cargo shipment details: toggles for door pickup and home delivery,
 * cash-on-delivery and invoice toggles, inputs for piece count, weight and volume, and a list of
 * cargo rows. afterInject fills mDatas with three placeholder labels before any view exists;
 * initViews then gives the RecyclerView a FullyLinearLayoutManager and a CargoesAdapter that holds
 * that same list. All clicks go through one onClick switch: the back icon finishes, the toggles
 * show or hide related views, and the delivery-time row opens SelectTransportTimeActivity_ for a
 * result under TIME_CODE; the other listed ids reach default and do nothing.
 */
package com.melsania.cold.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.FullyLinearLayoutManager;
import com.melsania.cold.utils.Logger;
import com.melsania.cold.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_transport_cargoes)
public class TransportCargoesActivity extends BaseActivity {

    /**
     * Request code for the delivery-time screen, used to tell its result apart in
     * onActivityResult.
     */
    private static final int TIME_CODE = 0;

    @ViewById(R.id.cbfa_checkbox)
    ToggleButton cbfa_checkbox;//方选中否

    @ViewById(R.id.cbshou_checkbox)
    ToggleButton cbshou_checkbox;//收选中否

    @ViewById(R.id.tv_fa_why)
    TextView tv_fa_why;

    @ViewById(R.id.tv_shou_why)
    TextView tv_shou_why;

    //件数
    @ViewById(R.id.et_num)
    EditText et_num;
    //重量
    @ViewById(R.id.et_wet)
    EditText et_wet;
    //体积
    @ViewById(R.id.et_vom)
    EditText et_vom;

    @ViewById(R.id.cargoes_recycle)
    RecyclerView cargoes_recycle;

    @ViewById(R.id.rl_invaoice_if)
    RelativeLayout rl_invaoice_if;

    //代收货款
    @ViewById(R.id.cod_checkbox)
    ToggleButton cod_checkbox;

    @ViewById(R.id.cod_checkbox_voi)
    ToggleButton cod_checkbox_voi;

    @App
    AppContext mApplication;


    /**
     * Filled once in afterInject and handed to the adapter by reference, so later changes show
     * only after the adapter is notified.
     */
    private List<String> mDatas = new ArrayList<>();

    /**
     * Must run before initViews, because the adapter reads this list; with the loop bound of 3 it
     * adds labels ending in 0, 1 and 2.
     */
    @AfterInject
    void afterInject() {
        // initialize the items list
        for (int i = 0; i < 3; i++) {
            mDatas.add("条目：" + i);
        }
    }


    @AfterViews
    void initViews() {
        // ADJUST_PAN shifts the window so a focused EditText stays above the keyboard instead of
        // resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);


        // The layout manager is built with the application context rather than this activity.
        FullyLinearLayoutManager manager = new FullyLinearLayoutManager(mApplication);
        cargoes_recycle.setLayoutManager(manager);
        CargoesAdapter adapter = new CargoesAdapter();
        // getItemCount will report mDatas.size(), which is 3 after afterInject.
        adapter.setDatas(mDatas);
        Logger.e("mdatas"+mDatas);
        Logger.e("mdatas"+mDatas.size());

        cargoes_recycle.setAdapter(adapter);

    }

    /**
     * A ToggleButton flips its own state before its click listener runs, so isChecked is the new
     * state: checked hides the pickup reason text, unchecked shows it with a fixed label.
     */
    private void setCheckBoxState(){
        if (cbfa_checkbox.isChecked()) {
            cbfa_checkbox.setChecked(true);
            ToastUtil.getInstance().showToast("未选中");
            tv_fa_why.setVisibility(View.GONE);
        }else {
            cbfa_checkbox.setChecked(false);
            tv_fa_why.setVisibility(View.VISIBLE);
            tv_fa_why.setText("上门收货原因");
            ToastUtil.getInstance().showToast("选中");
        }
    }


    /**
     * Same pattern as setCheckBoxState, applied to the delivery toggle and tv_shou_why.
     */
    private void setCheckBoxStateshou(){
        if (cbshou_checkbox.isChecked()) {
            Logger.e("TAG","cbshou_checkbox"+cbshou_checkbox.isChecked());
            cbshou_checkbox.setChecked(true);
            tv_shou_why.setVisibility(View.GONE);
            ToastUtil.getInstance().showToast("未选中");
        }else {
            Logger.e("TAG","cbshou_checkbox"+cbshou_checkbox.isChecked());
            cbshou_checkbox.setChecked(false);
            tv_shou_why.setVisibility(View.VISIBLE);
            tv_shou_why.setText("送货上门原因");
            ToastUtil.getInstance().showToast("选中");
        }
    }



    /**
     * Every id here gets a click listener forwarding to this method; ids with no case below reach
     * default.
     */
    @Click({R.id.iv_fanhui,
    R.id.cbfa_checkbox,
    R.id.cbshou_checkbox,
     R.id.rl_shipper_layout,
     R.id.rl_shipper_fill_in_layou,
     R.id.rl_consignee_layout,
     R.id.rl_consignee_fill_layout,
     R.id.rl_delivery_time,
     R.id.rl_aging_products,
     R.id.rl_choose_car,
     R.id.rl_personality_requirements,
     R.id.cod_checkbox,
     R.id.cod_checkbox_voi
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_fanhui:
                finish();
                break;
            case R.id.cbfa_checkbox:
                setCheckBoxState();
                break;
            case R.id.cbshou_checkbox:
                setCheckBoxStateshou();
                break;
            case R.id.cod_checkbox:
                // The cash-on-delivery toggle controls the invoice row: checked hides
                // rl_invaoice_if, unchecked shows it.
                if (cod_checkbox.isChecked()) {
                    cod_checkbox.setChecked(true);
                    rl_invaoice_if.setVisibility(View.GONE);
                    ToastUtil.getInstance().showToast("未选中");
                }else {
                    cod_checkbox.setChecked(false);
                    rl_invaoice_if.setVisibility(View.VISIBLE);
                    ToastUtil.getInstance().showToast("选中");
                }
                break;
            // For this toggle only a toast is shown; no other view changes.
            case R.id.cod_checkbox_voi:
                if (cod_checkbox_voi.isChecked()) {
                    cod_checkbox_voi.setChecked(true);
                    ToastUtil.getInstance().showToast("未选中");
                }else {
                    cod_checkbox_voi.setChecked(false);
                    ToastUtil.getInstance().showToast("选中");
                }
                break;
            //配送时间
            case R.id.rl_delivery_time:
                // The result comes back through onActivityResult with TIME_CODE as its request
                // code.
                Intent Transportwanttime = new Intent(this, SelectTransportTimeActivity_.class);
                Transportwanttime.putExtra("business_type", "0");
                startActivityForResult(Transportwanttime, TIME_CODE);
                break;
            default:
                break;
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode==RESULT_OK&&data!=null) {
            return;
        }
    }

    @Override
    protected boolean isLoadToolbar() {
        return false;
    }


    /**
     * Caches the single text view of list_layout so each bind skips a view lookup.
     */
    public class CargoesViewHolder extends RecyclerView.ViewHolder {
        private TextView cargoes_nane;


        private CargoesViewHolder(View itemView) {
            super(itemView);

             cargoes_nane = itemView.findViewById(R.id.cargoes_nane);

        }
    }



    /**
     * Inner class so it can build CargoesViewHolder, which is itself inner and needs the enclosing
     * activity.
     */
    class CargoesAdapter extends RecyclerView.Adapter<TransportCargoesActivity.CargoesViewHolder> {
        private List<String> mDatas = new ArrayList<>();

        @Override
        public TransportCargoesActivity.CargoesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with a null parent drops the root's layout params, so the next line sets
            // full width and content height explicitly.
            View view = View.inflate(parent.getContext(), R.layout.list_layout, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            return new TransportCargoesActivity.CargoesViewHolder(view);
        }

        public void setDatas(List<String> mDatas) {

            this.mDatas = mDatas;
        }

        @Override
        public void onBindViewHolder(TransportCargoesActivity.CargoesViewHolder holder, int position) {

            // position lies in 0 to getItemCount() - 1; the list must not shrink without notifying
            // the adapter, or get throws.
            holder.cargoes_nane.setText(mDatas.get(position));

        }

        @Override
        public int getItemCount() {

            return mDatas.size();
        }
    }

}
