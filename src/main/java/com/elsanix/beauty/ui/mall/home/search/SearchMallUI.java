/*
 * Shows the stores matching the text passed in the intent extra "context". getResult sends that
 * text as storename, with type "2", to Url.INDEX_SEARCH. On success it parses the response's data
 * field as a JSON array of SearchMallBean and hands the list to the adapter that setControlBasis
 * attached to the list view. A progress dialog covers the request and is dismissed in both
 * callbacks.
 */
package com.elsanix.beauty.ui.mall.home.search;

import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.BaseBean;
import com.elsanix.beauty.network.NetUtils;
import com.elsanix.beauty.ui.BaseUI;
import com.elsanix.beauty.ui.mall.adapter.SearchMallAdapter;
import com.elsanix.beauty.ui.mall.bean.SearchMallBean;
import com.elsanix.beauty.ui.mall.utils.Url;

import java.util.List;

/**
 * SearchMallActivity
 */
@ContentView(R.layout.mall_search_mall)
public class SearchMallUI extends BaseUI  {
	@ViewInject(R.id.lv_mall_search_mall)
	private ListView lv_mall_search_mall;

	/** 适配器 */
	private SearchMallAdapter<SearchMallBean> searchMallAdapter;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		// The success callback writes into this adapter, so it has to exist before getResult's
		// response arrives.
		searchMallAdapter = new SearchMallAdapter<SearchMallBean>();
		searchMallAdapter.setActivity(getActivity());
		lv_mall_search_mall.setAdapter(searchMallAdapter);
	}

	@Override
	protected void prepareData() {
		getResult();
	}

	/**
	 * 获得搜索数据
	 */
	private void getResult() {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("type", "2");
		// SearchUI puts this extra with the trimmed input when the store search type is selected.
		params.addQueryStringParameter("storename", getIntent().getStringExtra("context"));
		NetUtils.getNetUtils().send(Url.INDEX_SEARCH, params, new NetUtils.NetBack() {

			@Override
			public void onSuccess(final BaseBean baseBean) {
				Utils.getUtils().dismissDialog();
				List<SearchMallBean> list = JSONArray.parseArray(baseBean.getData(), SearchMallBean.class);
				searchMallAdapter.setList(list);
				System.out.println("-----------> " + baseBean.getData());
			}

			@Override
			public void onFailure(String msg) {
				makeText(msg);
				Utils.getUtils().dismissDialog();
			}
		});
	}

}
