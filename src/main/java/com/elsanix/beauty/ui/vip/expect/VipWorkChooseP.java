/*
 * Loads the job categories for the position picker, based on the boss's company type. The
 * constructor stores a comma-separated list of preselected names and calls bind at once. bind
 * fetches the boss info and sets the header text. It then loads product categories for type "1" or
 * service categories for type "2"; any other type just closes the progress dialog. Both loaders
 * mark every item whose name is in the preselected list as checked, then pass the list to the
 * view. Each request opens the shared progress dialog and closes it on its own success or failure.
 */
package com.elsanix.beauty.ui.vip.expect;

import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.http.RequestParams;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.BaseBean;
import com.elsanix.beauty.beans.BossInfoBean;
import com.elsanix.beauty.beans.ProductBean;
import com.elsanix.beauty.beans.ServiceBean;
import com.elsanix.beauty.network.NetUtils;
import com.elsanix.beauty.ui.PresenterBase;

import java.util.HashMap;
import java.util.List;

/**
 * 
 * 职位选择的P层 
 *
 */
public class VipWorkChooseP extends PresenterBase {
	private VipWorkChooseView view;
	private VipWorkChooseP presenter;
	private String select;
	public VipWorkChooseP(VipWorkChooseView view, FragmentActivity activity, String select) {
		super();
		// select has to be set before bind, because both loaders split it. It must not be null
		// when a load succeeds, since it is split without a check.
		this.select=select;
		this.view = view;
		setActivity(activity);
		bind();
	}

	public void bind(){
		// On success with type "1" or "2" this dialog is not dismissed here. It is left for
		// getProductClass or getServiceClass, which show and dismiss their own.
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params = getRequestParams();
		NetUtils.getNetUtils().send(getUrl(R.string.bossInfo),
				params, new NetUtils.NetBack() {

					@Override
					public void onSuccess(BaseBean baseBean) {
						BossInfoBean bossinfoBean = JSONObject.parseObject(
								baseBean.getData(), BossInfoBean.class);
						String companyType=bossinfoBean.getBossCompanyType();
						// Only type "2" gets the service heading; "1" and any unknown type get the
						// product heading.
						view.setHead("2".equals(companyType)?"服务类（连锁店/单店）":"产品类（厂商/代理商）");
						if("1".equals(companyType)){
							//产品接口
							getProductClass();
						}else if("2".equals(companyType)){
							//服务接口
							getServiceClass();
						}else{
							Utils.getUtils().dismissDialog();
						}
					}

					@Override
					public void onFailure(String msg) {
						makeText(msg);
						Utils.getUtils().dismissDialog();
					}
				});
	}
	/**
	 * 获取服务类数据
	 */
	public void getServiceClass() {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params = getRequestParams();
		NetUtils.getNetUtils().send(getUrl(R.string.getServiceClass),
				params, new NetUtils.NetBack() {

					@Override
					public void onSuccess(BaseBean baseBean) {
						List<ServiceBean> list = JSONArray
								.parseArray(baseBean.getData(), ServiceBean.class);
						// Indexes the child items of every service group by name. If two children
						// share a name, only the last one put in is marked.
						HashMap<String,ProductBean> map=new HashMap<String, ProductBean>();
						for(int i=0;i<list.size();i++){
							for(int j=0;j<list.get(i).getChild().size();j++){
								map.put(list.get(i).getChild().get(j).getSName(), list.get(i).getChild().get(j));
							}
						}
						// Matches by name, not id: "A,B" checks the children named A and B and
						// ignores names that are not found.
						String select[]=VipWorkChooseP.this.select.split(",");
						for(int i=0;i<select.length;i++){
							if(map.containsKey(select[i])){
								map.get(select[i]).setCheck(true);
							}
						}
						// The marks were set on the same objects the list holds, so the view
						// receives them already checked.
						view.ServiceBack(list);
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
	 * 获取产品类数据
	 */
	public void getProductClass() {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params = getRequestParams();
		NetUtils.getNetUtils().send(getUrl(R.string.getProductClass),
				params, new NetUtils.NetBack() {

					@Override
					public void onSuccess(BaseBean baseBean) {
						List<ProductBean > list = JSONArray
								.parseArray(baseBean.getData(), ProductBean.class);
						// Same name-to-item lookup as the service loader, over the flat product
						// list.
						HashMap<String,ProductBean> map=new HashMap<String, ProductBean>();
						for(int i=0;i<list.size();i++){
							map.put(list.get(i).getSName(), list.get(i));
						}
						String select[]=VipWorkChooseP.this.select.split(",");
						for(int i=0;i<select.length;i++){
							if(map.get(select[i])!=null){
								map.get(select[i]).setCheck(true);
							}
						}
						view.ProductBack(list);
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
	 * 
	 * 职业选择的View层
	 *
	 */
	public interface VipWorkChooseView {
		public void ServiceBack(List<ServiceBean> list); // 服务类参数
		public void ProductBack(List<ProductBean > list); // 产品类参数
		public void setHead(String head); //同步头部数据
	}
}
