/*
 * Shows the serialized "list" of pictures in a ViewPager through BannerUtils, one picture per
 * page. It opens at the "idx" extra and keeps a "page/total" label updated through the page-change
 * listener.
 */
package com.my.chat.ui.showimg;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.lidroid.mutils.banner.BannerUtils;
import com.lidroid.mutils.banner.BaseBannerBean;
import com.my.chat.R;
import com.my.chat.ui.BaseChatUI;

import java.util.List;

/**
 * 查看大图: the pictures of "list" one per page, starting at "idx", with the page number shown.
 */
public class ShowImgUI extends BaseChatUI {

	private ViewPager vp_show_img;
	private TextView tv_show_img;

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
		final List<BaseBannerBean> list = (List<BaseBannerBean>) getIntent().getSerializableExtra("list");
		ViewPager.OnPageChangeListener pageNumber = new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// The label is one-based, so position 0 of 5 pictures reads "1/5".
				tv_show_img.setText((position + 1) + "/" + list.size());
			}
		};
		BannerUtils<BaseBannerBean> bannerUtils = new BannerUtils<BaseBannerBean>();
		bannerUtils.setActivity(this);
		bannerUtils.setViewPager(vp_show_img);
		bannerUtils.setList(list);
		bannerUtils.setAdaptat(false);
		bannerUtils.setOnPageChangeListener(pageNumber);
		bannerUtils.info();
		// Defaults to 0, the first picture, when the extra is absent.
		int idx = getIntent().getIntExtra("idx", 0);
		vp_show_img.setCurrentItem(idx);
		// Called by hand because setCurrentItem on the page already showing, such as idx 0, does
		// not fire onPageSelected, which would leave the label empty.
		pageNumber.onPageSelected(idx);
	}
}
