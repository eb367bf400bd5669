/*
 * Shows a dialog-style screen whose visible section and title depend on the integer extra oTyoe,
 * and returns a result only after the user ticks the agreement checkbox. init picks the section
 * once the views exist. The checkbox listener keeps the click flag and the confirm button's look
 * in step, and onClick reads that flag to either finish with a result or refuse with a toast.
 */
package com.melsania.cold.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.utils.ToastUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_hint_lease_dialog)
public class HintLeaseActivity extends Activity{

	@ViewById
	LinearLayout layout_statement,layout_authorization,layout_hint;

	@ViewById
	CheckBox ck_ok;

	@ViewById
	Button btn_close,btn_close2;

	@ViewById
	TextView btn_cancel,btn_ok,tv_title,tv_hint;

	@Extra
	int oTyoe = 0;

	/**
	 * Mirrors the checkbox state; btn_ok only completes the screen while this is true.
	 */
	boolean click = false;

	@AfterViews
	void init(){
		String title = "此功能需要授权";
		// Type 4 shows the hint section with a fixed message but keeps the default title, because
		// title is only reassigned for types 2 and 3.
		if(oTyoe == 1){
			layout_authorization.setVisibility(View.VISIBLE);
			layout_statement.setVisibility(View.GONE);
		}else if(oTyoe == 2){
			title = "免租赁入库说明";
			layout_authorization.setVisibility(View.GONE);
			layout_statement.setVisibility(View.VISIBLE);
		}else if(oTyoe == 3){
			title = "提示";
			layout_authorization.setVisibility(View.GONE);
			layout_hint.setVisibility(View.VISIBLE);
		}else if(oTyoe == 4){
			layout_authorization.setVisibility(View.GONE);
			layout_hint.setVisibility(View.VISIBLE);
			tv_hint.setText("您好，系统检测到您当前有未入库的订单。请您在申请“免租赁入库”方式前，先处理或取消入库订单，完成后再来申请“免租赁入库”方式");
		}
		tv_title.setText(title);
		ck_ok.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				click = isChecked;
				if(isChecked){
					btn_ok.setBackgroundResource(R.drawable.item_background_line_blue_bg_b);
					btn_ok.setTextColor(getResources().getColor(R.color.white));
				}else{
					btn_ok.setBackgroundResource(R.drawable.item_background_line_gray_bg_g);
					btn_ok.setTextColor(getResources().getColor(R.color.gray_six));
				}
			}
		});
	}

	@Click({R.id.btn_cancel,R.id.btn_ok,R.id.btn_close,R.id.ck_ok,R.id.btn_close2})
	void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_close2:
			case R.id.btn_cancel:
			case R.id.btn_close:
				finish();
				break;
			case R.id.btn_ok:
				// With the checkbox unticked the screen stays open and only a toast is shown.
				if(!click){
					ToastUtil.getInstance().showToast("需先同意授权");
					return;
				}
				Intent intent = new Intent();
				intent.putExtra("type",1);
				// The caller receives result code 1 plus the extra type=1; closing through any of
				// the close or cancel buttons finishes without setting a result.
				setResult(1,intent);
				finish();
				break;
		}
	}

}
