/*
 * Builds the mall home screen: a category grid, three image banners, two horizontal product strips
 * and a for-sale grid. prepareData wires each view to an adapter or BannerUtils with a click
 * handler, then sends three requests (banner, recommend, selling). Their success callbacks fill
 * those same objects, so the setup has to run before the requests. Taps on banners and product
 * items open GoodUI with a "goods_id" extra, category taps switch to tab TAB2 of MallTabUI, and
 * the search row opens SearchUI. Each request shows a progress dialog and dismisses it on success
 * and on failure, and failures are shown with makeText.
 */
package com.elsanix.beauty.ui.mall.home;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.banner.BannerUtils;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.mutils.views.MyGridView;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.AdBannerBean;
import com.elsanix.beauty.beans.BaseBean;
import com.elsanix.beauty.beans.HomeBannerBean;
import com.elsanix.beauty.beans.MallBannerBean;
import com.elsanix.beauty.network.NetUtils;
import com.elsanix.beauty.ui.BaseUI;
import com.elsanix.beauty.ui.mall.MallTabUI;
import com.elsanix.beauty.ui.mall.adapter.HomeMenuAdapter;
import com.elsanix.beauty.ui.mall.adapter.HomeMenuSellAdapter;
import com.elsanix.beauty.ui.mall.adapter.HortLvAdapter;
import com.elsanix.beauty.ui.mall.adapter.HortThemeAdapter;
import com.elsanix.beauty.ui.mall.bean.HomeMenuBean;
import com.elsanix.beauty.ui.mall.bean.HomeMenuSellBean;
import com.elsanix.beauty.ui.mall.bean.HomeThemeBean;
import com.elsanix.beauty.ui.mall.bean.HortLvBean;
import com.elsanix.beauty.ui.mall.bean.HortThemeBean;
import com.elsanix.beauty.ui.mall.enums.EnumTAB;
import com.elsanix.beauty.ui.mall.home.search.SearchUI;
import com.elsanix.beauty.ui.mall.utils.Url;
import com.elsanix.beauty.views.HorizontalListView;

import java.util.List;

/** 首页 */
@ContentView(R.layout.mall_home)
public class HomeUI extends BaseUI {

	/**
	 * Left empty; all view setup happens in prepareData.
	 */
	@Override
	protected void setControlBasis() {
	}

	/**
	 * Closing the home screen just finishes the activity, with no extra state to save.
	 */
	@Override
	protected void back() {
		finish();
	}
	
	/**
	 * Title back button, bound by annotation; goes through back() so both exits behave the same.
	 */
	@OnClick(R.id.iv_title_back)
	private void backHome(View v) {
		back();
	}
	
	/**
	 * Category grid; a tap stores the position on MallTabUI and switches to TAB2.
	 */
	@ViewInject(R.id.mgv_home_menu)
	private MyGridView mgv_home_menu;// 类别
	/**
	 * Grid for the selling list, filled by getSelling.
	 */
	@ViewInject(R.id.mgv_home_menu_Selling)
	private MyGridView mgv_home_menu_Selling;
	/**
	 * Horizontal strip for home_theme_one from the recommend request; hidden when that list is
	 * empty.
	 */
	@ViewInject(R.id.hs_maga_fragment_detail_old)
	private HorizontalListView hoScrollView;
	/**
	 * Horizontal strip for home_theme_two from the recommend request; hidden when that list is
	 * empty.
	 */
	@ViewInject(R.id.hs_home_fragment_detail)
	private HorizontalListView hs_home_fragment_detail;
	
	/**
	 * Top banner pager and its indicator group, both handed to topBannerUtils.
	 */
	@ViewInject(R.id.vp_banner)
	private ViewPager vp_banner;
	@ViewInject(R.id.rg_banner)
	private RadioGroup rg_banner;
	
	/**
	 * Pager and indicator group driven by adBannerUtils, which shows advertisement1.
	 */
	@ViewInject(R.id.vp_banner_theme)
	private ViewPager vp_banner_theme;
	@ViewInject(R.id.rg_banner_theme)
	private RadioGroup rg_banner_theme;
	
	/**
	 * Pager and indicator group driven by adBannerUtils2, which shows advertisement2.
	 */
	@ViewInject(R.id.vp_banner_theme_vp)
	private ViewPager vp_banner_theme_vp;
	@ViewInject(R.id.rg_banner_theme_vp)
	private RadioGroup rg_banner_theme_vp;


	
	/**
	 * Adapters are created in prepareData and later receive lists from the network callbacks; the
	 * click handlers read items back from them by position.
	 */
	private HomeMenuAdapter<HomeMenuBean> hmdapter;
	private HomeMenuSellAdapter<HomeMenuSellBean> hmsdapter;
	private HortLvAdapter<HortLvBean> adapter;
	private HortThemeAdapter<HortThemeBean> htdapter;
	
