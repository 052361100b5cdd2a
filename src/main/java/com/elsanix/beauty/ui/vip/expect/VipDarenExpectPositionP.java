/*
 * Fetches the position categories and saves the chosen positions. The constructor calls bind right
 * away, so creating the presenter starts the request, and the view must be able to receive results
 * from then on. On success, setProduct is called before setService. memberExpectPosition posts the
 * joined ids and closes the activity once the server accepts them.
 */
package com.elsanix.beauty.ui.vip.expect;

import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.http.RequestParams;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.ALLClassBean;
import com.elsanix.beauty.beans.BaseBean;
import com.elsanix.beauty.beans.ProductBean;
import com.elsanix.beauty.beans.ServiceBean;
import com.elsanix.beauty.network.NetUtils;
import com.elsanix.beauty.ui.PresenterBase;

import java.util.List;

public class VipDarenExpectPositionP extends PresenterBase{
	private VipDarenExpectPositionView view;
	public VipDarenExpectPositionP(VipDarenExpectPositionView view,FragmentActivity activity) {
		this.view=view;
		this.setActivity(activity);
		bind();
	}
	
	public void bind(){
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams requestParams=getRequestParams();
		NetUtils.getNetUtils().send(getUrl(R.string.getALLClass), requestParams, new NetUtils.NetBack() {
			@Override
			public void onSuccess(BaseBean net) {
				// Products are pushed before services, so the view's product list is set by the
				// time the service rows arrive.
				ALLClassBean aLLClassBean=JSONObject.parseObject(net.getData(), ALLClassBean.class);
				view.setProduct(aLLClassBean.getProduct());
				view.setService(aLLClassBean.getService());
				Utils.getUtils().dismissDialog();
			}
			@Override
			public void onFailure(String error) {
				makeText(error);
				Utils.getUtils().dismissDialog();
			}
		});
	}
	
	/**
	 * positions is the dash-wrapped, comma-joined id string built by the screen, such as
	 * "-3-,-7-".
	 */
	public void memberExpectPosition(String positions){
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams requestParams=getRequestParams();
		requestParams.addBodyParameter("positions",positions);
		NetUtils.getNetUtils().send(getUrl(R.string.memberExpectPosition), requestParams, new NetUtils.NetBack() {
			@Override
			public void onSuccess(BaseBean net) {
				makeText("保存成功");
				Utils.getUtils().dismissDialog();
				// Closing the activity on success returns the user to the previous screen.
				getActivity().finish();
			}
			@Override
			public void onFailure(String error) {
				makeText(error);
				Utils.getUtils().dismissDialog();
			}
		});
	}
	
	public interface VipDarenExpectPositionView{
		void setProduct(List<ProductBean> product);
		void setService(List<ServiceBean> service);
	}
}
