/*
 * Shows the invite-record screen of the gift area. A list header holds the user's avatar, name,
 * points and a banner carousel, and a paged list of invite records sits below it. prepareData
 * builds the header and fills it from the ActUserBean passed in the intent. It wires the list,
 * share popup, banner request and home button only when that bean is present. Record pages arrive
 * through the list's onLoad callback: page 1 replaces the adapter contents and later pages append
 * to it.
 */
package com.elsanix.beauty.ui.act;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.lidroid.mutils.banner.BannerUtils;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.mutils.xlist.XListView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.beauty.R;
import com.elsanix.beauty.adapter.ActInviteInfoAdapter;
import com.elsanix.beauty.beans.ActUserBean;
import com.elsanix.beauty.beans.BannerImgBean;
import com.elsanix.beauty.beans.BaseBean;
import com.elsanix.beauty.beans.InviteLogBean;
import com.elsanix.beauty.network.NetUtils;
import com.elsanix.beauty.pop.PopShare;
import com.elsanix.beauty.ui.BaseUI;
import com.elsanix.beauty.ui.WebUI;
import com.elsanix.beauty.ui.home.HomeUI;
import com.elsanix.beauty.utils.ShareUtils;
import com.elsanix.beauty.views.CircleImageView;

import java.util.List;

/**
 * 我的礼品区 邀请记录列表
 * 
 */
@ContentView(R.layout.act_invite_log)
public class ActInviteLogUI extends BaseUI implements XListView.IXListViewListener {

	@ViewInject(R.id.rl_title)
	private RelativeLayout rl_title;// 标题

	@ViewInject(R.id.iv_act_invite_img)
	private CircleImageView iv_act_invite_img;// 头像
	@ViewInject(R.id.tv_act_invite_name)
	private TextView tv_act_invite_name;// 昵称
	@ViewInject(R.id.tv_act_invite_currentprice)
	private TextView tv_act_invite_currentprice;// 可用积分

	@ViewInject(R.id.tv_act_invite_log)
	private TextView tv_act_invite_log;  // 点击邀请记录查看获得积分记录 
	
	@ViewInject(R.id.mlv_act_invite_info)
	private XListView mlv_act_invite_info;// 邀请记录列表listView
	/**
	 * Created only when the intent carries an ActUserBean, and the list listener is set in the
	 * same branch, so record loading never reaches this adapter while it is null.
	 */
	private ActInviteInfoAdapter<InviteLogBean> actInviteInfoAdapter;// 邀请记录adapter

	/**
	 * Stays null when the intent has no ActUserBean, which is why inviteOnClick checks it before
	 * showing.
	 */
	private PopShare popShare;
	
	private BitmapUtils bitmapUtils;
	@ViewInject(R.id.ll_right)
	private LinearLayout ll_right;  // 跳转首页

