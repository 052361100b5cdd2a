/*
 * Shows the member page and adapts it to the logged-in user type, BOOS or DAREN, taken from the
 * application object. prepareData creates the VipP presenter and takes its two BitmapUtils from
 * it; onResume then asks the presenter for liveness and member status, and the presenter answers
 * through the VipView callbacks setIco, setName, setLiv and setRank. Click handlers open the
 * sub-pages. For some of them, the user bean's string flags decide whether a prompt layout
 * (rl_vip_boos1, rl_vip_boos2 or rl_vip_daren) is shown instead. Each prompt is hidden again by
 * its own button.
 */
package com.elsanix.beauty.ui.vip;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.mutils.MUtils;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.UserBean;
import com.elsanix.beauty.enums.UserType;
import com.elsanix.beauty.ui.BaseUI;
import com.elsanix.beauty.ui.WebUI;
import com.elsanix.beauty.ui.vip.expect.VipBoosPositionUI;
import com.elsanix.beauty.ui.vip.expect.VipDarenExpectUI;
import com.elsanix.beauty.ui.vip.info.VipBoosInfoUI;
import com.elsanix.beauty.ui.vip.info.VipDarenInfoUI;
import com.elsanix.beauty.ui.vip.set.VipSetOpinionUI;
import com.elsanix.beauty.ui.vip.set.VipSetUI;
import com.elsanix.beauty.ui.vip.work.VipWorkListUI;
import com.elsanix.beauty.utils.Uts;

/**
 * 这是会员页面
 */
