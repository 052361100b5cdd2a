/*
 * Shows logistics details from a bundled HTML page in a WebView, with a grid of items on sale
 * below it, fetched from INDEX_SELLING. prepareData loads the page, attaches the
 * HomeMenuSellAdapter, then calls getSelling(). The success callback of getSelling() fills that
 * adapter.
 */
package com.elsanix.beauty.ui.mall.myvip;

import android.webkit.WebView;

import com.alibaba.fastjson.JSONArray;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.mutils.views.MyGridView;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.BaseBean;
import com.elsanix.beauty.network.NetUtils;
import com.elsanix.beauty.ui.BaseUI;
import com.elsanix.beauty.ui.mall.adapter.HomeMenuSellAdapter;
import com.elsanix.beauty.ui.mall.bean.HomeMenuSellBean;
import com.elsanix.beauty.ui.mall.utils.Url;

import java.util.List;

@ContentView(R.layout.logistics_detial)
/**
 * 物流详情 
 */
public class LogisticsDetialUI extends BaseUI {
	@ViewInject(R.id.wv_logistics_detial)
	private WebView wv_logistics_detial;

	private HomeMenuSellAdapter<HomeMenuSellBean> hmsdapter;
	@ViewInject(R.id.mgv_logistcs_Selling)
	private MyGridView mgv_logistcs_Selling;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("物流详情");
	}

	@Override
	protected void prepareData() {
		// The page comes from the app's assets folder, so it shows without network access.
		wv_logistics_detial.loadUrl("file:///android_asset/logistics.html");
		wv_logistics_detial.getSettings().setJavaScriptEnabled(true);
		hmsdapter = new HomeMenuSellAdapter<HomeMenuSellBean>();
		mgv_logistcs_Selling.setAdapter(hmsdapter);
		getSelling();
	}

	/* 获取在售产品 */
	private void getSelling() {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params = new RequestParams();
		// An empty RequestParams is sent, so the request carries no filter or user id.
		NetUtils.getNetUtils().send(Url.INDEX_SELLING, params,
				new NetUtils.NetBack() {

					@Override
					public void onSuccess(BaseBean baseBean) {
						Utils.getUtils().dismissDialog();
						List<HomeMenuSellBean> list = JSONArray.parseArray(
								baseBean.getData(), HomeMenuSellBean.class);
						hmsdapter.setList(list);
						System.out.println("-----------> " + baseBean.getData());
					}

					@Override
					public void onFailure(String msg) {
						// On failure the message is shown and the grid keeps its previous
						// contents.
						makeText(msg);
						Utils.getUtils().dismissDialog();
					}
				});
	}
}
