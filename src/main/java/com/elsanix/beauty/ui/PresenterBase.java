package com.elsanix.beauty.ui;

import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.elsanix.beauty.MyApplication;
import com.elsanix.beauty.R;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.http.RequestParams;

/**
 * Base of the presenters: holds the screen, and builds the requests, which always carry the
 * user's token c, and the URLs, host followed by a path resource.
 */
public class PresenterBase {

	protected MyApplication application;
	private FragmentActivity activity;

	public void setActivity(FragmentActivity activity) {
		this.activity = activity;
		this.application = (MyApplication) activity.getApplication();
	}

	public FragmentActivity getActivity() {
		return activity;
	}

	/**
	 * The image loader of the screen; presenters override it to set their placeholders.
	 */
	public BitmapUtils getBitmapUtils() {
		return new BitmapUtils(activity);
	}

	/**
	 * An image loader showing this drawable while loading and when loading fails.
	 */
	public BitmapUtils getBitmapUtils(int drawable) {
		return new BitmapUtils(activity).configDefaultLoadingImage(drawable).configDefaultLoadFailedImage(drawable);
	}

	public RequestParams getRequestParams() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("c", application.getC());
		return params;
	}

	public String getUrl(int path) {
		return activity.getString(R.string.service_host_address).concat(activity.getString(path));
	}

	public void makeText(String text) {
		Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
	}
}
