package com.elsanix.beauty.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.elsanix.beauty.MyApplication;
import com.lidroid.xutils.ViewUtils;

/**
 * Base of the fragments: the subclass inflates its view in loadViewLayout, then the views are
 * injected and setControlBasis and prepareData run.
 */
public abstract class BaseFragment extends Fragment {

	protected View view;
	/** Kept by subclasses that want it. */
	protected LayoutInflater inflater;
	protected MyApplication application;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		application = (MyApplication) getActivity().getApplication();
		loadViewLayout(inflater, container);
		ViewUtils.inject(this, view);
		setControlBasis();
		prepareData();
		return view;
	}

	protected abstract void loadViewLayout(LayoutInflater inflater, ViewGroup container);

	protected abstract void setControlBasis();

	protected abstract void prepareData();

	public void makeText(String text) {
		Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
	}
}
