/*
 * Loads the member's list of works from the server and hands it to a view; it also uploads new
 * works or deletes one, then reloads the list. Each request shows a progress dialog first, and its
 * callback dismisses it when the request ends. On success, the upload and delete callbacks leave
 * the dismissal to bind(), which reloads the list and dismisses the dialog when that reload ends.
 * setList is only called from bind(), so the view only ever receives a list read from the server.
 */
package com.elsanix.beauty.ui.vip.info;

import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.image.ImgCompUtils;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.http.RequestParams;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.BaseBean;
import com.elsanix.beauty.beans.MemberWorksBean;
import com.elsanix.beauty.network.NetUtils;
import com.elsanix.beauty.ui.PresenterBase;

import java.io.File;
import java.util.List;

/**
 * 作品
 */
public class VipInfoWorksP extends PresenterBase {
	/**
	 * Receives loaded lists. It must be set before bind() runs, because the constructor starts a
	 * load at once.
	 */
	private VipInfoWorksView view;

	public VipInfoWorksP(VipInfoWorksView view, FragmentActivity activity) {
		this.view = view;
		setActivity(activity);
		// Starts the first load during construction, so the caller gets a list without asking.
		// setActivity runs first because the progress dialog uses getActivity().
		bind();
	}

	public interface VipInfoWorksView {
		public void setList(List<MemberWorksBean> list);
	}

	/**
	 * 展示图片
	 */
	public void bind() {
		Utils.getUtils().showProgressDialog(getActivity(), null);

		RequestParams requestParams = getRequestParams();

		NetUtils.getNetUtils().send(getUrl(R.string.MemberWorks), requestParams, new NetUtils.NetBack() {

			@Override
			public void onSuccess(BaseBean baseBean) {
				// The response's data field is parsed as a JSON array of works, and the parsed
				// list goes straight to the view.
				List<MemberWorksBean> list = JSONObject.parseArray(
						baseBean.getData(), MemberWorksBean.class);
				view.setList(list);
				Utils.getUtils().dismissDialog();
			}

			@Override
			public void onFailure(String msg) {
				makeText(msg);
				Utils.getUtils().dismissDialog();
			}
		});
	}

	public void addMemberWorks(List<String> list) {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams requestParams = getRequestParams();

		// Each selected path is compressed and attached as a file part named by its index, so two
		// paths become work0 and work1. An empty list adds no parts but still sends the request.
		for (int i = 0; i < list.size(); i++) {
			requestParams
					.addBodyParameter("work" + i,
							new File(ImgCompUtils.getImgCompUtils().compress(
									list.get(i))));
		}
		NetUtils.getNetUtils().send(false, getUrl(R.string.addMemberWorks),
				requestParams, new NetUtils.NetBack() {

					@Override
					public void onSuccess(BaseBean baseBean) {
						makeText("保存成功");
						// Reloads instead of dismissing here; the reload shows the dialog again
						// and dismisses it when it finishes.
						bind();
					}

					@Override
					public void onFailure(String msg) {
						makeText(msg);
						Utils.getUtils().dismissDialog();
					}
				});
	}

	public void delMemberWorks(String id) {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams requestParams = getRequestParams();

		// The id of the work to remove is sent under the key Imgid.
		requestParams.addBodyParameter("Imgid", id);

		NetUtils.getNetUtils().send(false, getUrl(R.string.delMemberWorks),
				requestParams, new NetUtils.NetBack() {

					@Override
					public void onSuccess(BaseBean baseBean) {
						makeText("删除成功");
						bind();
					}

					@Override
					public void onFailure(String msg) {
						makeText(msg);
						Utils.getUtils().dismissDialog();
					}
				});
	}

}