	/**
	 * One BannerUtils per pager; setList, info and start are called only after the banner request
	 * succeeds.
	 */
	BannerUtils<HomeBannerBean> topBannerUtils;
	BannerUtils<AdBannerBean> adBannerUtils;
	BannerUtils<AdBannerBean> adBannerUtils2;

	/**
	 * Adapters and banners must exist before getBanner, getRecommend and getSelling run, because
	 * their callbacks call setList on these fields.
	 */
	@Override
	protected void prepareData() {
		hmdapter = new HomeMenuAdapter<HomeMenuBean>();
		mgv_home_menu.setAdapter(hmdapter);
		mgv_home_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// The position is stored before the tab switch, so it is already set when TAB2 is
				// shown.
				MallTabUI.getTabUI().setClassifyPosition(position);
				MallTabUI.getTabUI().setCurrentTabByTag(EnumTAB.TAB2);
			}
		});

		/** 首页大banner */
		getHomeVP();

		getHomeThemeVP();

		addHortValue();

		getHomeThemeVPShow();

		addHortValueShow();

		addGridSellShow();

		/** 从网络获取banner数据 */
		getBanner();

		/** 获取新品推荐 */
		getRecommend();

		/** 获取热卖推荐 */
		getSelling();

	}

	/** 显示新上推荐 */
	private void addHortValue() {
		// The click handler looks up the tapped item in this adapter by position; for example, a
		// tap at position 2 sends adapter.getItem(2).getGoods_id() as "goods_id".
		adapter = new HortLvAdapter<HortLvBean>();
		hoScrollView.setAdapter(adapter);
		hoScrollView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				Intent intent = new Intent(getActivity(), GoodUI.class);
				intent.putExtra("goods_id", adapter.getItem(position).getGoods_id());
				startActivity(intent);
			}

		});
	}

	
	/** 显示最热推荐 */
	private void addHortValueShow() {
		// Same pattern as the new-arrivals strip, but backed by htdapter and home_theme_two.
		htdapter = new HortThemeAdapter<HortThemeBean>();
		hs_home_fragment_detail.setAdapter(htdapter);
		hs_home_fragment_detail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				Intent intent = new Intent(getActivity(), GoodUI.class);
				intent.putExtra("goods_id", htdapter.getItem(position).getGoods_id());
				startActivity(intent);
			}

		});
	}

	
	/** 显示今日代售 */
	private void addGridSellShow() {
		// Items come from getSelling; each tap opens GoodUI for that item's goods_id.
		hmsdapter = new HomeMenuSellAdapter<HomeMenuSellBean>();
		mgv_home_menu_Selling.setAdapter(hmsdapter);
		mgv_home_menu_Selling.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getActivity(), GoodUI.class);
				intent.putExtra("goods_id", hmsdapter.getItem(position).getGoods_id());
				startActivity(intent);
			}
		});
	}

	/** 首页大banner */
	private void getHomeVP() {
		// Banner beans carry their target in getBannerBeanID, which is passed on as the "goods_id"
		// extra.
		topBannerUtils = new BannerUtils<HomeBannerBean>();
		topBannerUtils.setActivity(getActivity());
		topBannerUtils.setViewPager(vp_banner);
		topBannerUtils.setRadioGroup(rg_banner);
		topBannerUtils.setDefaultImg(R.drawable.video_info);
		topBannerUtils.setDrawable(R.drawable.sl_mall_home_banner);
		// Indicator dot size comes from a dimension resource, the same one used by all three
		// banners.
		topBannerUtils.setDianSize(Utils.getUtils().getDimen(R.dimen.dm005));
		topBannerUtils.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				Intent intent = new Intent(getActivity(), GoodUI.class);
				intent.putExtra("goods_id", topBannerUtils.getItem(position).getBannerBeanID());
				startActivity(intent);
			}
		});

	}

	/**
	 * Configured like the top banner, but on the theme pager, and filled with advertisement1.
	 */
	private void getHomeThemeVP() {
		adBannerUtils = new BannerUtils<>();
		adBannerUtils.setActivity(getActivity());
		adBannerUtils.setViewPager(vp_banner_theme);
		adBannerUtils.setRadioGroup(rg_banner_theme);
		adBannerUtils.setDefaultImg(R.drawable.video_info);
		adBannerUtils.setDrawable(R.drawable.sl_mall_home_banner);
		adBannerUtils.setDianSize(Utils.getUtils().getDimen(R.dimen.dm005));
		adBannerUtils.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				Intent intent = new Intent(getActivity(), GoodUI.class);
				intent.putExtra("goods_id", adBannerUtils.getItem(position).getBannerBeanID());
				startActivity(intent);
			}
		});

	}

	
	/**
	 * Third banner, on vp_banner_theme_vp, filled with advertisement2.
	 */
	private void getHomeThemeVPShow() {
		adBannerUtils2 = new BannerUtils<>();
		adBannerUtils2.setActivity(getActivity());
		adBannerUtils2.setViewPager(vp_banner_theme_vp);
		adBannerUtils2.setRadioGroup(rg_banner_theme_vp);
		adBannerUtils2.setDefaultImg(R.drawable.video_info);
		adBannerUtils2.setDrawable(R.drawable.sl_mall_home_banner);
		adBannerUtils2.setDianSize(Utils.getUtils().getDimen(R.dimen.dm005));
		adBannerUtils2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				Intent intent = new Intent(getActivity(), GoodUI.class);
				intent.putExtra("goods_id", adBannerUtils2.getItem(position).getBannerBeanID());
				startActivity(intent);
			}
		});
	}

	@OnClick(R.id.ll_search)
	private void toSearch(View view) {
		Intent intent = new Intent(getActivity(), SearchUI.class);
		startActivity(intent);
	}

	/**
	 * 首页banner图
	 */
	private void getBanner() {
		// The dialog is dismissed in both callbacks, so a failed request does not leave it
		// showing.
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params = new RequestParams();

		NetUtils.getNetUtils().send(Url.INDEX_BANNER, params, new NetUtils.NetBack() {
			@Override
			public void onSuccess(BaseBean baseBean) {
				Utils.getUtils().dismissDialog();
				// One response feeds all three banners: advertisement1 goes to adBannerUtils,
				// advertisement2 to adBannerUtils2 and banner to topBannerUtils.
				MallBannerBean mallBannerBean = JSONObject.parseObject(baseBean.getData(), MallBannerBean.class);
				adBannerUtils.setList(mallBannerBean.getAdvertisement1());//广告1
				// info() is called after setList and before start(), in the same order for every
				// banner.
				adBannerUtils.info();
				adBannerUtils.start();

				adBannerUtils2.setList(mallBannerBean.getAdvertisement2());//广告2
				adBannerUtils2.info();
				adBannerUtils2.start();

				topBannerUtils.setList(mallBannerBean.getBanner()); //广告3 （顶部banner）
				topBannerUtils.info();
				topBannerUtils.start();
				System.out.println("-----------> " + baseBean.getData());
			}

			@Override
			public void onFailure(String msg) {
				makeText(msg);
				Utils.getUtils().dismissDialog();
			}

		});
	}

	/** 获取首页推荐 */
	private void getRecommend() {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params = new RequestParams();

		NetUtils.getNetUtils().send(Url.INDEX_RECOMMEND, params, new NetUtils.NetBack() {

			@Override
			public void onSuccess(BaseBean baseBean) {
				Utils.getUtils().dismissDialog();
				// A data string of exactly "{}" hides both strips without parsing; any other value
				// is parsed, and each strip is then shown or hidden on its own list size.
				if ("{}".equals(baseBean.getData())) {
					hoScrollView.setVisibility(View.GONE);
					hs_home_fragment_detail.setVisibility(View.GONE);
				} else {
					HomeThemeBean bean = JSONObject.parseObject(baseBean.getData(), HomeThemeBean.class);
					if (bean.getHome_theme_one().size() == 0) {
						hoScrollView.setVisibility(View.GONE);
					} else {
						// VISIBLE is set again here, so a strip hidden by an earlier empty reply
						// reappears once data arrives.
						hoScrollView.setVisibility(View.VISIBLE);
						adapter.setList(bean.getHome_theme_one());
					}
					if (bean.getHome_theme_two().size() == 0) {
						hs_home_fragment_detail.setVisibility(View.GONE);
					} else {
						hs_home_fragment_detail.setVisibility(View.VISIBLE);
						htdapter.setList(bean.getHome_theme_two());
					}
				}
				System.out.println("-----------> " + baseBean.getData());
			}

			@Override
			public void onFailure(String msg) {
				makeText(msg);
				Utils.getUtils().dismissDialog();
			}

		});

	}

	/** 今日代售属性 */
	private void getSelling() {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params = new RequestParams();

		NetUtils.getNetUtils().send(Url.INDEX_SELLING, params, new NetUtils.NetBack() {

			@Override
			public void onSuccess(BaseBean baseBean) {
				Utils.getUtils().dismissDialog();
				// The data here is parsed as a JSON array, unlike the object replies of the banner
				// and recommend requests.
				List<HomeMenuSellBean> bean = JSONArray.parseArray(baseBean.getData(), HomeMenuSellBean.class);
				hmsdapter.setList(bean);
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
