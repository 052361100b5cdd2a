/*
 * Full-screen image pager for the list last stored by VipImgFragment.setImg. BannerUtils is
 * configured with the pager, the hidden dot group, the list and default drawables, and then info()
 * builds it. A counter TextView shows the current position, and tapping a page opens WebUI on that
 * image's URL. Without a stored list the screen closes at once.
 */
package com.elsanix.beauty.ui.video;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.mutils.banner.BannerUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.ImgBean;
import com.elsanix.beauty.ui.BaseUI;
import com.elsanix.beauty.ui.WebUI;

import java.util.List;

@ContentView(R.layout.vip_img_info)
public class VipImgInfoUI extends BaseUI {
	
	@ViewInject(R.id.vp_banner)
	private ViewPager vp_banner;
	
	@ViewInject(R.id.rg_banner)
	private RadioGroup rg_banner;
	
	@ViewInject(R.id.tv_vip_img_info)
	private TextView tv_vip_img_info;
	
	private List<ImgBean> list;
	
	
	@Override
	protected void back() {
		finish();
	}
	
	

	@Override
	protected void setControlBasis() {
		setTitle("");
		
		// The dot group is still handed to BannerUtils but kept hidden; the text counter shows the
		// position instead.
		rg_banner.setVisibility(View.GONE);
	}

	
	@Override
	protected void prepareData() {
		
		// Reads the static list rather than an intent extra, so it reflects whichever fragment
		// called setImg last.
		list=VipImgFragment.list;
		if (list == null) {
			finish();
			// The return keeps the banner setup from running on a null list.
			return;
		}
		
		BannerUtils<ImgBean>  bannerUtils=new BannerUtils<ImgBean>();
		
		bannerUtils.setActivity(getActivity());
		bannerUtils.setViewPager(vp_banner);//viewpage
		bannerUtils.setRadioGroup(rg_banner);//分页点容器
		bannerUtils.setList(list);//数据集合
		
		bannerUtils.setDrawable(R.drawable.dian);//分页点选中状态背景切换
		bannerUtils.setDefaultImg(R.drawable.default_image);//初始个图片
		bannerUtils.setAdaptat(false);//截图适应
		
		bannerUtils.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

				//点击跳转到web
				Intent intent=new Intent(getActivity(), WebUI.class);
				// arg2 is the tapped page's index into list.
				intent.putExtra("url", list.get(arg2).getUrl());
				intent.putExtra("SINGLE_COLUMN", "SINGLE_COLUMN");
				startActivity(intent);
			}
		});
		bannerUtils.info();//调用
		
		// The counter starts on the first page; pages are numbered from 1.
		tv_vip_img_info.setText("1/"+list.size());
		bannerUtils.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int arg0) {
				// Converts the zero-based page index: index 2 of a 5-item list shows "3/5".
				tv_vip_img_info.setText(String.valueOf(arg0+1)+"/"+list.size());
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
		
	}

	
	
}
