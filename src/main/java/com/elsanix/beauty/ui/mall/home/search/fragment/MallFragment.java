/*
 * Shows one goods category of a store as a page inside MallUI. The header comes from the host's
 * MallBean: a banner built from its store_banner images and a horizontal list of its goods.
 * getGoods fetches the goods for this page's category from Url.STORE_GOODS into a grid adapter.
 * Grid cells and horizontal-list items open GoodUI with the chosen goods_id. Every scroll callback
 * posts the list's attach state on EventBus. The code expects to be hosted by MallUI.
 */
package com.elsanix.beauty.ui.mall.home.search.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.lidroid.mutils.adapter.OnItemGridClickListener;
import com.lidroid.mutils.banner.BannerUtils;
import com.lidroid.mutils.fragpage.BasePageFragment;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.beauty.R;
import com.elsanix.beauty.adapter.SearchGoodGridAdapter;
import com.elsanix.beauty.beans.BannerBean;
import com.elsanix.beauty.beans.BaseBean;
import com.elsanix.beauty.beans.MallPagerBean;
import com.elsanix.beauty.network.NetUtils;
import com.elsanix.beauty.ui.mall.adapter.HortThemeAdapter;
import com.elsanix.beauty.ui.mall.bean.GcategoryDetialBean;
import com.elsanix.beauty.ui.mall.bean.HortThemeBean;
import com.elsanix.beauty.ui.mall.bean.MallBean;
import com.elsanix.beauty.ui.mall.home.GoodUI;
import com.elsanix.beauty.ui.mall.home.search.MallUI;
import com.elsanix.beauty.ui.mall.utils.Url;
import com.elsanix.beauty.views.AttachUtil;
import com.elsanix.beauty.views.HorizontalListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城内HomeFragment
 */
