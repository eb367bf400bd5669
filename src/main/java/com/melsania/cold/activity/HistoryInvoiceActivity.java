/*
 * Lists the user's past invoices in a pull-to-refresh, load-more list fetched page by page from
 * the server. initViews attaches the adapter to the shared invoiceBeanList and requests page 1.
 * Refresh and load-more both go through getHistoryInvoice. BaseCallback remembers which kind of
 * request it serves, merges the parsed page into the list and advances mPageNo.
 */
package com.melsania.cold.activity;

import android.support.v7.widget.LinearLayoutManager;

import com.melsania.cold.AppContext;
import com.melsania.cold.AppException;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.recyclerview.YRecyclerView;
import com.melsania.cold.adapter.ChooseWaybillAdapter;
import com.melsania.cold.bean.jsonbean.GetHistoryInvoiceBean;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;

@EActivity(R.layout.activity_history_invoice)
public class HistoryInvoiceActivity extends BaseActivity {

	@ViewById(R.id.recycle_his)
	YRecyclerView recycle_his;

	@App
	AppContext mApplication;

	/**
	 * Next page to request; it is reset to 1 on refresh and incremented after each response that
	 * parses, so after page 1 loads it holds 2.
	 */
	int mPageNo = 1;

	private List<GetHistoryInvoiceBean.invoiceBean> invoiceBeanList = new ArrayList<>();

	@AfterInject
	void afterInject(){

	}

	@AfterViews
	void initViews() {
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(mApplication);
		mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);//设置为垂直布局
		recycle_his.setLayoutManager(mLayoutManager);
		// The adapter is given invoiceBeanList itself, so the callback's in-place clear and
		// addAll, followed by notifyDataSetChanged, is what updates the screen.
		ChooseWaybillAdapter adapter = new ChooseWaybillAdapter(mApplication,2,invoiceBeanList,null);
		recycle_his.setAdapter(adapter);
		recycle_his.setLoadingListener(new YRecyclerView.LoadingListener() {
			@Override
			public void onRefresh() {
				mPageNo = 1;
				getHistoryInvoice(mPageNo,true);

			}

			@Override
			public void onLoadMore() {
				getHistoryInvoice(mPageNo,false);

			}
		});
		getHistoryInvoice(mPageNo,true);

	}

	@Override
	public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
		super.onCreateCustomToolBar(toolBarHelper);
		toolBarHelper.getToolBarTitleText().setText("历史发票");
	}

	//历史发票
	void getHistoryInvoice(int mPageNo,boolean isRefresh) {
		try {
			Map<String, String> map = new HashMap<>();
			map.put("pageNum", "" + mPageNo);
			map.put("pageSize", "" + Constants.DEFAULT_PAGE_SIZE);
			String json = JsonUtil.JsonPost(mApplication, "getHistoryInvoice", map);
			OkHttpUtils
					.postString()
					.url("http://203.0.113.6:9080/cold/api/V3.6")
					.content(json)
					.build()
					.execute(new BaseCallback(isRefresh), Constants.SGET_HISTORY_INVOICE_KEY);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public class BaseCallback extends StringCallback {
		private boolean mIsRefresh;

		public BaseCallback(boolean refresh) {
			mIsRefresh = refresh;
		}

		@Override
		public void onBefore(Request request) {
			super.onBefore(request);
		}

		@Override
		public void onAfter() {
			super.onAfter();
		}

		@Override
		public void onError(Request request, Exception e) {
			AppException.AppError(mApplication, e);
			// A failed request leaves mPageNo and the list unchanged, so the next load-more asks
			// for the same page again.
			if (mIsRefresh) {
				recycle_his.refreshComplete();
			} else {
				recycle_his.loadMoreComplete(true);
			}
		}

		@Override
		public void onResponse(int requestId, String response) {
			switch (requestId) {
				case Constants.SGET_HISTORY_INVOICE_KEY:
					GetHistoryInvoiceBean historyInvoiceBean = JsonUtil.getBean(response, GetHistoryInvoiceBean.class);
					List<GetHistoryInvoiceBean.invoiceBean> datas = new ArrayList<>();
					if (historyInvoiceBean != null){
						if (historyInvoiceBean.getHead() != null){
							// Result 1 supplies the data and result 0 shows the server's message;
							// any other value, or a null bean, head or body, leaves datas empty.
							if (historyInvoiceBean.getHead().getResult() == 1){
								if (historyInvoiceBean.getBody() != null){
									datas = historyInvoiceBean.getBody();
								}
							}else if(historyInvoiceBean.getHead().getResult() == 0){
								ToastUtil.getInstance().showToast(historyInvoiceBean.getHead().getRepMsg());
							}
						}
					}

					if (mIsRefresh) {
						// Clearing only on refresh makes a refresh replace the list and a
						// load-more append to it.
						invoiceBeanList.clear();
						recycle_his.refreshComplete();
					} else {
						recycle_his.loadMoreComplete(true);
					}

					// A short page ends paging: with the default page size of 10, a page of 7
					// items disables further load-more, and an empty page does too.
					if (datas.size() <Constants.DEFAULT_PAGE_SIZE) {//默认10个
						recycle_his.noMoreLoading();
					}

					// Advances even when datas is empty or the result was not 1.
					mPageNo++;
					invoiceBeanList.addAll(datas);
					recycle_his.getAdapter().notifyDataSetChanged();
					break;
			}
		}

		@Override
		public void inProgress(float progress) {
		}
	}

}
