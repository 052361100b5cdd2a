/*
 * Shows the current user's liveness figures and a ranking list, and offers a sign-in button plus
 * buttons that open share screens. The path depends on application.getUserType(). BOOS uses one
 * request that fills both the header and vipActBossAdapter. DAREN first loads its own figures and
 * then chains a second request for the ranking into vipActAdapter. Other types load nothing.
 * getData runs on every onResume and again after a sign-in or share success, so points earned in
 * WebUI or ShareUI show up when the user returns. getData relies on the adapters that prepareData
 * creates.
 */
package com.elsanix.beauty.ui.vip;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.mutils.views.MyListView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.beauty.R;
import com.elsanix.beauty.adapter.VipActAdapter;
import com.elsanix.beauty.adapter.VipActBossAdapter;
import com.elsanix.beauty.beans.BaseBean;
import com.elsanix.beauty.beans.BossListBean;
import com.elsanix.beauty.beans.CompanyInfoBean;
import com.elsanix.beauty.beans.CompanyRankBean;
import com.elsanix.beauty.beans.DaRrenInfoBean;
import com.elsanix.beauty.beans.DarenRankBean;
import com.elsanix.beauty.enums.UserType;
import com.elsanix.beauty.network.NetUtils;
import com.elsanix.beauty.pop.PopShare;
import com.elsanix.beauty.ui.BaseUI;
import com.elsanix.beauty.ui.WebUI;
import com.elsanix.beauty.utils.ShareUtils;
import com.elsanix.beauty.utils.Uts;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员活跃度
 * 
 */
@ContentView(R.layout.vip_act)
public class VipActUI extends BaseUI implements View.OnClickListener, ShareUtils.ShareResult {

	@ViewInject(R.id.iv_vip_act_icon)
	private ImageView iv_vip_act_icon;
	@ViewInject(R.id.tv_vip_act_paiming)
	private TextView tv_vip_act_paiming;
	@ViewInject(R.id.tv_vip_act_huoyue)
	private TextView tv_vip_act_huoyue;
	@ViewInject(R.id.tv_vip_act_sin)
	private TextView tv_vip_act_sin;
	@ViewInject(R.id.tv_vip_act_chat)
	private TextView tv_vip_act_chat;
	@ViewInject(R.id.tv_vip_act_type)
	private TextView tv_vip_act_type;
	@ViewInject(R.id.iv_rotate)
	private ImageView iv_rotate;
	@ViewInject(R.id.mlv_vip_act)
	private MyListView mlv_vip_act;
	@ViewInject(R.id.tv_act_check)
	private TextView tv_act_check;

