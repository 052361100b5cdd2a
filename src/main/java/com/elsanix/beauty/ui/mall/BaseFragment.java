package com.elsanix.beauty.ui.mall;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.elsanix.beauty.MyApplication;
import com.lidroid.xutils.ViewUtils;

/**
 * Base of the mall's pager fragments that load lazily: the subclass inflates its view in
 * loadViewLayout (setting isPrepared), and lazyLoad runs each time the page is shown or resumed;
 * the subclass loads there once its view is prepared, it is visible and it has not loaded yet.
 */
public abstract class BaseFragment extends Fragment {

	protected View view;
	protected MyApplication application;
	protected boolean isPrepared;
	protected boolean isVisible;
	protected boolean mHasLoadedOnce;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		application = (MyApplication) getActivity().getApplication();
		loadViewLayout(inflater, container);
		ViewUtils.inject(this, view);
		return view;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		isVisible = isVisibleToUser;
		if (isVisibleToUser && isResumed()) {
			lazyLoad();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		lazyLoad();
	}

	protected abstract void loadViewLayout(LayoutInflater inflater, ViewGroup container);

	protected abstract void lazyLoad();

	public void makeText(String text) {
		Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
	}
}
