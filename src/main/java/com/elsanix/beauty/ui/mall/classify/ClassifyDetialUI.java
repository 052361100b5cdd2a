/*
 * Lists the goods under one category or brand and opens a goods page when an item is tapped.
 * setControlBasis puts the "title" extra into the search box and attaches the adapter. prepareData
 * then sends one request, and a successful response replaces the adapter's list. The "type" and
 * "id" intent extras decide both the query parameter and the URL.
 */
package com.elsanix.beauty.ui.mall.classify;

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

//分类 详情
@ContentView(R.layout.classify_detial)
public class ClassifyDetialUI extends BaseUI implements OnItemGridClickListener<GcategoryDetialBean> {

	@ViewInject(R.id.et_classfy_detial)
	private EditText et_classfy_detial;
	@ViewInject(R.id.lv_mall_search_good)
	private ListView lv_mall_search_good;
	
	private SearchGoodGridAdapter<GcategoryDetialBean> searchGoodGridAdapter;
	
	@Override
	protected void setControlBasis() {
		et_classfy_detial.setText(getIntent().getStringExtra("title"));
		
		searchGoodGridAdapter = new SearchGoodGridAdapter<GcategoryDetialBean>(2);
		searchGoodGridAdapter.setOnItemGridClickListener(this);
		lv_mall_search_good.setAdapter(searchGoodGridAdapter);
	}

	
	@Override
	protected void prepareData() {
		getGcategory();
	}

	
	//获取分类下的商品
		private void getGcategory(){
			Utils.getUtils().showProgressDialog(getActivity(), null);//显示加载框
			RequestParams params = new RequestParams();
			// A "type" of "1" sends id as brand; any other value, including a missing extra, sends
			// it as cateid.
			if(!"1".equals(getIntent().getStringExtra("type"))){
				params.addQueryStringParameter("cateid", getIntent().getStringExtra("id"));
			}else{
				params.addQueryStringParameter("brand", getIntent().getStringExtra("id"));
			}
			// Only type "2" uses GCATEGORY_SEARCH. For example, "1" gives brand with
			// GCATEGORY_BRAND, "2" gives cateid with GCATEGORY_SEARCH, and a missing type gives
			// cateid with GCATEGORY_BRAND.
			NetUtils.getNetUtils().send("2".equals(getIntent().getStringExtra("type"))?Url.GCATEGORY_SEARCH:Url.GCATEGORY_BRAND, params,new NetUtils.NetBack() {
				@Override
				public void onSuccess(BaseBean bb) {
					Utils.getUtils().dismissDialog();//终止弹出加载框
					// Parses the data string as a JSON array of GcategoryDetialBean, and that list
					// replaces the adapter contents.
					List<GcategoryDetialBean> jsonToList = JSONArray.parseArray(bb.getData(), GcategoryDetialBean.class);
					searchGoodGridAdapter.setList(jsonToList);
				}
				
				@Override
				public void onFailure(String string) {
					// The error text is shown before the loading dialog is closed, so every
					// response path closes the dialog.
					makeText(string);
					Utils.getUtils().dismissDialog();//终止弹出加载框
				}
		});
	}

	
	@Override
	public void OnItemClick(GcategoryDetialBean t, int position) {
		Intent intent = new Intent(getActivity(),GoodUI.class);
		// The goods page receives only goods_id and looks up the rest itself.
		intent.putExtra("goods_id", t.getGoods_id());
		startActivity(intent);
	}

	@Override
	protected void back() {
		finish();
	}
	
}
