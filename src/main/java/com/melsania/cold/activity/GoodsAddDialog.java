/*
 * Dialog-style screen that reshapes one layout by selectType: 0 shows a confirm panel, and the
 * other handled values show a text field with their own title, hint, input type and result code.
 * Confirming the panel returns 103, either cancel returns 100, and confirming text returns
 * requestCode with the trimmed text under "strName". oType only matters for the panel, where 1
 * swaps in the deletion message.
 */
package com.melsania.cold.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.R;
import com.melsania.cold.utils.StringUtils;
import com.melsania.cold.utils.ToastUtil;

import java.util.regex.Pattern;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_goods_add_dialog)
public class GoodsAddDialog extends Activity {
	@ViewById
	LinearLayout layout_pic, layout_name;
	@ViewById
	TextView tv_cancel, tv_ok, tv_name_cancel, tv_name_ok, tv_content, tv_hint, tv_name;
	
	@ViewById
	EditText edt_name;
	
	@App
	AppContext mApplication;
	
	/**
	 * Values outside 0 to 7 match no case and leave the layout as inflated.
	 */
	@Extra
	int selectType; //0：提示框  ；2：修改保质期；3：货号
	@Extra
	int oType;
	
	/**
	 * Result code for text confirms; cases 4, 6 and 7 never assign it, so tv_name_ok returns the
	 * default 0 for them.
	 */
	int requestCode;
	
	@AfterViews
	void init() {
		switch (selectType) {
			case 0:
				layout_pic.setVisibility(View.VISIBLE);
				if (oType == 1) {
					tv_content.setText("删除商品后，您将无法回复该商品信息");
				}
				break;
			case 1:
				layout_pic.setVisibility(View.GONE);
				layout_name.setVisibility(View.VISIBLE);
				requestCode = 104;
				break;
			case 2:
				//修改保质期
				layout_pic.setVisibility(View.GONE);
				layout_name.setVisibility(View.VISIBLE);
				tv_hint.setVisibility(View.GONE);
				tv_name.setText("请输入商品保质期信息:");
				edt_name.setHint("商品保质期信息");
				// Number class without the decimal flag, so only digits can be typed.
				edt_name.setInputType(InputType.TYPE_CLASS_NUMBER);
				requestCode = 105;
				break;
			case 3:
				//货号
				layout_pic.setVisibility(View.GONE);
				layout_name.setVisibility(View.VISIBLE);
				// Returning "" drops the inserted chunk and null keeps it. Every character
				// of each chunk is tested, and CJK ideographs are rejected. The regex is
				// needed because Character.isLetterOrDigit accepts Chinese characters.
				InputFilter alphaNumFilter = new InputFilter() {
					@Override
					public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
											   int dstart, int dend) {
						String regex = "^[\u4E00-\u9FA5]+$";
						// Tested against the whole source, not just start to end, and matches only
						// an all-Chinese chunk; mixed chunks such as "a中" are caught by the loop
						// below.
						boolean isChinese = Pattern.matches(regex, source.toString());
						if (source.length() == 0) {
							return "";
						} else if (isChinese){
							return "";
						}
						// Example: "Ab12" passes every check and is kept; "Ab-1" is dropped whole
						// because '-' is not a letter or digit.
						for (int i = start; i < end; i++) {
							if (!Character.isLetterOrDigit(source.charAt(i))
									|| Pattern.matches(regex, String.valueOf(source.charAt(i)))) {
								return "";
							}
						}
						return null;
					}
				};
				// Filters run in array order, so the character check sees each chunk before the
				// 15-character cap trims it.
				edt_name.setFilters(new InputFilter[]{alphaNumFilter, new InputFilter.LengthFilter(15)});
				tv_name.setText("请输入商品货号:");
				edt_name.setHint("商品货号");
				// Visible-password variation keeps the typed characters unmasked in this text
				// field.
				edt_name.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				requestCode = 106;
				break;
			case 4:
				//修改商品价格
				layout_pic.setVisibility(View.GONE);
				tv_content.setVisibility(View.GONE);
				layout_name.setVisibility(View.VISIBLE);
				tv_name.setText("修改价格");
				edt_name.setHint("请输入价格");
				edt_name.setInputType(InputType.TYPE_CLASS_NUMBER);
				break;
			case 5:
				//商品备注
				requestCode = 109;
				layout_pic.setVisibility(View.GONE);
				layout_name.setVisibility(View.VISIBLE);
				tv_content.setText("请输入商品的备注信息");
				tv_name.setText("商品备注修改");
                tv_hint.setVisibility(View.GONE);
				edt_name.setHint("请输入备注信息");
				break;
			case 6:
				//新建商品分类
				layout_pic.setVisibility(View.GONE);
				layout_name.setVisibility(View.VISIBLE);
				tv_content.setText("商品分类名称");
				tv_name.setText("新建商品分类");
                tv_hint.setVisibility(View.GONE);
				break;
			case 7:
				//新建商品品牌
				layout_pic.setVisibility(View.GONE);
				layout_name.setVisibility(View.VISIBLE);
				tv_content.setText("商品品牌名称");
				tv_name.setText("新建商品品牌");
                tv_hint.setVisibility(View.GONE);
				break;
		}
	}
	
	@Click({R.id.tv_cancel, R.id.tv_ok, R.id.tv_name_cancel, R.id.tv_name_ok, 2131296560})
	void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_name_ok: {
				// Trimming comes before both checks, so whitespace-only input counts as empty and
				// the 15-character limit applies to the trimmed text.
				String strName = edt_name.getText().toString().trim();
				if (StringUtils.isEmpty(strName)) {
					ToastUtil.getInstance().showToast("请输入内容");
					return;
				}else if(selectType==3 && strName.length()>15){
					ToastUtil.getInstance().showToast("货号长度最多15位");
					return;
				}
				
				Intent intent = new Intent();
				intent.putExtra("strName", strName);
				setResult(requestCode, intent);
				finish();
			}
			break;
			case R.id.tv_name_cancel:
				// Both cancel buttons return the same code and no data.
				setResult(100);
				finish();
				break;
			case R.id.tv_cancel:
				setResult(100);
				finish();
				break;
			case R.id.tv_ok:
				//确定 删除
				setResult(103);
				finish();
				break;
		}
	}
	
}
