/*
 * Shows the user's goods favourites in a list and lets each row be removed. prepareData fetches
 * the list with type goods from COLLECTION_SELECT and hands the parsed CollectBean list to the
 * adapter. When a row's delete is pressed, the adapter calls back through item, which posts to
 * COLLECTION_DELETE and, on success, fetches the whole list again instead of removing the row
 * locally.
 */
package com.elsanix.beauty.ui.mall.myvip.fragment;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.beauty.R;
import com.elsanix.beauty.adapter.ShopCollectAdapter;
import com.elsanix.beauty.adapter.SwipeAdapter;
import com.elsanix.beauty.beans.BaseBean;
import com.elsanix.beauty.network.NetUtils;
import com.elsanix.beauty.ui.BaseFragment;
import com.elsanix.beauty.ui.mall.bean.CollectBean;
import com.elsanix.beauty.ui.mall.utils.Url;

import java.util.List;

/**
 * 宝贝收藏
 */
public class BabyCollectFragment extends BaseFragment implements SwipeAdapter.Delete{

	
	@ViewInject(R.id.lv_store_body)
	private ListView lv_store_body;
	private ShopCollectAdapter shopCollectAdapter;
	
	@Override
	protected void loadViewLayout(LayoutInflater inflater, ViewGroup container) {
		view = inflater.inflate(R.layout.vip_collection_body, null);
	}

	@Override
	protected void setControlBasis() {
		// The adapter must exist before getCollect's success callback runs, since that callback
		// writes straight into it; registering this fragment as its Delete listener routes row
		// deletes to item.
		shopCollectAdapter = new ShopCollectAdapter(getActivity());
		lv_store_body.setAdapter(shopCollectAdapter);
		shopCollectAdapter.setDelete(this);
	}
	@Override
	protected void prepareData() {
		getCollect();
	}
	
	@Override
	public void item(String item_id) {
		deleteCollect(item_id);
	}
	
	/**
	 * 收藏数据
	 */
	private void getCollect() {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params = new RequestParams();
		// The current mall user's id scopes the query, and type goods keeps these favourites apart
		// from the store ones fetched from the same URL.
		params.addQueryStringParameter("userid", application.getMallUserBean().getUserid());
		params.addQueryStringParameter("type", "goods");
		NetUtils.getNetUtils().send(Url.COLLECTION_SELECT, params, new NetUtils.NetBack() {
			
			@Override
			public void onSuccess(BaseBean baseBean) {
				Utils.getUtils().dismissDialog();
				// The response data is a JSON array parsed into CollectBean items, and the
				// adapter's list is replaced as a whole.
				List<CollectBean> list = JSONArray.parseArray(baseBean.getData(), CollectBean.class);
				shopCollectAdapter.setList(list);
			}
			
			@Override
			public void onFailure(String msg) {
				makeText(msg);
				Utils.getUtils().dismissDialog();
			}
		});
	}

	
	/**
	 * 删除收藏
	 */
	private void deleteCollect(String item_id) {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("userid", application.getMallUserBean().getUserid());
		params.addQueryStringParameter("type", "goods");
		params.addQueryStringParameter("item_id", item_id);
		NetUtils.getNetUtils().send(Url.COLLECTION_DELETE, params, new NetUtils.NetBack() {
			
			@Override
			public void onSuccess(BaseBean baseBean) {
				// The progress dialog shown for the delete stays up here; getCollect shows it
				// again, and either of its callbacks dismisses it.
				makeText("删除成功");
				getCollect();
			}
			
			@Override
			public void onFailure(String msg) {
				makeText(msg);
				Utils.getUtils().dismissDialog();
			}
		});
	}
}