@ContentView(R.layout.vip)
public class VipUI extends BaseUI implements VipP.VipView {
	/**
	 * Created in prepareData; onResume and the blur callback in setIco dereference it, so they
	 * rely on prepareData having run first.
	 */
	private VipP presenter;
	/**
	 * Loader for the avatar; bgBitmapUtils loads the same image for the blurred background.
	 */
	private BitmapUtils bitmapUtils;
	private BitmapUtils bgBitmapUtils;
	@ViewInject(R.id.iv_vip_ico)
	private ImageView iv_vip_ico;
	@ViewInject(R.id.iv_vip_bg)
	private ImageView iv_vip_bg;
	@ViewInject(R.id.tv_vip_name)
	private TextView tv_vip_name;
	@ViewInject(R.id.tv_vip_liv)
	private TextView tv_vip_liv;
	@ViewInject(R.id.tv_vip_rank)
	private TextView tv_vip_rank;
	@ViewInject(R.id.tv_vip_preview)
	private TextView tv_vip_preview;
	@ViewInject(R.id.tv_vip_data)
	private TextView tv_vip_data;
	@ViewInject(R.id.tv_vip_work)
	private TextView tv_vip_work;
	@ViewInject(R.id.tv_vip_expect)
	private TextView tv_vip_expect;
	@ViewInject(R.id.tv_vip_interest)
	private TextView tv_vip_interest;
	@ViewInject(R.id.tv_vip_rank_change)
	private TextView tv_vip_rank_change;
	@ViewInject(R.id.rl_vip_boos1)
	private RelativeLayout rl_vip_boos1;
	@ViewInject(R.id.rl_vip_boos2)
	private RelativeLayout rl_vip_boos2;
	@ViewInject(R.id.rl_vip_daren)
	private RelativeLayout rl_vip_daren;
	@ViewInject(R.id.v_vip_work)
	private View v_vip_work;
	@ViewInject(R.id.ll_vip_work)
	private LinearLayout ll_vip_work;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		// Every flag test compares with "0".equals(...), so a null flag counts as not equal to "0"
		// instead of throwing.
		UserBean userBean = application.getUserBean();
		switch (application.getUserType()) {
		case BOOS:
			tv_vip_preview.setText("预览我的发布");
			tv_vip_data.setText("公司信息");
			tv_vip_expect.setText("发布职位");
			tv_vip_interest.setText("感兴趣的达人");
			tv_vip_rank_change.setText("老板排名");
			// BOOS users have no work section, so both the divider and the row are hidden.
			v_vip_work.setVisibility(View.GONE);
			ll_vip_work.setVisibility(View.GONE);

			// The prompt is only ever made visible here, so its hidden state comes from the layout
			// until this flag reads "0".
			if ("0".equals(userBean.getBossInfo_Isok())) {
				rl_vip_boos1.setVisibility(View.VISIBLE);
			}

			break;
		case DAREN:
			tv_vip_preview.setText("预览我的简历");
			tv_vip_data.setText("个人信息");
			tv_vip_expect.setText("期望职位");
			tv_vip_rank_change.setText("达人排名");
			tv_vip_interest.setText("感兴趣的职位");

			v_vip_work.setVisibility(View.VISIBLE);
			ll_vip_work.setVisibility(View.VISIBLE);

			// The prompt is shown only when all three flags are "0"; if any one of them differs,
			// it stays as the layout left it.
			if ("0".equals(userBean.getUserInfo_Isok())
					&& "0".equals(userBean.getUserWork_Isok())
					&& "0".equals(userBean.getUserWorkExp_Isok())) {
				rl_vip_daren.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void prepareData() {
		presenter = new VipP(this, getActivity());
		bitmapUtils = presenter.getBitmapUtils();
		bgBitmapUtils = presenter.getBgBitmapUtils();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// There is no default branch, so another user type skips liveness and only requests member
		// status.
		switch (application.getUserType()) {
		case BOOS:
			presenter.bossLivenessSimple();
			break;
		case DAREN:
			presenter.memberLivenessSimple();
			break;
		}
		presenter.getMemberStatus();
	}

	/* ------------------------资料的点击事件------------------------ */
	@OnClick(R.id.ll_vip_data)
	private void dataOnClick(View v) {
		// Passes both info screens to the inherited two-class startActivity, the same call the
		// avatar click uses.
		startActivity(VipBoosInfoUI.class, VipDarenInfoUI.class);
	}

	@OnClick(R.id.iv_vip_ico)
	private void icoOnClick(View v) {
		startActivity(VipBoosInfoUI.class, VipDarenInfoUI.class);
	}

	/* ------------------------作品的点击事件------------------------ */
	@OnClick(R.id.ll_vip_work)
	private void workOnClick(View v) {
		// Only the info flag is checked here, not the work flags that setControlBasis also tests.
		if ("0".equals(application.getUserBean().getUserInfo_Isok())) {
			rl_vip_daren.setVisibility(View.VISIBLE);
		} else {
			Intent intent = new Intent(getActivity(), VipWorkListUI.class);
			startActivity(intent);
		}
	}

	/* ------------------------期望的点击事件------------------------ */
	@OnClick(R.id.ll_vip_expect)
	private void expectOnClick(View v) {
		switch (application.getUserType()) {
		case BOOS:
			String bossInfo_Isok = application.getUserBean().getBossInfo_Isok();
			// Navigation needs the flag to be exactly "1"; "0", null or any other value shows the
			// rl_vip_boos2 prompt instead.
			if ("1".equals(bossInfo_Isok)) {
				Intent intent = new Intent(getActivity(), VipBoosPositionUI.class);
				startActivity(intent);
			} else {
				rl_vip_boos2.setVisibility(View.VISIBLE);
			}
			break;
		case DAREN:
			// Unlike the BOOS branch, only "0" blocks; a null or any other value opens the
			// expectation page.
			if ("0".equals(application.getUserBean().getUserWork_Isok())) {
				rl_vip_daren.setVisibility(View.VISIBLE);
			} else {
				Intent intent = new Intent(getActivity(), VipDarenExpectUI.class);
				startActivity(intent);
			}
			break;
		}
	}

	/* ------------------------设置的点击事件------------------------ */

	@OnClick(R.id.ll_vip_set)
	private void setOnClick(View v) {
		Intent intent = new Intent(getActivity(), VipSetUI.class);
		startActivity(intent);
	}

	/* ------------------------我的活动------------------------ */

	@OnClick(R.id.ll_vip_act)
	private void actOnClick(View v) {
		Intent intent = new Intent(getActivity(), VipActUI.class);
		startActivity(intent);
	}

	/* ------------------------感兴趣的TA------------------------ */

	@OnClick(R.id.ll_vip_interest)
	private void interestOnClick(View v) {
		Intent intent = new Intent(getActivity(), VipInterestUI.class);
		startActivity(intent);
	}

	/* ------------------------我的收藏------------------------ */

	@OnClick(R.id.ll_vip_collection)
	private void collectionOnClick(View v) {
		Intent intent = new Intent(getActivity(), VipCollectionUI.class);
		startActivity(intent);
	}

	/* ------------------------意见反馈------------------------ */
	@OnClick(R.id.ll_vip_opinion)
	private void opinionClick(View v) {
		Intent intent = new Intent(getActivity(), VipSetOpinionUI.class);
		startActivity(intent);
	}

	@OnClick(R.id.tv_vip_boos)
	private void boos1OnClick(View v) {
		rl_vip_boos1.setVisibility(View.GONE);
		// Besides hiding the prompt, stores "1" under key "boos1" through MUtils shared storage;
		// the rl_vip_boos2 button below stores nothing.
		MUtils.getMUtils().setShared("boos1", "1");
	}

	@OnClick(R.id.retain_info)
	private void boos2OnClick(View v) {
		rl_vip_boos2.setVisibility(View.GONE);
	}

	@OnClick(R.id.daren_info)
	private void darenOnClick(View v) {
		rl_vip_daren.setVisibility(View.GONE);
		MUtils.getMUtils().setShared("daren1", "1");
	}

	/* ------------------------设置界面实体------------------------ */
	@Override
	public void setIco(String ico) {
		// The same URL is loaded twice: once plainly into the avatar, once into the background
		// through a callback.
		bitmapUtils.display(iv_vip_ico, ico);
		bgBitmapUtils.display(iv_vip_bg, ico, new BitmapLoadCallBack<View>() {
			@Override
			public void onLoadCompleted(View container, String uri, Bitmap bitmap, BitmapDisplayConfig config,
					BitmapLoadFrom from) {
				// The callback replaces the loaded bitmap with a blurred copy from the presenter
				// (radius argument 10). On failure nothing is set by this code.
				iv_vip_bg.setImageBitmap(presenter.fastblur(VipUI.this, bitmap, 10));
			}

			@Override
			public void onLoadFailed(View container, String uri, Drawable drawable) {

			}
		});
	}

	@Override
	public void setName(String name) {
		tv_vip_name.setText(name);
	}

	@Override
	public void setLiv(String liv) {
		// The raw liveness string is converted by Uts.getLvCount before display, not shown
		// directly.
		tv_vip_liv.setText(Uts.getUts().getLvCount(liv));
	}

	@Override
	public void setRank(String rank) {
		tv_vip_rank.setText(rank);
	}

	@OnClick(R.id.rl_vip_brocasd)
	private void brocasdClick(View v) {
		UserBean userBean = application.getUserBean();
		switch (application.getUserType()) {
		case BOOS:
			// For BOOS, either flag being "0" blocks the preview (OR). For DAREN below, all three
			// must be "0" to block (AND).
			if ("0".equals(userBean.getBossInfo_Isok()) || "0".equals(userBean.getBossWork_Isok())) {
				setTitle("全部");
				makeText("请完善信息");
				// Returning here keeps WebUI from opening. The title is set and a message shown
				// instead.
				return;
			}
			break;
		case DAREN:
			if ("0".equals(userBean.getUserInfo_Isok()) && "0".equals(userBean.getUserWork_Isok())
					&& "0".equals(userBean.getUserWorkExp_Isok())) {
				setTitle("全部");
				makeText("请完善信息");
				return;
			}
			break;
		default:
			break;
		}
		// The intent is built in a second switch, so users who passed the checks above get
		// type-specific extras. For a type other than BOOS or DAREN, only the "tag" extra is set.
		Intent intent = new Intent(getActivity(), WebUI.class);
		switch (application.getUserType()) {
		case BOOS:
			intent.putExtra("title", "我的发布");
			intent.putExtra("bossTag", "bossInfo");
			intent.putExtra("bossNo", application.getUserBean().getUserno());
			// The two URLs differ only in the back parameter, for example userno 123 gives host +
			// "Share/positioninfo.aspx?bid=123&back=no" and the same with back=yes as "url1".
			intent.putExtra("url", getResources().getString(R.string.service_host_address)
					+ "Share/positioninfo.aspx?bid=" + application.getUserBean().getUserno() + "&back=no");
			intent.putExtra("url1", getResources().getString(R.string.service_host_address)
					+ "Share/positioninfo.aspx?bid=" + application.getUserBean().getUserno() + "&back=yes");
			break;
		case DAREN:

			intent.putExtra("title", "我的简历");
			// DAREN uses the resume page with a did parameter. It sets no bossTag or bossNo
			// extras, unlike BOOS.
			intent.putExtra("url", getResources().getString(R.string.service_host_address)
					+ "Share/resumeinfo.aspx?did=" + application.getUserBean().getUserno() + "&back=no");
			intent.putExtra("url1", getResources().getString(R.string.service_host_address)
					+ "Share/resumeinfo.aspx?did=" + application.getUserBean().getUserno() + "&back=yes");
			break;
		default:
			break;
		}
		intent.putExtra("tag", "Vip");
		startActivity(intent);
	}
}