	/**
	 * Activity id read from the "eid" intent extra, sent with every invite-log request and handed
	 * to the share click handler.
	 */
	private String eid;
	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("我的礼品区"); // 标题
		rl_title.setBackgroundColor(Color.rgb(248, 72, 32)); // 标题颜色
	}

	@Override
	protected void prepareData() {
		// The header layout holds the avatar, name, points, record label, share button and banner
		// views, and it scrolls with the list.
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.act_invite_head, null);
		mlv_act_invite_info.addHeaderView(view);  // 设置头布局
		// Must run before any header field is touched, because it binds this activity's injected
		// fields and the share click method from the inflated header rather than from the content
		// layout.
		ViewUtils.inject(getActivity(), view);  // 注入布局文件
		// 设置设点击邀请记录查看获得积分记录 
		tv_act_invite_log.setBackgroundResource(R.drawable.sp_act_invite_log);
		// 设置文字灰色
		tv_act_invite_log.setTextColor(Color.rgb(153, 153, 153));


		bitmapUtils = new BitmapUtils(this);
		bitmapUtils.configDefaultLoadingImage(R.drawable.ico_user_edge);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.ico_user_edge);
		// 获取intent传来的eid
		eid = getIntent().getStringExtra("eid");
		// 获取intent传来的参与活动的基本信息
		ActUserBean actUserBean = (ActUserBean) getIntent().getSerializableExtra("actUserBean");
		// Without the bean only a toast appears: the header stays empty and no adapter, listener,
		// popup, banner request or home action is set up.
		if (null == actUserBean) {
			makeText("请检查网络");
		} else {
			// 头布局显示用户信息
			bitmapUtils.display(iv_act_invite_img, actUserBean.getuImg());  // 头像
			tv_act_invite_name.setText(actUserBean.getuName());  // 昵称
			tv_act_invite_currentprice.setText("可用积分:"+actUserBean.getmCurrentPrice());  // 可用积分		
			
		
			actInviteInfoAdapter = new ActInviteInfoAdapter<InviteLogBean>();
			mlv_act_invite_info.setAdapter(actInviteInfoAdapter);
			// 列表加载监听
			mlv_act_invite_info.setXListViewListener(this);
			
			popShare = new PopShare(iv_act_invite_img, this, R.layout.pop_share);
			popShare.setRed();
			
			// The share popup's button clicks are delegated to this handler, which is given the
			// activity and the same eid.
			InviteOnClick inviteOnClick = new InviteOnClick();
			inviteOnClick.setActivity(getActivity());
			inviteOnClick.setEid(eid);
			getBannerList();
			// 分享按钮监听
			popShare.setOnClickListener(inviteOnClick.onClick);
			// 跳转首页
			ll_right.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(ActInviteLogUI.this,HomeUI.class);
					startActivity(intent);
				}
			});
		}
	}

	/**
	 * 显示分享弹窗
	 * @param view
	 */
	@OnClick(R.id.tv_act_invite_share)
	private void inviteOnClick(View view) {
		if (popShare != null) {
			popShare.showAtLocation();
		}
	}

	/**
	 * 邀约记录信息
	 */
	private void getActivityInviteLog(final int pageindex) {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params = new RequestParams();
		params.addBodyParameter("c", application.getC());
		params.addBodyParameter("eid", eid);
		params.addBodyParameter("pageindex", String.valueOf(pageindex));
		// The endpoint is built from the host string resource followed by the invite-log path
		// resource.
		String url = getResources().getString(R.string.service_host_address).concat(getString(R.string.getActivityInviteLog));
		NetUtils.getNetUtils().send(url, params, new NetUtils.NetBack() {

			@Override
			public void onSuccess(BaseBean baseBean) {
				Log.e("baseBean", baseBean.getData());
				// The response's data field is expected to be a JSON array, and each element maps
				// to one InviteLogBean.
				List<InviteLogBean> list = JSONArray.parseArray(baseBean.getData(), InviteLogBean.class);
				// Page 1 resets the list, for example on a refresh, while a request for page 3
				// appends its records after those already shown.
				if (pageindex == 1) {
					actInviteInfoAdapter.setList(list);
				} else {
					actInviteInfoAdapter.addList(list);
				}
				Utils.getUtils().dismissDialog();
			}

			@Override
			public void onFailure(String msg) {
				// On failure the server or network message is shown and the list keeps whatever it
				// already held.
				makeText(msg);
				Utils.getUtils().dismissDialog();
			}
		});
	}

	/**
	 * Get banner information
	 */
	private void getBannerList() {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params = new RequestParams();
		params.addBodyParameter("c", application.getC());
		String url = getResources().getString(R.string.service_host_address).concat(getString(R.string.getBannerList));
		NetUtils.getNetUtils().send(url, params, new NetUtils.NetBack() {

			@Override
			public void onSuccess(BaseBean baseBean) {
				Utils.getUtils().dismissDialog();
				final List<BannerImgBean> list = JSONArray.parseArray(baseBean.getData(), BannerImgBean.class);
				// 轮播图控件
				ViewPager vp_home_xlv_head = (ViewPager) findViewById(R.id.vp_home_xlv_head);
				RadioGroup vg_home_xlv_head =  (RadioGroup) findViewById(R.id.vg_home_xlv_head);

				BannerUtils<BannerImgBean> bannerUtils = new BannerUtils<BannerImgBean>();
				bannerUtils.setActivity(ActInviteLogUI.this);
				bannerUtils.setViewPager(vp_home_xlv_head);
				bannerUtils.setRadioGroup(vg_home_xlv_head);
				bannerUtils.setList(list);
				// Selector drawable used for the indicator dots, one per banner image.
				bannerUtils.setDrawable(R.drawable.sl_dian);
			
				bannerUtils.setDefaultImg(R.drawable.act_item_top);
				// 轮播图监听连接
				bannerUtils.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						Intent intent = new Intent(getActivity(),WebUI.class);
						// The final list captured from the response maps the clicked position to
						// the page that WebUI opens.
						intent.putExtra("url", list.get(position).getUrl());
						intent.putExtra("SINGLE_COLUMN", "SINGLE_COLUMN");
						startActivity(intent);
					}
				});
				// The carousel is set up first and then its auto-scroll is started, in that order.
				bannerUtils.info();
				bannerUtils.start();
			}

			@Override
			public void onFailure(String msg) {
				makeText(msg);
				Utils.getUtils().dismissDialog();
			}
		});
	}
	// 分页加载邀请记录
	@Override
	public void onLoad(int page) {
		//ListView条目加载
		getActivityInviteLog(page);
	}

	/**
	 * 分享回调
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Runs after the superclass handling so that ShareUtils also receives results returned
		// from the share flow.
		ShareUtils.getInstance().onActivityResult(requestCode, resultCode, data, this);
	}
}
