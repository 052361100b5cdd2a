/*
 * Fragment listing VIP videos: tapping a row opens VideoInfoUI with fixed source parameters, and
 * the adapter's collect callback toggles a video's favourite state on the server. collect(int)
 * reads the item's isCollect flag and picks the opposite action. The private collect sends that
 * action with the user type and the session value c. When the server confirms, it updates the same
 * list item and redraws the list.
 */
package com.elsanix.beauty.ui.video;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.lidroid.mutils.utils.Utils;
import com.lidroid.mutils.views.MyListView;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.beauty.R;
import com.elsanix.beauty.adapter.VipVideoAdapter;
import com.elsanix.beauty.beans.BaseBean;
import com.elsanix.beauty.beans.VideoBean;
import com.elsanix.beauty.network.NetUtils;
import com.elsanix.beauty.ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频列表
 * 
 */
public class VipVideoFragment extends BaseFragment implements VipVideoAdapter.CollectPosition {

	@ViewInject(R.id.mlv_vip_video)
	private MyListView mlv_vip_video;
	
	private VipVideoAdapter<VideoBean> vipVideoAdapter = new VipVideoAdapter<VideoBean>();
	@Override
	protected void loadViewLayout(LayoutInflater inflater, ViewGroup container) {
		this.inflater=inflater;
		view=this.inflater.inflate(R.layout.vip_video, container, false);
	}

	@Override
	protected void setControlBasis() {
		
		mlv_vip_video.setAdapter(vipVideoAdapter);
	}

	@Override
	protected void prepareData() {
		// Registers this fragment as the adapter's CollectPosition, so a row's favourite control
		// calls back into collect(int).
		vipVideoAdapter.setCollectPosition(this);
		
		vipVideoAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				VideoBean videoBean=(VideoBean) vipVideoAdapter.getItem(arg3);
				Intent intent= new Intent(getActivity(), VideoInfoUI.class);
				//VIP私享视频传的参数
				intent.putExtra("vtype", "3");//视频类型
				intent.putExtra("state", "master");//来源
				intent.putExtra("id", videoBean.getVideoId());//视频id

				//需要的参数
				intent.putExtra("img", videoBean.getVideoImg());//视频图片
				
				startActivity(intent);
			}
		});
	
	}

	public void setVideo(List<VideoBean> video){
		vipVideoAdapter.setList(video);
	}
	
	@Override
	public void collect(int position) {
		VideoBean videoBean=vipVideoAdapter.getItem(position);
		// A flag of "0" sends "1" to add the favourite; any other value, including null, sends "0"
		// to remove it.
		collect(videoBean.getVideoId(), "0".equals(videoBean.getIsCollect()) ?"1": "0", vipVideoAdapter.getList(), position);
	}

	/**
	 * list and position must still point to the same item when the reply arrives, because the flag
	 * is written back by index.
	 */
	private void collect(String id,final String type,final ArrayList<VideoBean> list,final int position){
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params=new RequestParams();
		
		// Only the BOOS and DAREN user types add utype; any other type sends the request without
		// it.
		switch (application.getUserType()) {
		case BOOS:
			params.addBodyParameter("utype", "1");
			break;
		case DAREN:
			params.addBodyParameter("utype", "0");
			break;
		}
		
		params.addBodyParameter("c", application.getC());
		params.addBodyParameter("jobtype", "1");
		params.addBodyParameter("jobid", id);
		params.addBodyParameter("deltype",type);//0取消收藏 1收藏
		
		String url = getResources().getString(R.string.service_host_address).concat(getString(R.string.collection));
		
		NetUtils.getNetUtils().send(url, params, new NetUtils.NetBack() {
			
			@Override
			public void onSuccess(BaseBean baseBean) {
				Utils.getUtils().dismissDialog();
				// The local flag changes only after success, so a failed request leaves the
				// displayed state as it was.
				if ("0".equals(type)) {
					makeText("取消收藏成功");
					list.get(position).setIsCollect("0");
				} else if("1".equals(type)) {
					makeText("收藏成功");
					list.get(position).setIsCollect("1");
				}
				vipVideoAdapter.notifyDataSetChanged();
			}
			
			@Override
			public void onFailure(String msg) {
				makeText(msg);
				Utils.getUtils().dismissDialog();
			}
		});
		
	}
}
