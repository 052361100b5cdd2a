/*
 * Loads a company owner's profile from the server and pushes each non-empty field into a
 * VipBoosInfoView, and sends single-field edits (uploaded avatar file, preset image number, name,
 * company name, website) that each reload the profile on success. A successful bossInfo load
 * chains into getMemberStatus, which replaces the UserBean held by the shared application object.
 * getList fetches a type catalogue and, for codes "32" and "33", chains into the product or
 * service request, which ticks the catalogue entries already chosen before handing the list to the
 * view. Every request opens the shared progress dialog first, and the failure callbacks close it
 * after showing the error.
 */
package com.elsanix.beauty.ui.vip.info;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.http.RequestParams;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.BaseBean;
import com.elsanix.beauty.beans.BossCompanyTypeProBean;
import com.elsanix.beauty.beans.BossCompanyTypeSerBean;
import com.elsanix.beauty.beans.BossInfoBean;
import com.elsanix.beauty.beans.TypeBean;
import com.elsanix.beauty.beans.UserBean;
import com.elsanix.beauty.network.NetUtils;
import com.elsanix.beauty.ui.PresenterBase;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 公司信息p*/
public class VipBoosInfoP extends PresenterBase {
	/**
	 * Set once in the constructor; every server result in this presenter reaches the screen only
	 * through this view.
	 */
	private VipBoosInfoView view;
	
	public VipBoosInfoP(VipBoosInfoView view,FragmentActivity activity) {
		this.view = view;
		setActivity(activity);
	}
	
	/**
	 * Fields that come back empty are skipped rather than cleared, so the view keeps whatever it
	 * showed before for them.
	 */
	public void bossInfo(){
		Utils.getUtils().showProgressDialog(getActivity(), null);
		com.lidroid.xutils.http.RequestParams params=getRequestParams();
		NetUtils.getNetUtils().send(getUrl(R.string.bossInfo), params, new NetUtils.NetBack() {
			
			@Override
			public void onSuccess(BaseBean t) {
				BossInfoBean bean=JSONObject.parseObject(t.getData(), BossInfoBean.class);
				if(!TextUtils.isEmpty(bean.getMHeadIco())){//头像
					view.setIco(bean.getMHeadIco());
				}
				if(!TextUtils.isEmpty(bean.getMName())){//姓名
					view.setName(bean.getMName());
				}
				if(!TextUtils.isEmpty(bean.getBossCompanyName())){//公司名称
					view.setCompany(bean.getBossCompanyName());
				}
				if(!TextUtils.isEmpty(bean.getBossCompanyTitle())){//职位
					// Title codes "1" to "4" map to fixed position labels; any other non-empty
					// code leaves the position untouched.
					if("1".equals(bean.getBossCompanyTitle())){
						view.setPosition("老板");
					}else if("2".equals(bean.getBossCompanyTitle())){
						view.setPosition("高管");
					}else if("3".equals(bean.getBossCompanyTitle())){
						view.setPosition("招聘专员");
					}else if("4".equals(bean.getBossCompanyTitle())){
						view.setPosition("老板助理");
					}
				}
				if(!TextUtils.isEmpty(bean.getBossMPhone())){//电话
					// Only the phone is checked for emptiness; the second value is passed as
					// received, even if empty or null.
					view.setPhone(bean.getBossMPhone(),bean.getBossWt());
				}
				if(!TextUtils.isEmpty(bean.getBossCompanyNet())){
					view.setNet(bean.getBossCompanyNet());//官网
				}
				// A count of "0" is treated like an empty one, so the view is asked to show branch
				// offices only when there is at least one.
				if(!TextUtils.isEmpty(bean.getBossCompanyAddressCount())&&!"0".equals(bean.getBossCompanyAddressCount())){
					view.setAddressCount(bean.getBossCompanyAddressCount());//分公司
				}
				if(!TextUtils.isEmpty(bean.getBossBrightPointCount())&&!"0".equals(bean.getBossBrightPointCount())){
					view.setBright();//亮点
				}
				// The product or service section is shown only when the flag equals "1"; the type
				// code then selects it, "1" for products and "2" for services, and any other code
				// shows neither.
				if(!TextUtils.isEmpty(bean.getBossCompanyType_isok())&&"1".equals(bean.getBossCompanyType_isok())){
					if("1".equals(bean.getBossCompanyType())){//1 产品  2.服务
						//显示产品
						view.setCompanyProduct();
					}else if("2".equals(bean.getBossCompanyType())){
						//显示服务
						view.setCompanyService();
					}
				}
				// Reached only after a successful profile load, so a failed load never refreshes
				// the member status.
				getMemberStatus();
				Utils.getUtils().dismissDialog();
			}
			
			@Override
			public void onFailure(String error) {
				makeText(error);
				Utils.getUtils().dismissDialog();
			}
		});
	}
	
