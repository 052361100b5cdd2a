/*
 * Shows one store's goods that match a name. It reads the "goodsname" and "soried" extras set by
 * MallUI's search action and shows the name in a box that cannot be edited. prepareData's
 * getGcategory sends both to STORE_SEARCH and loads the result into the grid adapter. Tapping an
 * item opens GoodUI with its goods_id.
 */
package com.elsanix.beauty.ui.mall.home.search;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.lidroid.mutils.adapter.OnItemGridClickListener;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.beauty.R;
import com.elsanix.beauty.adapter.SearchGoodGridAdapter;
import com.elsanix.beauty.beans.BaseBean;
import com.elsanix.beauty.network.NetUtils;
import com.elsanix.beauty.ui.BaseUI;
import com.elsanix.beauty.ui.mall.bean.GcategoryDetialBean;
import com.elsanix.beauty.ui.mall.home.GoodUI;
import com.elsanix.beauty.ui.mall.utils.Url;

import java.util.List;

/**
 * 搜索列表
 */
@ContentView(R.layout.classify_detial)
public class SearchMallGoodUI extends BaseUI implements OnItemGridClickListener<GcategoryDetialBean>{
	@ViewInject(R.id.lv_mall_search_good)
	private ListView lv_mall_search_good;
	@ViewInject(R.id.et_classfy_detial)
	private EditText et_classfy_detial;
	private SearchGoodGridAdapter<GcategoryDetialBean> searchGoodGridAdapter;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		et_classfy_detial.setText(getIntent().getStringExtra("goodsname"));
		// Disabled so the query shown always matches the request; a new search needs going back to
		// the store page.
		et_classfy_detial.setEnabled(false);
		searchGoodGridAdapter=new SearchGoodGridAdapter<GcategoryDetialBean>(2);
		searchGoodGridAdapter.setOnItemGridClickListener(this);
		lv_mall_search_good.setAdapter(searchGoodGridAdapter);
		
	}

	@Override
	protected void prepareData() {
		getGcategory();
	}

	
	/**
	 * Fetches the store's matching goods, showing a progress dialog that both callbacks dismiss.
	 */
	private void getGcategory(){
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params =new RequestParams();
		// Both values come straight from the launching intent; nothing is sent from the edit box.
		params.addQueryStringParameter("soried", getIntent().getStringExtra("soried"));
		params.addQueryStringParameter("goodsname", getIntent().getStringExtra("goodsname"));
		NetUtils.getNetUtils().send(Url.STORE_SEARCH, params, new NetUtils.NetBack() {
			@Override
			public void onSuccess(BaseBean baseBean) {
				Utils.getUtils().dismissDialog();
				
				List<GcategoryDetialBean> list=JSONArray.parseArray(baseBean.getData(), GcategoryDetialBean.class);
				// Replaces the adapter's whole list with the parsed result.
				searchGoodGridAdapter.setList(list);
			}
			
			@Override
			public void onFailure(String msg) {
				makeText(msg);
				Utils.getUtils().dismissDialog();
			}
		});
	}
	@Override
	public void OnItemClick(GcategoryDetialBean detail, int position) {
		Intent intent=new Intent(getActivity(), GoodUI.class);
		intent.putExtra("goods_id", detail.getGoods_id());
		startActivity(intent);
	}

}
