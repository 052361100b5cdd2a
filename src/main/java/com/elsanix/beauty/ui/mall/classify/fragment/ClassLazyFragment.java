/*
 * Shows one category's page with a single grid, built from the same request that sends the
 * constructor's category number. prepareData sets up the adapter and then calls getGcategoryList.
 * Its success callback fills the ad banner, labels the two radio buttons, and hands the adapter
 * the list to show plus two cached lists. The radio group switches the grid between the cached
 * lists, and tapping an item opens GoodUI.
 */
package com.elsanix.beauty.ui.mall.classify.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.mutils.views.MyGridView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.BaseBean;
import com.elsanix.beauty.network.NetUtils;
import com.elsanix.beauty.ui.BaseFragment;
import com.elsanix.beauty.ui.mall.adapter.ClassLazyAdapter;
import com.elsanix.beauty.ui.mall.bean.GcategoryFragmentBean;
import com.elsanix.beauty.ui.mall.bean.ToolsBean;
import com.elsanix.beauty.ui.mall.home.GoodUI;
import com.elsanix.beauty.ui.mall.utils.Url;

/**
 * 懒人界面
 * 
 */
@SuppressLint("ValidFragment")
public class ClassLazyFragment extends BaseFragment implements
		RadioGroup.OnCheckedChangeListener, AdapterView.OnItemClickListener {

	/** 类目切换 */
	@ViewInject(R.id.rg_class_lazy)
	private RadioGroup rg_class_lazy;

	/** 广告 */
	@ViewInject(R.id.iv_class_commemt_ad)
	private ImageView iv_class_commemt_ad;

	/** 全部 */
	@ViewInject(R.id.mgv_class_lazy_all)
	private MyGridView mgv_class_lazy_all;

	// 全部
	private ClassLazyAdapter<ToolsBean> classLazyAdapter;

	/**
	 * Category number from the constructor, sent as the "cateid" query parameter.
	 */
	private String cate_id;
	private BitmapUtils bitmapUtils;

	public ClassLazyFragment(String cate_id) {
		this.cate_id = cate_id;
	}

	@Override
	protected void loadViewLayout(LayoutInflater inflater, ViewGroup container) {
		view = inflater.inflate(R.layout.class_lazy, null);
	}

	@Override
	protected void setControlBasis() {
		rg_class_lazy.setOnCheckedChangeListener(this);
	}

	@Override
	protected void prepareData() {
		// 显示当前类目
		classLazyAdapter = new ClassLazyAdapter<ToolsBean>();
		mgv_class_lazy_all.setAdapter(classLazyAdapter);
		mgv_class_lazy_all.setOnItemClickListener(this);

		// bitmapUtils and the adapter must be set before the request starts, because the success
		// callback uses both.
		bitmapUtils = getBitmapUtils();
		getGcategoryList();
	}

	/**
	 * Both placeholders are the same drawable, so the banner shows it while loading and if the
	 * load fails.
	 */
	public BitmapUtils getBitmapUtils() {
		BitmapUtils bitmapUtils = new BitmapUtils();
		bitmapUtils.configDefaultLoadingImage(R.drawable.ico_vip_video_item);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.ico_vip_video_item);
		return bitmapUtils;
	}

	/**
	 * 根据二级级类目的类目号获取该类目下三级类目的列表 和 三级类目中的三级类目列表
	 */
	private void getGcategoryList() {
		// The dialog is closed in both callbacks. On success it is closed before parsing, so a
		// parse error does not leave it showing.
		Utils.getUtils().showProgressDialog(getActivity(), null);

		RequestParams requestParams = new RequestParams();
		requestParams.addQueryStringParameter("cateid", cate_id);
		NetUtils.getNetUtils().send(Url.GCATEGORY_GCATEGORY3, requestParams,
				new NetUtils.NetBack() {

					@Override
					public void onSuccess(BaseBean baseBean) {
						Utils.getUtils().dismissDialog();
						GcategoryFragmentBean gcategoryFragmentBean = JSONObject
								.parseObject(baseBean.getData(),
										GcategoryFragmentBean.class);
						// 广告
						bitmapUtils
								.display(iv_class_commemt_ad,
										gcategoryFragmentBean.getBanner_url());
						// The tag keeps the banner's link, but this class reads it nowhere.
						iv_class_commemt_ad.setTag(gcategoryFragmentBean
								.getUrl());
						// 显示当前选中的类目
						RadioButton rb_class_lazy_left = (RadioButton) rg_class_lazy
								.getChildAt(0);
						// Children 0 and 2 must be radio buttons. Their labels come from the first
						// and second second-level entries, so the response needs at least two of
						// them.
						RadioButton rb_class_lazy_right = (RadioButton) rg_class_lazy
								.getChildAt(2);
						rb_class_lazy_left.setText(gcategoryFragmentBean
								.getTwo().get(0).getCate_name());
						rb_class_lazy_right.setText(gcategoryFragmentBean
								.getTwo().get(1).getCate_name());
						// The grid first shows the first entry's third-level list. setTwo stores
						// the second entry's list, and setThree stores the first entry's list
						// again.
						classLazyAdapter.setList(gcategoryFragmentBean.getTwo()
								.get(0).getThree());
						classLazyAdapter.setTwo(gcategoryFragmentBean.getTwo()
								.get(1).getThree());
						classLazyAdapter.setThree(gcategoryFragmentBean
								.getTwo().get(0).getThree());
						System.out.println("-----------> "
								+ baseBean.getData());
					}

					@Override
					public void onFailure(String error) {
						makeText(error);
						Utils.getUtils().dismissDialog();
					}
				});
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int id) {
		// The hair button shows the list stored through setTwo, which is the second entry's, and
		// the salon button shows the one stored through setThree, which is the first entry's.
		// Neither makes a request.
		switch (id) {
		case R.id.rb_class_lazy_hair:
			classLazyAdapter.setList(classLazyAdapter.getTwo());
			break;
		case R.id.rb_class_lazy_salon:
			classLazyAdapter.setList(classLazyAdapter.getThree());
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position indexes whichever list the grid currently shows, and that item's cate_id is
		// passed to GoodUI as "goods_id".
		Intent intent = new Intent(getActivity(), GoodUI.class);
		intent.putExtra("goods_id", classLazyAdapter.getList().get(position)
				.getCate_id());
		startActivity(intent);
	}

}
