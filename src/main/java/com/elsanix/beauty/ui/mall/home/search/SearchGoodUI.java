/*
 * Lists goods found by a search and refines them by price order and region. setControlBasis builds
 * a price popup and a filter popup, both using this activity as click and dismiss listener, and
 * starts Baidu location; prepareData runs getResult. getResult sends the "context" extra as
 * goodsname along with the current paixu and regionname. Picking a price order or confirming a
 * region updates one of those fields and reruns getResult. The filter popup opens only after its
 * hot-city and province lists have been fetched in turn, and the first location fix fills in its
 * province.
 */
package com.elsanix.beauty.ui.mall.home.search;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONArray;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lidroid.mutils.adapter.OnItemGridClickListener;
import com.lidroid.mutils.utils.Log;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.beauty.R;
import com.elsanix.beauty.adapter.SearchGoodGridAdapter;
import com.elsanix.beauty.beans.BaseBean;
import com.elsanix.beauty.network.NetUtils;
import com.elsanix.beauty.pop.SearchGoodPriceUpPopUtils;
import com.elsanix.beauty.pop.SearchGoodSaixunUpPopUtils;
import com.elsanix.beauty.ui.BaseUI;
import com.elsanix.beauty.ui.mall.bean.CityBean;
import com.elsanix.beauty.ui.mall.bean.GcategoryDetialBean;
import com.elsanix.beauty.ui.mall.home.GoodUI;
import com.elsanix.beauty.ui.mall.utils.Url;

import java.util.List;

/***
 * 搜索出来的商品列表页面
 */
@ContentView(R.layout.mall_search_good)
public class SearchGoodUI extends BaseUI implements PopupWindow.OnDismissListener,View.OnClickListener,OnItemGridClickListener<GcategoryDetialBean>{

	@ViewInject(R.id.cb_search_price)
	private CheckBox cb_search_price;
	@ViewInject(R.id.cb_search_saixuan)
	private CheckBox cb_search_saixuan;
	@ViewInject(R.id.lv_mall_search_good)
	private ListView lv_mall_search_good;
	private SearchGoodPriceUpPopUtils searchGoodPriceUpPopUtils;
	private SearchGoodSaixunUpPopUtils searchGoodSaixunUpPopUtils;
	private SearchGoodGridAdapter<GcategoryDetialBean> searchGoodGridAdapter;

	/**
	 * Both start empty and are sent only when non-empty; they persist across searches, so a chosen
	 * price order stays applied when a region is added.
	 */
	private String paixu="";
	private String regionname="";
	/**
	 * Created in initLocation and stopped on the first fix and in onDestroy; the relocate button
	 * starts it again.
	 */
	public LocationClient mLocationClient = null;
    public BDLocationListener myListener = new MyLocationListener();

	@Override
	protected void back() {
		finish();
		
	}

	@Override
	protected void onDestroy() {
		// The null check covers teardown before initLocation has created the client.
		if(mLocationClient!=null){
			mLocationClient.stop();
		}
		super.onDestroy();
	}

	@Override
	protected void setControlBasis() {
		searchGoodPriceUpPopUtils=new SearchGoodPriceUpPopUtils(getActivity());
		searchGoodSaixunUpPopUtils=new SearchGoodSaixunUpPopUtils(getActivity());
		searchGoodPriceUpPopUtils.setOnDismissListener(this);
		searchGoodSaixunUpPopUtils.setOnDismissListener(this);
		searchGoodSaixunUpPopUtils.setClickListener(this);
		searchGoodPriceUpPopUtils.setClickListener(this);
		searchGoodGridAdapter=new SearchGoodGridAdapter<GcategoryDetialBean>(2);
		lv_mall_search_good.setAdapter(searchGoodGridAdapter);
		// Taps on grid items come back to OnItemClick.
		searchGoodGridAdapter.setOnItemGridClickListener(this);
		initLocation();
	}

	@Override
	protected void prepareData() {
		getResult();
	}

	/***
	 * 点击价格筛选
	 */
	@OnClick(R.id.cb_search_price)
	private void showPrice(View v){
		searchGoodPriceUpPopUtils.showAsDropDown(cb_search_price);
	}
	/***
	 * 点击综合筛选
	 */
	@OnClick(R.id.cb_search_saixuan)
	private void showSaixuan(View v){
		// Both city lists must be present; if either is missing, getHotCity chains into
		// getProvinceCity, which shows the popup once both are loaded.
		if(searchGoodSaixunUpPopUtils.getHotCity() == null ||searchGoodSaixunUpPopUtils.getProvinceCity()==null ){
			getHotCity();
		}else{
			searchGoodSaixunUpPopUtils.showAsDropDown(cb_search_saixuan);
		}
	}
	@Override
	public void onDismiss() {
		// Dismissing either popup unchecks both boxes, so a checked box appears only while its
		// popup is open.
		cb_search_price.setChecked(false);
		cb_search_saixuan.setChecked(false);
	}
	