	/**
	 * Created in initBitmapHelp during setControlBasis, so it exists before any response tries to
	 * display a head icon. It shows ico_user while loading and when loading fails.
	 */
	private BitmapUtils bitmapHelp;
	private PopShare popShare;
	/**
	 * There is one adapter for each user type. getData attaches the matching one to the same list
	 * view on every refresh, and that adapter's list is replaced when the response arrives.
	 */
	private VipActAdapter<DarenRankBean> vipActAdapter;
	private VipActBossAdapter<BossListBean> vipActBossAdapter;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("");
		rightVisible(R.drawable.vip_act_help);
		initBitmapHelp();
		initRotateAnimation();
		popShare = new PopShare(mlv_vip_act, this, R.layout.pop_share);
		popShare.setOnClickListener(this);
		// Only BOOS and DAREN get their own labels. Any other type keeps the texts from the
		// layout.
		switch (application.getUserType()) {
		case BOOS:
			tv_vip_act_sin.setText("分享自己的发布");
			tv_vip_act_chat.setText("与达人聊天" + " 10" + "活跃度/人/天");
			tv_vip_act_type.setText("老板排名");
			break;
		case DAREN:
			tv_vip_act_sin.setText("分享自己的简历");
			tv_vip_act_chat.setText("与老板聊天" + " 10" + "活跃度/人/天");
			tv_vip_act_type.setText("达人排名");
			break;
		default:
			break;
		}
	}

	/**
	 * Runs when the help icon shown by rightVisible in setControlBasis is tapped. It opens the
	 * description page in VipActSpeakUI.
	 */
	@OnClick(R.id.img_right)
	private void rightClick(View v) {
		Intent intent = new Intent(VipActUI.this, VipActSpeakUI.class);
		startActivity(intent);
	}

	@Override
	protected void prepareData() {
		vipActAdapter = new VipActAdapter<DarenRankBean>();
		vipActBossAdapter = new VipActBossAdapter<BossListBean>();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading here, not in prepareData, keeps the figures and the sign-in button current
		// after returning from the screens this one opens.
		getData();
	}

	private void getData() {
		switch (application.getUserType()) {
		case BOOS:
			mlv_vip_act.setAdapter(vipActBossAdapter);
			getRank();
			break;
		case DAREN:
			mlv_vip_act.setAdapter(vipActAdapter);
			getDaren();
			break;

		default:
			break;
		}
	}

	/**
	 * The BOOS response data parses into a CompanyRankBean. Its company info fills the icon,
	 * liveness and rank texts, and its boss list fills the ranking. The progress dialog is
	 * dismissed only after all views are updated.
	 */
	private void getRank() {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params = new RequestParams();
		params.addBodyParameter("c", application.getC());
		String url = getResources().getString(R.string.service_host_address).concat(getString(R.string.bossCompanyRanking));
		NetUtils.getNetUtils().send(url, params, new NetUtils.NetBack() {

			@Override
			public void onSuccess(BaseBean baseBean) {
				final CompanyRankBean companyRankBean = JSONObject.parseObject(baseBean.getData(), CompanyRankBean.class);
				final CompanyInfoBean companyInfoBean = companyRankBean.getCompanyInfo();
				ArrayList<BossListBean> list = companyRankBean.getBossList();
				vipActBossAdapter.setList(list);
				bitmapHelp.display(iv_vip_act_icon, companyInfoBean.getMHeadIco());
				tv_vip_act_huoyue.setText(Uts.getUts().getLvCount(companyInfoBean.getBossLiveness()));
				tv_vip_act_paiming.setText(Uts.getUts().getLvCount(companyInfoBean.getBossLivenessCount()));
				// An isshare of "1" puts the button into the greyed, disabled signed-in state. Any
				// other value, null included, leaves the button as it is.
				if ("1".equals(companyRankBean.getIsshare())) {
					tv_act_check.setBackgroundResource(R.drawable.sp_login_gray);
					tv_act_check.setText("已签到");
					tv_act_check.setEnabled(false);
					tv_act_check.setClickable(false);
				}
				Utils.getUtils().dismissDialog();
			}

			@Override
			public void onFailure(String msg) {
				makeText(msg);
				Utils.getUtils().dismissDialog();
			}

		});
	}

	/**
	 * The success path does not dismiss the progress dialog. It calls getDarenRank, which
	 * dismisses it when the ranking request finishes. If this first request fails, the ranking is
	 * never requested.
	 */
	private void getDaren() {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params = new RequestParams();
		params.addBodyParameter("c", application.getC());
		String url = getResources().getString(R.string.service_host_address).concat(getString(R.string.memberLivenessSimple));
		NetUtils.getNetUtils().send(url, params, new NetUtils.NetBack() {

			@Override
			public void onSuccess(BaseBean baseBean) {
				final DaRrenInfoBean daRrenInfoBean = JSONObject.parseObject(baseBean.getData(), DaRrenInfoBean.class);
				bitmapHelp.display(iv_vip_act_icon, daRrenInfoBean.getmHeadIco());
				tv_vip_act_huoyue.setText(Uts.getUts().getLvCount(daRrenInfoBean.getUserLiveness()));
				tv_vip_act_paiming.setText(Uts.getUts().getLvCount(daRrenInfoBean.getUserLiveRank()));
				if ("1".equals(daRrenInfoBean.getIsshare())) {
					tv_act_check.setBackgroundResource(R.drawable.sp_login_gray);
					tv_act_check.setText("已签到");
					tv_act_check.setEnabled(false);
					tv_act_check.setClickable(false);
				}
				getDarenRank();
			}

			@Override
			public void onFailure(String msg) {
				makeText(msg);
				Utils.getUtils().dismissDialog();
			}
		});
	}

	private void getDarenRank() {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params = new RequestParams();
		params.addBodyParameter("c", application.getC());
		String url = getResources().getString(R.string.service_host_address).concat(getString(R.string.memberLivenessRanking));
		NetUtils.getNetUtils().send(url, params, new NetUtils.NetBack() {

			@Override
			public void onSuccess(BaseBean baseBean) {
				// The data field is parsed as a JSON array of DarenRankBean, which replaces the
				// whole ranking list.
				List<DarenRankBean> list = JSONArray.parseArray(baseBean.getData(), DarenRankBean.class);
				vipActAdapter.setList(list);
				Utils.getUtils().dismissDialog();
			}

			@Override
			public void onFailure(String msg) {
				makeText(msg);
				Utils.getUtils().dismissDialog();
			}
		});
	}

	private void initBitmapHelp() {
		bitmapHelp = new BitmapUtils(this);
		bitmapHelp.configDefaultLoadFailedImage(R.drawable.ico_user);
		bitmapHelp.configDefaultLoadingImage(R.drawable.ico_user);
	}

	@OnClick(R.id.tv_act_check)
	private void checkClick(View v) {
		signShare("1");
	}

	/**
	 * This class only calls it from checkClick, with "1". The integral depends on type: "1" gives
	 * "10", "2" gives "50", "3" gives "100", and any other type sends no integral. "50" and "100"
	 * match the "score" extras this screen passes to WebUI and ShareUI. ShareUI maps them to types
	 * "2" and "3".
	 */
	private void signShare(final String type) {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params = new RequestParams();
		params.addBodyParameter("c", application.getC());
		params.addBodyParameter("utype", (application.getUserType() == UserType.BOOS) ? "2" : "1");
		params.addBodyParameter("type", type);
		if ("1".equals(type)) {
			params.addBodyParameter("integral", "10");
		} else if ("2".equals(type)) {
			params.addBodyParameter("integral", "50");
		} else if ("3".equals(type)) {
			params.addBodyParameter("integral", "100");
		}
		String url = getResources().getString(R.string.service_host_address).concat(getString(R.string.signShare));
		NetUtils.getNetUtils().send(url, params, new NetUtils.NetBack() {

			@Override
			public void onSuccess(BaseBean baseBean) {
				// Only type "1" updates the button directly. The getData call that follows reloads
				// the figures and disables the button once the server reports isshare "1".
				if ("1".equals(type)) {
					tv_act_check.setBackgroundResource(R.drawable.sp_login_gray);
					tv_act_check.setText("已签到");
					makeText("签到成功");
				} else if ("2".equals(type)) {
					makeText("分享成功");
				} else if ("3".equals(type)) {
					makeText("分享成功");
				}
				Utils.getUtils().dismissDialog();
				getData();
			}

			@Override
			public void onFailure(String msg) {
				makeText(msg);
				Utils.getUtils().dismissDialog();
			}
		});
	}

	private void initRotateAnimation() {
		// Spins iv_rotate around its own center, one full turn every 3000 ms, repeating without
		// end. startNow sets the start time to the current time.
		RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF,
				0.5f);
		rotateAnimation.setDuration(3000);
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		iv_rotate.setAnimation(rotateAnimation);
		rotateAnimation.startNow();
	}

	/**
	 * Opens WebUI on the user's own post for BOOS or resume for DAREN, built from the user number.
	 * "url" carries back=no and "url1" carries back=yes. "tag" "Vip" and "score" "50" are set for
	 * every type, but other types get no title or url.
	 */
	@OnClick(R.id.tv_vip_act_share_jianli)
	private void shareJianLi(View v) {
		Intent intent = new Intent(getActivity(), WebUI.class);
		switch (application.getUserType()) {
		case BOOS:
			intent.putExtra("title", "我的发布");
			intent.putExtra("url", getResources().getString(R.string.service_host_address) + "Share/positioninfo.aspx?bid="
					+ application.getUserBean().getUserno() + "&back=no");
			intent.putExtra("url1", getResources().getString(R.string.service_host_address) + "Share/positioninfo.aspx?bid="
					+ application.getUserBean().getUserno() + "&back=yes");
			break;
		case DAREN:
			intent.putExtra("title", "我的简历");
			intent.putExtra("url", getResources().getString(R.string.service_host_address) + "Share/resumeinfo.aspx?did="
					+ application.getUserBean().getUserno() + "&back=no");
			intent.putExtra("url1", getResources().getString(R.string.service_host_address) + "Share/resumeinfo.aspx?did="
					+ application.getUserBean().getUserno() + "&back=yes");
			break;

		default:
			break;
		}
		intent.putExtra("tag", "Vip");
		intent.putExtra("score", "50");
		startActivity(intent);
	}

	/**
	 * The "score" of "100" makes ShareUI report type "3" with integral "100" after a successful
	 * share.
	 */
	@OnClick(R.id.tv_vip_act_share)
	private void shareMeiYe(View v) {
		Intent intent = new Intent(this, ShareUI.class);
		intent.putExtra("url", "http://api.test.example/DownLoad/downloads.html");
		intent.putExtra("score", "100");
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * Passes returned share results to ShareUtils with this screen as the callback, the same way
	 * ShareUI does.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		ShareUtils.getInstance().onActivityResult(requestCode, resultCode, data, this);
	}

	@Override
	public void success(SHARE_MEDIA platform) {
		makeText("分享成功");
		getData();
	}

	@Override
	public void fail(SHARE_MEDIA platform) {
		makeText("分享失败");
	}

	@Override
	public void cancel(SHARE_MEDIA platform) {
		makeText("取消分享");
	}
}