	public void modifyBossImg(String fileUrl){
		Utils.getUtils().showProgressDialog(getActivity(), null);
		com.lidroid.xutils.http.RequestParams params=getRequestParams();
		// fileUrl is a local file path; the file is sent as a multipart body part under
		// "head_img".
		params.addBodyParameter("head_img", new File(fileUrl));
		NetUtils.getNetUtils().send(false,getUrl(R.string.modifyBossImg), params, new NetUtils.NetBack() {
			
			@Override
			public void onSuccess(BaseBean t) {
				makeText("修改成功");
				// The dialog is not dismissed here; bossInfo opens it again, and its callbacks
				// close it once the refreshed data arrives.
				bossInfo();
			}
			
			@Override
			public void onFailure(String error) {
				makeText(error);
				Utils.getUtils().dismissDialog();
			}
		});
	}
	
	/**
	 * Sends only the number of a preset image rather than uploading a file, then reloads the
	 * profile the same way as the avatar upload.
	 */
	public void modifySystemImg(String imgno){
		Utils.getUtils().showProgressDialog(getActivity(), null);
		com.lidroid.xutils.http.RequestParams params=getRequestParams();
		params.addBodyParameter("imgno", imgno);
		NetUtils.getNetUtils().send(false,getUrl(R.string.modifySystemImg), params, new NetUtils.NetBack() {
			
			@Override
			public void onSuccess(BaseBean t) {
				makeText("修改成功");
				bossInfo();
			}
			
			@Override
			public void onFailure(String error) {
				makeText(error);
				Utils.getUtils().dismissDialog();
			}
		});
	}
	
	/**
	 * The edit methods below share one pattern: a single body parameter is added to the common
	 * request params, and success reloads the whole profile instead of updating one field locally.
	 */
	public void modifyBossName(String content){
		Utils.getUtils().showProgressDialog(getActivity(), null);
		com.lidroid.xutils.http.RequestParams params=getRequestParams();
		params.addBodyParameter("user_name", content);
		NetUtils.getNetUtils().send(false,getUrl(R.string.modifyBossName), params, new NetUtils.NetBack() {
			
			@Override
			public void onSuccess(BaseBean t) {
				makeText("修改成功");
				bossInfo();
			}
			
			@Override
			public void onFailure(String error) {
				makeText(error);
				Utils.getUtils().dismissDialog();
			}
		});
	}
	
	public void modifyBossCompanyName(String bossCompanyName){
		Utils.getUtils().showProgressDialog(getActivity(), null);
		com.lidroid.xutils.http.RequestParams params=getRequestParams();
		params.addBodyParameter("bossCompanyName", bossCompanyName);
		NetUtils.getNetUtils().send(false,getUrl(R.string.modifyBossCompanyName), params, new NetUtils.NetBack() {
			
			@Override
			public void onSuccess(BaseBean t) {
				makeText("修改成功");
				bossInfo();
			}
			
			@Override
			public void onFailure(String error) {
				makeText(error);
				Utils.getUtils().dismissDialog();
			}
		});
	}
	
	public void modifyBossCompanyNet(String bosscompanynet){
		Utils.getUtils().showProgressDialog(getActivity(), null);
		com.lidroid.xutils.http.RequestParams params=getRequestParams();
		params.addBodyParameter("bosscompanynet", bosscompanynet);
		NetUtils.getNetUtils().send(false,getUrl(R.string.modifyBossCompanyNet), params, new NetUtils.NetBack() {
			@Override
			public void onSuccess(BaseBean t) {
				makeText("修改成功");
				bossInfo();
			}
			@Override
			public void onFailure(String error) {
				makeText(error);
				Utils.getUtils().dismissDialog();
			}
		});
	}
	
