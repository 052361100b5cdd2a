package com.elsanix.beauty.ui.video;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chat.EMMessage;
import com.lidroid.mutils.adapter.OnItemGridClickListener;
import com.lidroid.mutils.banner.BannerUtils;
import com.lidroid.mutils.xlist.XListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.chat.AppHelp;
import com.my.chat.ChatApplication;
import com.elsanix.beauty.R;
import com.elsanix.beauty.adapter.VideoAdapter;
import com.elsanix.beauty.adapter.VideoVipAdapter;
import com.elsanix.beauty.beans.AllVideoBean;
import com.elsanix.beauty.beans.JobTypeBean;
import com.elsanix.beauty.beans.VipBannerBean;
import com.elsanix.beauty.beans.VipMasterBean;
import com.elsanix.beauty.pop.PopUpUtils;
import com.elsanix.beauty.ui.BaseUI;
import com.elsanix.beauty.ui.TabUI;
import com.elsanix.beauty.ui.WebUI;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频
 * 
 */
@ContentView(R.layout.video)
public class VideoUI extends BaseUI implements VideoP.VideoView, AdapterView.OnItemClickListener,
		PopUpUtils.DismissListener, ChatApplication.ChatCallBack {

	private VideoP presenter;
	@ViewInject(R.id.title)
	private TextView tv_title;
	@ViewInject(R.id.iv_title)
	private ImageView iv_title;
	@ViewInject(R.id.xlv_video)
	private XListView xlv_video;
	@ViewInject(R.id.ll_video)
	private LinearLayout ll_video;
	private PopUpUtils popUpUtils;
	private ArrayList<JobTypeBean> list;
	private VideoAdapter<AllVideoBean> videoAdapter;
	private VideoVipAdapter<VipMasterBean> videoVipAdapter;
	@ViewInject(R.id.rl_banner)
	private RelativeLayout rl_banner;
	@ViewInject(R.id.vp_banner)
	private ViewPager vp_banner;
	@ViewInject(R.id.rg_banner)
	private RadioGroup rg_banner;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		backGone();
	}

	@Override
	protected void prepareData() {
		// Registers this screen for chat events, which are delivered to onEvent.
		ChatApplication.getApp().setChatCallBack(this);

		// Calls the callback by hand with no message so the unread badge is correct before any
		// chat event arrives. The argument is never read.
		onEvent(null);

		View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.banner, null);
		// The header is added before either init sets the adapter, which older ListView versions
		// require.
		xlv_video.addHeaderView(headerView);
		// Binds annotated fields to views inside the inflated header, in addition to the content
		// layout.
		ViewUtils.inject(getActivity(), headerView);

		// This must exist before freeInit or vipInit run, because both send presenter requests.
		presenter = new VideoP(this, getActivity());

		switch (application.getVideoType()) {
		case FREE:
			freeInit();
			break;
		case VIP:
			// 直接进VIP
			vipInit();
			break;
		default:
			break;
		}
		xlv_video.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onLoad(int page) {
				presenter.getVideo(page);
			}
		});
		xlv_video.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// the row id is the adapter index, unaffected by the header views
				AllVideoBean item = (AllVideoBean) videoAdapter.getItem((int) id);
				// Only types "1", "2" and "3" open a screen. Any other value makes the tap do
				// nothing.
				if ("1".equals(item.getVideoType())) {
					Intent intent = new Intent(getActivity(), VideoInfoUI.class);
					intent.putExtra("vtype", "1");
					intent.putExtra("id", item.getVideoId());
					intent.putExtra("img", item.getVideoImg());
					startActivity(intent);
				} else if ("2".equals(item.getVideoType())) {
					Intent intent = new Intent(getActivity(), VideoVipInfoUI.class);
					intent.putExtra("id", item.getVideoId());
					startActivity(intent);
				} else if ("3".equals(item.getVideoType())) {
					Intent intent = new Intent(getActivity(), VideoOpenVipUI.class);
					intent.putExtra("id", item.getVideoId());
					startActivity(intent);
				}
			}
		});
	}

	@SuppressWarnings("unchecked")
	private void freeInit() {
		setTitle("全部视频");
		iv_title.setVisibility(View.VISIBLE);
		popUpUtils = new PopUpUtils(tv_title, this, R.layout.pop_up);
		// Row order fixes the popup index-to-id mapping. For example, position 2 sends type "2" to
		// the presenter.
		list = new ArrayList<JobTypeBean>();
		JobTypeBean bean = new JobTypeBean();
		bean.setName("全部视频");
		bean.setId("0");
		list.add(bean);
		bean = new JobTypeBean();
		bean.setName("美发视频");
		bean.setId("1");
		list.add(bean);
		bean = new JobTypeBean();
		bean.setName("美容视频");
		bean.setId("2");
		list.add(bean);
		bean = new JobTypeBean();
		bean.setName("其它视频");
		bean.setId("3");
		list.add(bean);
		popUpUtils.setItemClickListener(this);
		popUpUtils.setDismissListener(this);

		ll_video.setBackgroundColor(0xffe9eef1);
		videoAdapter = new VideoAdapter<AllVideoBean>();
		xlv_video.setAdapter(videoAdapter);
		presenter.getVideoListAds();
	}

	@SuppressWarnings("unchecked")
	private void vipInit() {
		setTitle("所有大师VIP私享视频");
		ll_video.setBackgroundColor(0xff291944);
		videoVipAdapter = new VideoVipAdapter<VipMasterBean>(3);
		xlv_video.setAdapter(videoVipAdapter);
		presenter.getVipBanner();
		videoVipAdapter.setOnItemGridClickListener(new OnItemGridClickListener<VipMasterBean>() {
			@Override
			public void OnItemClick(VipMasterBean item, int position) {
				Intent intent = new Intent(getActivity(), VideoListUI.class);
				intent.putExtra("id", item.getVId());
				startActivity(intent);
			}
		});

	}

	@Override
	public void setList(List<AllVideoBean> list) {
		videoAdapter.setList(list);
	}

	@Override
	public void addList(List<AllVideoBean> list) {
		videoAdapter.addList(list);
	}

	@Override
	public void setVipList(List<VipMasterBean> list) {
		videoVipAdapter.setList(list);
	}

	@Override
	public void addVipList(List<VipMasterBean> list) {
		videoVipAdapter.addList(list);
	}

	@Override
	public void vipOld() {
		Intent intent = new Intent(getActivity(), VideoOpenVipUI.class);
		startActivity(intent);
	}

	/**
	 * Index of the last chosen popup row, used as the selection when the popup reopens. The
	 * default 0 matches the "全部视频" title set in freeInit.
	 */
	private int position = 0;

	@OnClick(R.id.rl_title)
	private void title(View view) {
		// Only the free list has the type popup.
		if (popUpUtils == null) {
			return;
		}
		// The arrow points up while the popup is open, and dismiss() turns it back down.
		iv_title.setImageResource(R.drawable.up);
		popUpUtils.setList(list);
		popUpUtils.setPosition(position);
		popUpUtils.showAsDropDown(tv_title);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Stored before dismiss so the next title() call highlights this row.
		this.position = position;
		popUpUtils.dismiss();
		JobTypeBean jobTypeBean = popUpUtils.getList().get(position);
		setTitle(jobTypeBean.getName());
		// The type has to be set before reloading from page 1, otherwise the first page still uses
		// the old filter.
		presenter.setType(jobTypeBean.getId());
		xlv_video.onLoad();
	}

	@Override
	public void dismiss() {
		iv_title.setImageResource(R.drawable.down);
	}

	@Override
	public void setBanner(final List<VipBannerBean> list) {
		BannerUtils<VipBannerBean> bannerUtils = new BannerUtils<VipBannerBean>();
		bannerUtils.setActivity(getActivity());
		bannerUtils.setViewPager(vp_banner);
		bannerUtils.setRadioGroup(rg_banner);
		bannerUtils.setList(list);
		bannerUtils.setDrawable(R.drawable.dian);
		bannerUtils.setDefaultImg(R.drawable.video_vip_banner);
		bannerUtils.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getActivity(), WebUI.class);
				// The position indexes the list captured here, so each banner page opens the URL
				// of the matching entry.
				intent.putExtra("url", list.get(position).getUrl());
				intent.putExtra("SINGLE_COLUMN", "SINGLE_COLUMN");
				startActivity(intent);
			}
		});
		bannerUtils.info();
		bannerUtils.start();
	}

	@Override
	public void onEvent(EMMessage bean) {
		// 刷新消息数字
		TabUI.getTabUI().setNum(AppHelp.getAppHelp().getUnreadMsgCountTotal());
	}

}
