/*
 * Provides a confirm/cancel dialog built from layout_dialog. Both constructors call
 * setCusetonDialog, which inflates the layout and looks up every view, so the setters can be used
 * right after construction. Cancel dismisses by default, and Confirm has no handler until
 * setOnPositiveListener is called.
 */
package com.melsania.cold.Views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.utils.DeviceUtils;

public class OkAndCancleDialog extends Dialog {

	private Button mConfirm;
	private Button mCancel;
	private TextView mTitleView;
	private TextView mMessageView;
	private Context mContext;
	private View divideLine;

	public OkAndCancleDialog(Context context){
		super(context, R.style.BaseDialog);
		mContext = context;
		setCusetonDialog();
	}
	public OkAndCancleDialog(Context context, int theme) {
		super(context, theme);
		mContext = context;
		setCusetonDialog();
	}
	
	private void setCusetonDialog(){  
        View mView = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog, null);
        // 宽度为屏幕宽度的75%
        setContentView(mView, new LinearLayout.LayoutParams((int)((double)DeviceUtils.getWidth(mContext)*0.75), LinearLayout.LayoutParams.WRAP_CONTENT));
        setCanceledOnTouchOutside(true);
        mConfirm = (Button)findViewById(R.id.dialog_confirm);
        mCancel = (Button)findViewById(R.id.dialog_cancel);
        mTitleView = (TextView)findViewById(R.id.title);
        divideLine = findViewById(R.id.divide_line);
        mMessageView = (TextView)findViewById(R.id.content);
        
        mCancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
    }  
	public void setTitle(String title){
		// Setting a title also forces the title view visible.
		mTitleView.setVisibility(View.VISIBLE);
		mTitleView.setText(title);
	}
	public void setMessage(String message){
		mMessageView.setText(message);
	}
	/**
	 * The divider is shown and hidden together with the cancel button.
	 */
	public void setCancelBtnVisibility(boolean visible){
		if(visible){
			mCancel.setVisibility(View.VISIBLE);
			divideLine.setVisibility(View.VISIBLE);
		}else{
			mCancel.setVisibility(View.GONE);
			divideLine.setVisibility(View.GONE);
		}
	}
	public void setCancelBtnTitle(String title){
		mCancel.setText(title);
	}
	public void setSureBtnTitle(String title){
		mConfirm.setText(title);
	}
	public Button getCancelBtn(){
		return mCancel;
	}
	
	public void setOnPositiveListener(View.OnClickListener listener){
		mConfirm.setOnClickListener(listener);
	}
	
	/**
	 * This overload takes a View.OnClickListener, not Dialog's cancel listener. It replaces the
	 * default dismiss handler on the cancel button, so the given listener must call dismiss if the
	 * dialog should close.
	 */
	public void setOnCancelListener(View.OnClickListener listener){
		mCancel.setOnClickListener(listener);
	}

}
