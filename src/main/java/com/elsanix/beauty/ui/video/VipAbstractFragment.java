/*
 * Fragment that shows a VIP introduction either as HTML text in a WebView or as a single image
 * scaled to a fixed width. Callers pass content through setRemark or setRemarkimg once the views
 * are injected. setRemarkimg also needs the BitmapUtils created in setControlBasis, so it must be
 * called after that step.
 */
package com.elsanix.beauty.ui.video;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.beauty.R;
import com.elsanix.beauty.adapter.VipAbstractAdapter;
import com.elsanix.beauty.ui.BaseFragment;

public class VipAbstractFragment extends BaseFragment {

	@ViewInject(R.id.wv_vip_abstract)
	private WebView wv_vip_abstract;
	
	@ViewInject(R.id.iv_vip_abstract)
	private ImageView iv_vip_abstract;
	
	private VipAbstractAdapter<Object> vipAbstractAdapter;

	private BitmapUtils bitmapUtils;
	
	@Override
	protected void loadViewLayout(LayoutInflater inflater, ViewGroup obj) {
		this.inflater=inflater;
		view=this.inflater.inflate(R.layout.vip_abstract, obj, false);
	}

	@Override
	protected void setControlBasis() {

		//加载中和加载失败时显示的默认图片
		bitmapUtils = new BitmapUtils();
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.def_img);
		bitmapUtils.configDefaultLoadingImage(R.drawable.def_img);
		bitmapUtils.configDefaultShowOriginal(false);
		
	}

	@Override
	protected void prepareData() {
	}
	
	public void setRemark(String remark){
		wv_vip_abstract.setVerticalScrollbarOverlay(true);
		
		// 得到设置属性的类
		WebSettings webSettings = wv_vip_abstract.getSettings();
		// 支持JavaScript
		webSettings.setJavaScriptEnabled(true);

		webSettings.setUseWideViewPort(true);//任意比例缩放
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//单列显示
		
		// A null base URL and null history URL load the string as an inline UTF-8 HTML document.
		wv_vip_abstract.loadDataWithBaseURL(null, remark, "text/html", "utf-8", null);
	}
	
	public void setRemarkimg(String remark){
	
		// Loading is asynchronous; on failure the callback does nothing and leaves the view
		// untouched.
		bitmapUtils.display(iv_vip_abstract, remark, new BitmapLoadCallBack<ImageView>() {

			@Override
			public void onLoadCompleted(ImageView container, String uri,
					Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
				iv_vip_abstract.setImageBitmap(bitmap);
				// The cast requires the ImageView's parent to be a LinearLayout.
				LinearLayout.LayoutParams linearParams=(LinearLayout.LayoutParams) iv_vip_abstract.getLayoutParams();
				
				int width=Utils.getUtils().getDimen(R.dimen.dm600);
				// Height keeps the bitmap's aspect ratio. If the dimension is 600 px and the
				// bitmap is 300x450, the height is 450*600/300 = 900. Multiplying first keeps
				// integer division from truncating the ratio.
				int height=bitmap.getHeight()*width/bitmap.getWidth();
				
				linearParams.height=height;// 按图片比例计算的高度
				linearParams.width=width; // 固定宽度

				iv_vip_abstract.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
			}

			@Override
			public void onLoadFailed(ImageView container, String uri,
					Drawable drawable) {
				
			}
		});
		
	}


}