	/**
	 * Parameters are built by hand here, holding only "c" and the type code, instead of coming
	 * from getRequestParams.
	 */
	public void getList(final String type){
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params=new RequestParams();
		params.addBodyParameter("c", application.getC());
		params.addBodyParameter("type", type);
		NetUtils.getNetUtils().send(false,getUrl(R.string.BossCompanyProject), params, new NetUtils.NetBack() {
			@Override
			public void onSuccess(BaseBean t) {
				List<TypeBean> list=JSONArray.parseArray(t.getData(), TypeBean.class);
				// The catalogue is parsed before the branch, so for a type other than "32" or "33"
				// it is parsed and then dropped, with no view call.
				if("32".equals(type)){
					//产品
					getBossCompanyTypePro(list);
				}else if("33".equals(type)){
					//服务
					BossCompanyTypeSer(list);
				}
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
	 * 获取产品信息
	 */
	private void getBossCompanyTypePro(final List<TypeBean> list){
		// Fetches the products the company already runs and marks matching entries of the
		// catalogue passed in from getList before both go to the view.
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params=new RequestParams();
		params.addBodyParameter("c", application.getC());
		NetUtils.getNetUtils().send(getUrl(R.string.BossCompanyTypePro), params, new NetUtils.NetBack() {
			
			@Override
			public void onSuccess(BaseBean t) {
				BossCompanyTypeProBean bossCompanyTypeProBean=JSONObject.parseObject(t.getData(), BossCompanyTypeProBean.class);
				String bossCompanyOperate=bossCompanyTypeProBean.getBossCompanyOperate();
				// The saved selection is a comma-separated id string; for example "5,9" sets the
				// check flag on the entries whose typeId is 5 and 9. Ids not in the catalogue are
				// ignored, and a null selection leaves every entry unchecked.
				if(bossCompanyOperate!=null){
					String [] operates=bossCompanyOperate.split(",");
					Map<String, TypeBean> map = new HashMap<String, TypeBean>();
					for (int i = 0; i < list.size(); i++) {
						// If two entries share a typeId, the later one replaces the earlier in the
						// map, so only the later one can be marked.
						map.put(list.get(i).getTypeId(), list.get(i));
					}
					for (int i = 0; i < operates.length; i++) {
						if(map.get(operates[i])!=null){
							// The flag is set on the list objects themselves, so the list handed
							// to the view carries the marks.
							map.get(operates[i]).setCheck(true);
						}
					}
				}
				view.showProduct(list, bossCompanyTypeProBean);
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
	 * 获取服务信息
	 */
	private void BossCompanyTypeSer(final List<TypeBean> list){
		// Same marking steps as the product request, but against the service endpoint and bean,
		// ending in showService.
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params=new RequestParams();
		params.addBodyParameter("c", application.getC());
		NetUtils.getNetUtils().send(getUrl(R.string.BossCompanyTypeSer), params, new NetUtils.NetBack() {
			
			@Override
			public void onSuccess(BaseBean t) {
				BossCompanyTypeSerBean bossCompanyTypeSerBean=JSONObject.parseObject(t.getData(), BossCompanyTypeSerBean.class);
				String bossCompanyOperate=bossCompanyTypeSerBean.getBossCompanyOperate();
				if(bossCompanyOperate!=null){
					String [] operates=bossCompanyOperate.split(",");
					Map<String, TypeBean> map = new HashMap<String, TypeBean>();
					for (int i = 0; i < list.size(); i++) {
						map.put(list.get(i).getTypeId(), list.get(i));
					}
					for (int i = 0; i < operates.length; i++) {
						if(map.get(operates[i])!=null){
							map.get(operates[i]).setCheck(true);
						}
					}
				}
				view.showService(list, bossCompanyTypeSerBean);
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
	 * Also public, so the screen can refresh the member status without reloading the profile.
	 */
	public void getMemberStatus(){
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params=getRequestParams();
		NetUtils.getNetUtils().send(getUrl(R.string.getMemberStatus), params, new NetUtils.NetBack() {
			
			@Override
			public void onSuccess(BaseBean t) {
				UserBean userBean=JSONObject.parseObject(t.getData(), UserBean.class);
				// The fetched bean replaces the application-wide user object, so later readers of
				// application see this status.
				application.setUserBean(userBean);
				// The view call happens only when the flag equals "1"; any other value, null
				// included, leaves the view as it is.
				if("1".equals(userBean.getBossInfo_Isok())){
					view.showShaBi();
				}
				Utils.getUtils().dismissDialog();
			}
			
			@Override
			public void onFailure(String error) {
				makeText(error);
				Utils.getUtils().dismissDialog();
			}
		});
	}
	
	/** 公司信息View*/
	public interface VipBoosInfoView {
		void setIco(String ico);//设置头像
		void setName(String name);//设置姓名
		void setCompany(String company);//设置公司名字
		void setPosition(String position);//设置工作职位
		void setPhone(String phone,String wt);//设置电话
		void setNet(String net);//设置网址
		void showShaBi();
		/**
		 * Receives the count as the server sent it; bossInfo calls this only when the count is
		 * present and not "0".
		 */
		void setAddressCount(String addressCount);
		/**
		 * Takes no arguments; bossInfo calls it only when the highlight count is present and not
		 * "0".
		 */
		void setBright();
		void setCompanyService();
		void setCompanyProduct();
		
		//产品栏目
		void showProduct(List<TypeBean> list, BossCompanyTypeProBean bean);
		//服务栏目
		void showService(List<TypeBean> list, BossCompanyTypeSerBean bean);
	}
}