	/**
	 * 获取热门城市列表
	 */
	private void getHotCity(){
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params =new RequestParams();
		NetUtils.getNetUtils().send(Url.INDEX_HOT, params, new NetUtils.NetBack() {
			@Override
			public void onSuccess(BaseBean baseBean) {
				// On success this dialog is left open; getProvinceCity opens its own and dismisses
				// it on its success.
				getProvinceCity();
				// The hot list is parsed and stored only after the province request has been
				// started.
				List<CityBean> provinceCitys=JSONArray.parseArray(baseBean.getData(), CityBean.class);
				searchGoodSaixunUpPopUtils.setHotCity(provinceCitys);
			}
			@Override
			public void onFailure(String msg) {
				makeText(msg);
				Utils.getUtils().dismissDialog();
			}
		});
	}
	/***
	 * 获取省份城市列表
	 */
	private void getProvinceCity(){
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params =new RequestParams();
		params.addQueryStringParameter("regionid", "1");
		NetUtils.getNetUtils().send(Url.ADDRESS_REGION, params, new NetUtils.NetBack() {
			@Override
			public void onSuccess(BaseBean baseBean) {
				Utils.getUtils().dismissDialog();
				List<CityBean> provinceCitys=JSONArray.parseArray(baseBean.getData(), CityBean.class);
				searchGoodSaixunUpPopUtils.setProvinceCity(provinceCitys);
				searchGoodSaixunUpPopUtils.showAsDropDown(cb_search_saixuan);
			}
			@Override
			public void onFailure(String msg) {
				makeText(msg);
				Utils.getUtils().dismissDialog();
			}
		});
	}
	
	/**
	 * 获取搜索的结果
	 */
	private void getResult(){
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params =new RequestParams();
		params.addQueryStringParameter("type", "1");
		// Empty filters are left out, so the first search sends only type and goodsname.
		if(!TextUtils.isEmpty(paixu))
		params.addQueryStringParameter("paixu", paixu);
		if(!TextUtils.isEmpty(regionname))
		params.addQueryStringParameter("regionname", regionname);
		// The query comes from the "context" extra of the launching intent.
		params.addQueryStringParameter("goodsname", getIntent().getStringExtra("context"));
		NetUtils.getNetUtils().send(Url.INDEX_SEARCH, params, new NetUtils.NetBack() {
			@Override
			public void onSuccess(BaseBean baseBean) {
				Utils.getUtils().dismissDialog();
				List<GcategoryDetialBean> gcategoryDetialBeans=JSONArray.parseArray(baseBean.getData(), GcategoryDetialBean.class);
				// Each search replaces the whole list.
				searchGoodGridAdapter.setList(gcategoryDetialBeans);
				System.out.println("-----------> "+baseBean.getData());
			}
			@Override
			public void onFailure(String msg) {
				makeText(msg);
				Utils.getUtils().dismissDialog();
			}
		});
	}
	/***
	 * 定位
	 */
	private void initLocation(){
	      mLocationClient = new LocationClient(getApplicationContext());
	      //声明LocationClient类
	      mLocationClient.registerLocationListener(myListener);
	      //注册监听函数
	      
		
		  LocationClientOption option = new LocationClientOption();
	      
	      option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
	      //设置定位模式为高精度
	      
	      option.setCoorType("bd09ll");
	      //设置返回的定位结果坐标系
	      
	      int span=1000;
	      // A span of 1000 asks for repeated fixes, but the listener stops the client on the first
	      // result, so each start yields one fix.
	      option.setScanSpan(span);
	      //设置发起定位请求的间隔
	      
	      option.setIsNeedAddress(true);
	      //需要地址信息
	      
	      option.setOpenGps(true);
	      //使用gps
	      
	      option.setLocationNotify(true);
	      //设置是否当gps有效时输出GPS结果
	      
	      option.setIsNeedLocationDescribe(true);
	      //需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到
	      
	      option.setIsNeedLocationPoiList(true);
	      //需要POI结果，可以在BDLocation.getPoiList里得到
	      
	      option.setIgnoreKillProcess(false);
	      //设置是否在stop的时候杀死定位进程
	      
	      option.SetIgnoreCacheException(false);
	      //设置是否收集CRASH信息
	      
	      option.setEnableSimulateGps(false);
	      //设置是否需要过滤gps仿真结果
	      
	      
	      
	      mLocationClient.setLocOption(option);
	      // Started once from setControlBasis; later fixes come only from the relocate button.
	      mLocationClient.start();
	}
	
	public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
           // Stopping here keeps each start to a single fix.
           mLocationClient.stop();
           searchGoodSaixunUpPopUtils.setLoc(location.getProvince());
           // Ends the animation that the relocate button starts.
           searchGoodSaixunUpPopUtils.stopAnim();
            Log.i("BaiduLocationApiDem", location.getProvince());
        }

    }	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rb_pop_search_up_price_down://由高到低
			// Per the case comments, "1" orders price high to low and "2" low to high; the region
			// filter is kept.
			paixu="1";
			getResult();
			break;
		case R.id.rb_pop_search_up_price_up://由低到高 
			paixu="2";
			getResult();
			break;
		case R.id.tv_pop_search_up_saixuan_reloc://重新定位
			mLocationClient.start();
			searchGoodSaixunUpPopUtils.startAnim();
			break;
		case R.id.tv_pop_search_up_saixuan_confirm://确认筛选
			// Both lists are scanned, and the last checked city wins, a province after any hot
			// city; with nothing checked, regionname keeps its previous value.
			searchGoodSaixunUpPopUtils.dismiss();
			List<CityBean> hotCitys=searchGoodSaixunUpPopUtils.getHotCity();
			List<CityBean> provinceCitys=searchGoodSaixunUpPopUtils.getProvinceCity();
			for (int i = 0; i < hotCitys.size(); i++) {
				if(hotCitys.get(i).isCheck()){
					regionname=hotCitys.get(i).getRegion_id();
				}
			}
			for (int i = 0; i < provinceCitys.size(); i++) {
				if(provinceCitys.get(i).isCheck()){
					regionname=provinceCitys.get(i).getRegion_id();
				}
			}
			getResult();
			break;
		default:
			break;
		}
	}
	@Override
	public void OnItemClick(GcategoryDetialBean detail, int position) {
		// Opens the product page for the tapped item by its goods_id.
		Intent intent=new Intent(getActivity(), GoodUI.class);
		intent.putExtra("goods_id", detail.getGoods_id());
		startActivity(intent);
	}
}
