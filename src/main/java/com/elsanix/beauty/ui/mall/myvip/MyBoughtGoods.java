/*
 * Lists the orders the signed-in mall user has bought and lets each one be deleted. getGoods
 * fetches them by user id and replaces the adapter's list. The adapter reports a delete through
 * the Delete callback item, which sends one delete request and then calls getGoods to reload on
 * success. The list loads once in prepareData, not on every resume.
 */
package com.elsanix.beauty.ui.mall.myvip;

import android.widget.ImageView;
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
import com.elsanix.beauty.ui.mall.adapter.BoughtAdapter;
import com.elsanix.beauty.ui.mall.bean.OrderInfoBean;
import com.elsanix.beauty.ui.mall.utils.Url;

import java.util.List;

/**
 * 我买过的商品
 */
@ContentView(R.layout.vip_myboughtgoods)
public class MyBoughtGoods extends BaseUI implements BoughtAdapter.Delete {
	@ViewInject(R.id.back)
	private ImageView back; // 返回
	@ViewInject(R.id.lv_store_body)
	private ListView lv_store_body;
	private BoughtAdapter<OrderInfoBean> boughtAdapter;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("我买过的商品");
	}

	@Override
	protected void prepareData() {
		getGoods();
		boughtAdapter = new BoughtAdapter<OrderInfoBean>();
		lv_store_body.setAdapter(boughtAdapter);
		boughtAdapter.setDelete(this);
	}

	/**
	 * 获得我买过的商品
	 */
	private void getGoods() {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams requestParams = new RequestParams();

		requestParams.addQueryStringParameter("userid", application.getMallUserBean().getUserid());

		NetUtils.getNetUtils().send(Url.MY_BOUGHT, requestParams, new NetUtils.NetBack() {

			@Override
			public void onSuccess(BaseBean baseBeans) {
				Utils.getUtils().dismissDialog();
				// The data is a JSON array of OrderInfoBean; the full list replaces the adapter's
				// contents, so a deleted order is gone after the reload.
				List<OrderInfoBean> orderInfos = JSONArray.parseArray(baseBeans.getData(), OrderInfoBean.class);
				boughtAdapter.setList(orderInfos);
				System.out.println("-----------> " + baseBeans.getData());
			}

			@Override
			public void onFailure(String errmsg) {
				makeText(errmsg);
				Utils.getUtils().dismissDialog();
			}
		});
	}

	// Delete
	@Override
	public void item(String order_id) {
		// The adapter supplies the row's order id, which is sent as the "orderid" query parameter.
		delete(order_id);
	}

	/**
	 * 删除接口
	 * 
	 * @param orderid
	 */
	private void delete(String orderid) {
		// On failure this dialog is dismissed below; on success it stays up until getGoods's
		// callback dismisses it.
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams requestParams = new RequestParams();
		requestParams.addQueryStringParameter("orderid", orderid);

		NetUtils.getNetUtils().send(Url.ORDER_DELETE, requestParams, new NetUtils.NetBack() {

			@Override
			public void onSuccess(BaseBean baseBeans) {
				// The toast shows before the reload starts, so it appears while the old list is
				// still on screen.
				makeText("删除成功");
				getGoods();
			}

			@Override
			public void onFailure(String errmsg) {
				makeText(errmsg);
				Utils.getUtils().dismissDialog();
			}
		});
	}

}
