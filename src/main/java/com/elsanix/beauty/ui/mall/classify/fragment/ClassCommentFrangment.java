/*
 * Shows one category's page, built from a single request keyed by the category number given to the
 * constructor. prepareData creates both grid adapters and then calls getGcategoryList; its success
 * callback fills the brand grid, the ad banner and the "all" grid, and caches two third-level
 * lists in the "all" adapter. The radio group switches the "all" grid between those cached lists.
 * Tapping a grid item opens ClassifyDetialUI, and tapping the banner opens WebUI with the link
 * stored in the banner's tag.
 */
package com.elsanix.beauty.ui.mall.classify.fragment;

import java.util.List;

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
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.BaseBean;
import com.elsanix.beauty.network.NetUtils;
import com.elsanix.beauty.ui.BaseFragment;
import com.elsanix.beauty.ui.mall.adapter.ClassAllAdapter;
import com.elsanix.beauty.ui.mall.adapter.ClassfyNormalAdapter;
import com.elsanix.beauty.ui.mall.bean.BrandBean;
import com.elsanix.beauty.ui.mall.bean.GcategoryFragmentBean;
import com.elsanix.beauty.ui.mall.bean.ToolsBean;
import com.elsanix.beauty.ui.mall.classify.ClassifyDetialUI;
import com.elsanix.beauty.ui.mall.utils.Url;
import com.elsanix.beauty.ui.mall.web.WebUI;

/**
 * 分类类目界面
 * 
 */
@SuppressLint("ValidFragment")
public class ClassCommentFrangment extends BaseFragment implements
		RadioGroup.OnCheckedChangeListener, AdapterView.OnItemClickListener {

	/** 类目切换 */
	@ViewInject(R.id.rg_class_comment)
	private RadioGroup rg_class_comment;

	/** 广告 */
	@ViewInject(R.id.iv_class_commemt_ad)
	private ImageView iv_class_commemt_ad;

	/** 热门 */
	@ViewInject(R.id.mgv_class_comment_hot)
	private MyGridView mgv_class_comment_hot;

	/** 全部 */
	@ViewInject(R.id.mgv_class_comment_all)
	private MyGridView mgv_class_comment_all;

	// 热门
	private ClassfyNormalAdapter<BrandBean> classfyNormalAdapter;
	// 全部
	private ClassAllAdapter<ToolsBean> classAllAdapter;

	/**
	 * Category number from the constructor, sent as the "cateid" query parameter; it is the only
	 * input to the request.
	 */
	private String cate_id;
	private BitmapUtils bitmapUtils;

	public ClassCommentFrangment(String cate_id) {
		this.cate_id = cate_id;
	}

	@Override
	protected void loadViewLayout(LayoutInflater inflater, ViewGroup container) {
		view = inflater.inflate(R.layout.class_comment, null);
	}

	@Override
	protected void setControlBasis() {
		rg_class_comment.setOnCheckedChangeListener(this);
	}

	@Override
	protected void prepareData() {
		// 热门
		classfyNormalAdapter = new ClassfyNormalAdapter<BrandBean>();
		mgv_class_comment_hot.setAdapter(classfyNormalAdapter);
		// 全部
		classAllAdapter = new ClassAllAdapter<ToolsBean>();
		mgv_class_comment_all.setAdapter(classAllAdapter);
		// 点击事件
		mgv_class_comment_hot.setOnItemClickListener(this);
		mgv_class_comment_all.setOnItemClickListener(this);

		// bitmapUtils and both adapters must exist before getGcategoryList runs, because its
		// success callback uses all three.
		bitmapUtils = getBitmapUtils();
		getGcategoryList();
	}

	/**
	 * Builds a new loader whose loading and failed placeholders are the same drawable, so the
	 * banner shows that image until its URL loads, or for good if the load fails.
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
		// The dialog opened here is closed in both callbacks. On success it is closed first, so it
		// does not stay up if the parsing below throws.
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
						// 品牌列表
						List<BrandBean> coorBeans = gcategoryFragmentBean
								.getBrand();
						classfyNormalAdapter.setList(coorBeans);
						bitmapUtils
								.display(iv_class_commemt_ad,
										gcategoryFragmentBean.getBanner_url());
						// The tag holds the banner's link for toAd; until this runs it is null, so
						// an early tap passes a null "url".
						iv_class_commemt_ad.setTag(gcategoryFragmentBean
								.getUrl());
						// 全部
						classAllAdapter.setTwo(gcategoryFragmentBean.getTwo()
								.get(0).getThree());
						classAllAdapter.setThree(gcategoryFragmentBean
								.getTwo().get(1).getThree());
						// 显示当前选中的类目
						classAllAdapter.setList(gcategoryFragmentBean.getTwo()
								.get(0).getThree());
						// Children 0 and 2 are cast as the two buttons, so the layout must keep
						// radio buttons at those indexes.
						RadioButton rb_class_comment_left = (RadioButton) rg_class_comment
								.getChildAt(0);
						RadioButton rb_class_comment_right = (RadioButton) rg_class_comment
								.getChildAt(2);
						rb_class_comment_left.setText(gcategoryFragmentBean
								.getTwo().get(0).getCate_name());
						rb_class_comment_right.setText(gcategoryFragmentBean
								.getTwo().get(1).getCate_name());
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

	@OnClick({ R.id.iv_class_commemt_ad })
	private void toAd(View view) {
		Intent intent = new Intent(getActivity(), WebUI.class);
		intent.putExtra("url", (String) iv_class_commemt_ad.getTag());
		startActivity(intent);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int id) {
		// Each button swaps the "all" grid to one of the two cached lists without a new request.
		// Any other id leaves the grid unchanged.
		switch (id) {
		case R.id.rb_class_comment_instrument:
			classAllAdapter.setList(classAllAdapter.getTwo());
			break;
		case R.id.rb_class_comment_tools:
			classAllAdapter.setList(classAllAdapter.getThree());
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(getActivity(), ClassifyDetialUI.class);
		// Both grids share this listener, so the grid's id decides which adapter the position
		// indexes. For the "all" grid that is whichever list the radio group last showed. Brand
		// items are sent with type "1" and category items with type "2".
		switch (parent.getId()) {
		case R.id.mgv_class_comment_hot:
			intent.putExtra("title",
					(classfyNormalAdapter.getList().get(position))
							.getBrand_name());
			intent.putExtra("id",
					(classfyNormalAdapter.getList().get(position))
							.getBrand_name());
			intent.putExtra("type", "1");
			break;
		case R.id.mgv_class_comment_all:
			intent.putExtra("title",
					(classAllAdapter.getList().get(position)).getCate_name());
			intent.putExtra("id",
					(classAllAdapter.getList().get(position)).getCate_id());
			intent.putExtra("type", "2");
			break;
		}
		startActivity(intent);
	}

}
