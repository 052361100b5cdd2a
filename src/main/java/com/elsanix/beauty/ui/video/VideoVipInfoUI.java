/*
 * Shows a master's profile header above three tabbed fragments (abstract, images, videos),
 * switched with radio buttons. prepareData creates the presenter and adds only the abstract
 * fragment. The other fragments are added the first time their tab is picked and are afterwards
 * hidden or shown rather than replaced. Each onResume asks the presenter for both the about and
 * the info data. The presenter's callbacks arrive in the setters below, which fill header views
 * directly or forward data to the three fragment instances held in fields.
 */
package com.elsanix.beauty.ui.video;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.ImgBean;
import com.elsanix.beauty.beans.VideoBean;
import com.elsanix.beauty.ui.BaseUI;

import java.util.List;

/**
 * 视频会员——个人详情
 * 
 */
@ContentView(R.layout.video_vip_info)
public class VideoVipInfoUI extends BaseUI implements VideoVipInfoP.VideoVipInfoView {

	@ViewInject(R.id.rb_vip_info_1)
	private RadioButton rb_vip_info_1;
	@ViewInject(R.id.rb_vip_info_2)
	private RadioButton rb_vip_info_2;
	@ViewInject(R.id.rb_vip_info_3)
	private RadioButton rb_vip_info_3;

	@ViewInject(R.id.iv_video_vip_info)
	private ImageView iv_video_vip_info;
	@ViewInject(R.id.tv_video_vip_info_name)
	private TextView tv_video_vip_info_name;
	@ViewInject(R.id.tv_video_vip_info_profile)
	private TextView tv_video_vip_info_profile;
	@ViewInject(R.id.tv_video_vip_info_remark)
	private TextView tv_video_vip_info_remark;

	@ViewInject(R.id.iv_video_vip_info_img)
	private ImageView iv_video_vip_info_img;

	/**
	 * Used only to attach the shared click listener to all three buttons.
	 */
	private RadioButton[] rbArr;

	/**
	 * Positions match the idx values set in onClick: 0 abstract, 1 images, 2 videos.
	 */
	private Fragment[] fragments;

	/**
	 * idx is the tab just clicked; oldIdx is the tab currently shown, and equal values mean no
	 * transaction is needed.
	 */
	private int idx = 0;
	private int oldIdx = 0;

	private VideoVipInfoP presenter;

	/**
	 * Created when the activity is constructed, so the setters can forward data to them even
	 * before they are added.
	 */
	private VipAbstractFragment abstractFragment = new VipAbstractFragment();
	private VipImgFragment imgFragment = new VipImgFragment();
	private VipVideoFragment videoFragment = new VipVideoFragment();

	private View.OnClickListener onClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// An unmatched id leaves idx unchanged, so it still equals oldIdx and the method
			// returns early.
			switch (v.getId()) {
			case R.id.rb_vip_info_1:
				idx = 0;
				break;
			case R.id.rb_vip_info_2:
				idx = 1;
				break;
			case R.id.rb_vip_info_3:
				idx = 2;
				break;
			default:
				break;
			}
			if (oldIdx == idx) {
				return;
			}
			FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
			// Example: going from tab 0 to tab 2 hides the abstract fragment, adds the video
			// fragment on first use, shows it, and sets oldIdx to 2.
			fragmentTransaction.hide(fragments[oldIdx]);
			// Adding a fragment that is already added throws IllegalStateException, so each
			// fragment is added only once.
			if (!fragments[idx].isAdded()) {
				fragmentTransaction.add(R.id.rl_video_vip_info, fragments[idx]);
			}
			fragmentTransaction.show(fragments[idx]).commit();
			oldIdx = idx;
		}
	};
	private BitmapUtils bitmapUtils;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		// Checking the first button matches the abstract fragment that prepareData shows at index
		// 0.
		rb_vip_info_1.setChecked(true);
		rbArr = new RadioButton[] { rb_vip_info_1, rb_vip_info_2, rb_vip_info_3 };
		for (int i = 0; i < rbArr.length; i++) {
			rbArr[i].setOnClickListener(onClick);
		}
	}

	@Override
	protected void prepareData() {
		presenter = new VideoVipInfoP(this, getActivity());

		fragments = new Fragment[] { abstractFragment, imgFragment, videoFragment };
		// setHeadIco depends on this field, so it must be set before the info reply arrives.
		bitmapUtils = presenter.getBitmapUtils();

		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		fragmentTransaction.add(R.id.rl_video_vip_info, abstractFragment);
		fragmentTransaction.show(abstractFragment).commit();

		// Both indexes stay 0 here, recording that the abstract fragment is the one displayed.
		oldIdx = idx;
	}

	@Override
	protected void onResume() {
		// Runs on every resume, so returning to this screen fetches both requests again.
		presenter.getMasterAbout();
		presenter.getMasterInfo();
		super.onResume();
	}

	@Override
	public String getId() {
		// Read from the launching intent on each call; both presenter requests send this value.
		return getIntent().getStringExtra("id");
	}

	@Override
	public void setHeadIco(String headIco) {
		bitmapUtils.display(iv_video_vip_info, headIco);
	}

	@Override
	public void setName(String name) {
		setTitle(name);
		tv_video_vip_info_name.setText(name);
	}

	@Override
	public void setProfiles(String profiles) {
		tv_video_vip_info_remark.setText(profiles);
	}

	@Override
	public void setImgBanner(String imgBanner) {
		// Uses its own instance so the banner falls back to the banner placeholder rather than the
		// user icon.
		BitmapUtils bitmapUtils = new BitmapUtils();
		bitmapUtils.configDefaultLoadingImage(R.drawable.ico_video_vip_info);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.ico_video_vip_info);
		bitmapUtils.display(iv_video_vip_info_img, imgBanner);
	}

	@Override
	public void setRemark(String remark) {
		abstractFragment.setRemark(remark);
	}

	@Override
	public void setRemarkimg(String remarkimg) {
		abstractFragment.setRemarkimg(remarkimg);
	}

	@Override
	public void setImg(List<ImgBean> img) {
		imgFragment.setImg(img);
	}

	@Override
	public void setVideo(List<VideoBean> video) {
		videoFragment.setVideo(video);
	}

	@Override
	public void setEnname(String enname) {
		tv_video_vip_info_profile.setText(enname);
	}

}
