package com.my.chat.ui.showimg;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.mutils.banner.BaseBannerBean;
import com.my.chat.R;
import com.my.chat.ui.BaseChatUI;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 查看大图: the pictures of "list" one per page, starting at "idx", with the page number shown.
 */
public class ShowImgUI extends BaseChatUI implements ViewPager.OnPageChangeListener {

	private ViewPager vp_show_img;
	private TextView tv_show_img;
	private List<? extends BaseBannerBean> list;

	@Override
	protected int getLayout() {
		return R.layout.show_img;
	}

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		vp_show_img = (ViewPager) findViewById(R.id.vp_show_img);
		tv_show_img = (TextView) findViewById(R.id.tv_show_img);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void prepareData() {
		list = (List<? extends BaseBannerBean>) getIntent().getSerializableExtra("list");
		vp_show_img.setAdapter(new PagerAdapter() {

			@Override
			public int getCount() {
				return list.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView imageView = new ImageView(container.getContext());
				ImageLoader.getInstance().displayImage(list.get(position).getBannerBeanImage(), imageView);
				container.addView(imageView);
				return imageView;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		vp_show_img.setOnPageChangeListener(this);
		int idx = getIntent().getIntExtra("idx", 0);
		vp_show_img.setCurrentItem(idx);
		onPageSelected(idx);
	}

	@Override
	public void onPageSelected(int position) {
		tv_show_img.setText((position + 1) + "/" + list.size());
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
