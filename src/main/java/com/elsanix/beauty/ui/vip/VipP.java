package com.elsanix.beauty.ui.vip;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.BitmapUtils;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.BaseBean;
import com.elsanix.beauty.beans.BossListBean;
import com.elsanix.beauty.beans.DaRrenInfoBean;
import com.elsanix.beauty.beans.UserBean;
import com.elsanix.beauty.network.NetUtils;
import com.elsanix.beauty.ui.PresenterBase;

/**
 * 会员页面P: the user's avatar, name, liveness and rank, and the refreshed member status.
 */
public class VipP extends PresenterBase {
	private VipView view;

	public VipP(VipView view, FragmentActivity activity) {
		this.view = view;
		setActivity(activity);
	}

	@Override
	public BitmapUtils getBitmapUtils() {
		return getBitmapUtils(R.drawable.ico_user);
	}

	/** 背景图: loaded without placeholder, blurred by the screen once it arrives. */
	public BitmapUtils getBgBitmapUtils() {
		return super.getBitmapUtils();
	}

	/** 老板活跃度 */
	public void bossLivenessSimple() {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		NetUtils.getNetUtils().send(getUrl(R.string.bossLivenessSimple), getRequestParams(), new NetUtils.NetBack() {
			@Override
			public void onSuccess(BaseBean baseBean) {
				BossListBean bean = JSONObject.parseObject(baseBean.getData(), BossListBean.class);
				view.setIco(bean.getMHeadIco());
				view.setName(bean.getMName());
				view.setLiv(bean.getBossLivenessCount());
				view.setRank(bean.getBossLivenessRank());
				Utils.getUtils().dismissDialog();
			}

			@Override
			public void onFailure(String msg) {
				makeText(msg);
				Utils.getUtils().dismissDialog();
			}
		});
	}

	/** 达人活跃度 */
	public void memberLivenessSimple() {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		NetUtils.getNetUtils().send(getUrl(R.string.memberLivenessSimple), getRequestParams(), new NetUtils.NetBack() {
			@Override
			public void onSuccess(BaseBean baseBean) {
				DaRrenInfoBean bean = JSONObject.parseObject(baseBean.getData(), DaRrenInfoBean.class);
				view.setIco(bean.getmHeadIco());
				view.setName(bean.getmUName());
				view.setLiv(bean.getUserLiveness());
				view.setRank(bean.getUserLiveRank());
				Utils.getUtils().dismissDialog();
			}

			@Override
			public void onFailure(String msg) {
				makeText(msg);
				Utils.getUtils().dismissDialog();
			}
		});
	}

	/** 会员状态: the stored user is replaced by the server's. */
	public void getMemberStatus() {
		NetUtils.getNetUtils().send(getUrl(R.string.getMemberStatus), getRequestParams(), new NetUtils.NetBack() {
			@Override
			public void onSuccess(BaseBean baseBean) {
				application.setUserBean(JSONObject.parseObject(baseBean.getData(), UserBean.class));
			}

			@Override
			public void onFailure(String msg) {
				makeText(msg);
			}
		});
	}

	/**
	 * A blurred copy of the bitmap: each pass averages every pixel with its neighbours within radius,
	 * first along the rows, then along the columns.
	 */
	public Bitmap fastblur(Context context, Bitmap bitmap, int radius) {
		int w = bitmap.getWidth(), h = bitmap.getHeight();
		int[] pix = new int[w * h];
		bitmap.getPixels(pix, 0, w, 0, 0, w, h);
		pix = blur(blur(pix, w, h, radius, 1, w), w, h, radius, w, 1);
		Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		out.setPixels(pix, 0, w, 0, 0, w, h);
		return out;
	}

	/** One box pass over lines of length len (step apart), lines stride apart. */
	private int[] blur(int[] in, int w, int h, int r, int step, int stride) {
		int[] out = new int[in.length];
		int len = step == 1 ? w : h, lines = step == 1 ? h : w;
		for (int line = 0; line < lines; line++) {
			for (int i = 0; i < len; i++) {
				int a = 0, red = 0, g = 0, b = 0, n = 0;
				for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++, n++) {
					int p = in[line * stride + k * step];
					a += p >>> 24;
					red += (p >> 16) & 0xff;
					g += (p >> 8) & 0xff;
					b += p & 0xff;
				}
				out[line * stride + i * step] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n);
			}
		}
		return out;
	}

	public interface VipView {
		void setIco(String ico);

		void setName(String name);

		void setLiv(String liv);

		void setRank(String rank);
	}
}