@SuppressLint("ValidFragment")
public class MallFragment extends BasePageFragment<MallPagerBean> implements AbsListView.OnScrollListener, OnItemGridClickListener<GcategoryDetialBean> ,
		android.widget.AdapterView.OnItemClickListener {

	@ViewInject(R.id.lv_mall_fragment_fragment)
	private ListView lv_mall_fragment_fragment;

	/** 轮播Item */
	private ViewPager vp_banner;
	private RadioGroup rg_banner;
	private TextView tv_banner;
	/** 轮播详情Item */
	private HorizontalListView hs_mall_fragment_detail;

	/** 横向商品适配器 */
	private HortThemeAdapter<HortThemeBean> htdapter;

	/**
	 * The MallPagerBean kept by the base class supplies the category id that getGoods sends.
	 */
	public MallFragment(MallPagerBean baseMenuBean, int position) {
		super(baseMenuBean, position);
	}

	private SearchGoodGridAdapter<GcategoryDetialBean> searchGoodGridAdapter;

	@Override
	protected void loadViewLayout(LayoutInflater inflater, ViewGroup vg) {
		view = inflater.inflate(R.layout.mall_fragment_item, null);
	}

	@Override
	protected void prepareData() {
		getGoods();
	}

	@Override
	protected void setControlBasis() {
		// initHead must run first: it assigns hs_mall_fragment_detail, used below, and it adds the
		// header before setAdapter, which older ListView versions require.
		initHead(((MallUI) getActivity()).getMallBean());
		searchGoodGridAdapter = new SearchGoodGridAdapter<GcategoryDetialBean>(2);
		lv_mall_fragment_fragment.setAdapter(searchGoodGridAdapter);
		searchGoodGridAdapter.setOnItemGridClickListener(this);
		lv_mall_fragment_fragment.setOnScrollListener(this);
		hs_mall_fragment_detail.setOnItemClickListener(this);
	}
	
	/**
	 * 初始化Head
	 */
	private void initHead(MallBean mallBean) {
		View hold = LayoutInflater.from(getActivity()).inflate(R.layout.mall_fragment_head, null);
		vp_banner = (ViewPager) hold.findViewById(R.id.vp_banner);
		rg_banner = (RadioGroup) hold.findViewById(R.id.rg_banner);
		tv_banner = (TextView) hold.findViewById(R.id.tv_banner);
		List<BannerBean> list = new ArrayList<BannerBean>();
		// One BannerBean is made for each banner image; an empty store_banner gives an empty
		// banner list.
		for (int i = 0; i < mallBean.getStore_banner().size(); i++) {
			BannerBean bannerBean = new BannerBean();
			bannerBean.setBannerImg(mallBean.getStore_banner().get(i));
			list.add(bannerBean);
		}
		BannerUtils<BannerBean> bannerUtils = new BannerUtils<BannerBean>();
		bannerUtils.setActivity(getActivity());
		bannerUtils.setViewPager(vp_banner);
		bannerUtils.setRadioGroup(rg_banner);
		bannerUtils.setList(list);
		bannerUtils.setDefaultImg(R.drawable.mall_banner_default);
		bannerUtils.setDrawable(R.drawable.sl_mall_home_banner);
		bannerUtils.setDianSize(Utils.getUtils().getDimen(R.dimen.dm005));
		// info() and start() are called only after every setter, so the banner is built from the
		// complete configuration.
		bannerUtils.info();
		bannerUtils.start();
		hs_mall_fragment_detail = (HorizontalListView) hold.findViewById(R.id.hs_mall_fragment_detail);
		htdapter = new HortThemeAdapter<HortThemeBean>();
		htdapter.setType(HortThemeAdapter.TYPE.MALL);
		// The horizontal list shows the store's goods from MallBean, independent of this page's
		// category.
		htdapter.setList(mallBean.getGoods());
		hs_mall_fragment_detail.setAdapter(htdapter);
		
		// The header takes list position 0, so rows in this ListView are offset by one from the
		// adapter's items.
		lv_mall_fragment_fragment.addHeaderView(hold);
		// The main list gets this listener too, but onItemClick ignores its clicks; grid cells are
		// handled through OnItemClick instead.
		lv_mall_fragment_fragment.setOnItemClickListener(this);
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// 发送列表是否贴顶的Event
		EventBus.getDefault().post(AttachUtil.isAdapterViewAttach(view));
	}

	@Override
	public void onScrollStateChanged(AbsListView arg0, int event) {

	}

	@Override
	public void OnItemClick(GcategoryDetialBean o, int arg1) {
		Intent intent = new Intent(getActivity(), GoodUI.class);
		intent.putExtra("goods_id", o.getGoods_id());
		startActivity(intent);
	}

	/**
	 * 获得商品数据列表
	 */
	private void getGoods() {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params = new RequestParams();
		// storeid is read from the host MallUI's MallBean, the same bean that built the header.
		params.addQueryStringParameter("storeid", ((MallUI) getActivity()).getMallBean().getStore_id());
		params.addQueryStringParameter("cateid", baseMenuBean.getBaseMenuBeanID());

		NetUtils.getNetUtils().send(Url.STORE_GOODS, params, new NetUtils.NetBack() {

			@Override
			public void onSuccess(final BaseBean baseBean) {
				Utils.getUtils().dismissDialog();
				List<GcategoryDetialBean> list = JSONArray.parseArray(baseBean.getData(), GcategoryDetialBean.class);
				// The adapter created in setControlBasis receives the parsed list; a new response
				// replaces the shown goods.
				searchGoodGridAdapter.setList(list);
				System.out.println("-----------> " + baseBean.getData());
			}

			@Override
			public void onFailure(String msg) {
				makeText(msg);
				Utils.getUtils().dismissDialog();
			}
		});
	}

	/** OnItemClick 0 - n-1 */
	@Override
	public void onItemClick(AdapterView<?> av, View arg1, int position, long arg3) {
		// Clicks from the main ListView are dropped; only the horizontal header list continues
		// past here.
		if (av == lv_mall_fragment_fragment) {
			return;
		}
		Intent intent = new Intent(getActivity(), GoodUI.class);
		// The position indexes htdapter's list directly, e.g. position 0 opens the first of
		// MallBean's goods.
		intent.putExtra("goods_id", ((HortThemeBean) htdapter.getList().get(position)).getGoods_id());
		startActivity(intent);
	}

}
