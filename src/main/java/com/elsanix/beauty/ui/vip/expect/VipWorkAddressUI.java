/*
 * Lets a user pick one or more work addresses from the company's address list and returns the
 * choice to the calling screen. Preselected ids arrive in the "addresslist" extra as "-id-,-id-"
 * and are read into a map. When the fetched addresses arrive, every one whose id is in that map is
 * marked checked before it goes to the adapter. Saving joins the checked ids back into the same
 * format and returns them with result code 3, plus a text label for one address. The map has to be
 * filled before the fetch result arrives, or nothing shows as preselected.
 */
package com.elsanix.beauty.ui.vip.expect;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.mutils.views.MyListView;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.beauty.R;
import com.elsanix.beauty.adapter.VipWorkAddressAdapter;
import com.elsanix.beauty.beans.AddressBean;
import com.elsanix.beauty.beans.BaseBean;
import com.elsanix.beauty.network.NetUtils;
import com.elsanix.beauty.ui.BaseUI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 期望工作地点
 *
 */
@ContentView(R.layout.vip_work_address)
public class VipWorkAddressUI extends BaseUI {
	@ViewInject(R.id.mlv_vip_work_address)
	private MyListView mlv_vip_work_address;
	private VipWorkAddressAdapter<AddressBean> vipWorkAddressAdapter;
	
	@Override
	protected void back() {
		this.finish();
	}

	@Override
	protected void setControlBasis() {
		this.setTitle("工作地点");
		this.rightVisible("保存");
		if(TextUtils.isEmpty(getIntent().getStringExtra("addresslist"))){
			return;
		}
			String address=getIntent().getStringExtra("addresslist");
			// Strips every hyphen and then splits on commas, so "-12-,-15-" becomes the keys "12"
			// and "15".
			address=address.replaceAll("-","");
			String str[]=address.split(",");
			for(int i=0;i<str.length;i++){
				map.put(str[i], str[i]);
			}
	}

	@Override
	protected void prepareData() {
		vipWorkAddressAdapter = new VipWorkAddressAdapter<AddressBean>();
		mlv_vip_work_address.setAdapter(vipWorkAddressAdapter);
		this.getData();
	}
	/**
	 * Keys and values are both the address id; only whether a key is present is checked.
	 */
	private Map<String,String> map=new HashMap<String,String>();
	private void getData(){
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params = new RequestParams();
		params.addBodyParameter("c", application.getC());
		String url = getResources().getString(R.string.service_host_address)
				.concat(this.getString(R.string.BossCompanyAddress));
		NetUtils.getNetUtils().send(url, params, new NetUtils.NetBack() {
			
			@Override
			public void onSuccess(BaseBean baseBean) {
				List<AddressBean> list = JSONArray
						.parseArray(baseBean.getData(), AddressBean.class);
				for(int i=0;i<list.size();i++){
					if(map.get(list.get(i).getId())!=null){
						list.get(i).setCheck(true);
					}
				}
				vipWorkAddressAdapter.setList(list);
				// The progress dialog is closed on both success and failure.
				Utils.getUtils().dismissDialog();
			}
			
			@Override
			public void onFailure(String msg) {
				makeText(msg);
				Utils.getUtils().dismissDialog();
			}
		});
	}
	@OnClick(R.id.tv_right)
	private void onSaveClick(View view){
		ArrayList<AddressBean> list = vipWorkAddressAdapter.getList();
		String addressId="";
		int addressSize=0;
		int sizeId=0;
		for (int i = 0; i < list.size(); i++) {
			if(list.get(i).isCheck()){
				// Each checked id is wrapped as "-id-,", so ids 12 and 15 give "-12-,-15-," and
				// the trim below makes "-12-,-15-". This is the same format setControlBasis
				// parses.
				addressId+="-"+list.get(i).getId()+"-"+",";
				addressSize++;
				// Ends as the index of the last checked address, so "count" describes only that
				// one even when several are picked.
				sizeId=i;
			}
		}
		if(addressId.indexOf(",")!=-1){
			addressId = addressId.substring(0, addressId.length() - 1);
		}
		if(addressSize==0){
			makeText("请选择地址");
		}else{
			Intent intent=new Intent();
			intent.putExtra("count",list.get(sizeId).getProvince()+" "+list.get(sizeId).getCity()+" "+list.get(sizeId).getAddress());
			intent.putExtra("addressId", addressId);
			// Result code 3 is what the caller receives together with "addressId" and "count".
			setResult(3, intent);
			finish();
		}
	}
}
