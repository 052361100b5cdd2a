/*
 * Fragment that lists image items in a MyListView through a VipImgAdapter and opens ShowImgUI at
 * the tapped position. setImg both feeds the adapter and stores the list in the static field,
 * which the click handler sends along and VipImgInfoUI reads directly.
 */
package com.elsanix.beauty.ui.video;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lidroid.mutils.adapter.OnItemGridClickListener;
import com.lidroid.mutils.views.MyListView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.my.chat.ui.showimg.ShowImgUI;
import com.elsanix.beauty.R;
import com.elsanix.beauty.adapter.VipImgAdapter;
import com.elsanix.beauty.beans.ImgBean;
import com.elsanix.beauty.ui.BaseFragment;

import java.io.Serializable;
import java.util.List;

/**
 * 美图
 * 
 */
public class VipImgFragment extends BaseFragment {

	@ViewInject(R.id.mlv_vip_img)
	private MyListView mlv_vip_img;
	
	private VipImgAdapter<ImgBean> vipImgAdapter = new VipImgAdapter<ImgBean>(3);
	
	/**
	 * Static, so it outlives this fragment and holds the list from the most recent setImg call;
	 * null until setImg runs.
	 */
	public static List<ImgBean> list;

	@Override
	protected void loadViewLayout(LayoutInflater inflater, ViewGroup container) {
		this.inflater=inflater;
		view=this.inflater.inflate(R.layout.vip_img, container, false);
	}

	@Override
	protected void setControlBasis() {
		
		mlv_vip_img.setAdapter(vipImgAdapter);
	}

	@Override
	protected void prepareData() {
		vipImgAdapter.setOnItemGridClickListener(new OnItemGridClickListener<ImgBean>() {
			
			@Override
			public void OnItemClick(ImgBean t, int position) {
				
				Intent intent=new Intent(getActivity(), ShowImgUI.class);
				intent.putExtra("idx", position);
				// The cast throws ClassCastException if the list's class is not Serializable.
				intent.putExtra("list", (Serializable)list);//利用intent跳转传递数据类型的集合
				startActivity(intent);
			}
		});
	}
	
	public void setImg(List<ImgBean> img){
		list=img;//存入当前页面的图片列表集合到静态缓存中
		vipImgAdapter.setList(img);
	}
}
