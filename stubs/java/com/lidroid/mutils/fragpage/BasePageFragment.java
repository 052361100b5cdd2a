package com.lidroid.mutils.fragpage;

// Stand-in for MUtils' BasePageFragment (not served by any registry): the page of one
// BaseMenuBean (position: its index in the pager). onCreateView runs loadViewLayout (which
// sets view), injects the view, then setControlBasis and prepareData.

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;

@SuppressLint("ValidFragment")
public abstract class BasePageFragment<T extends BaseMenuBean> extends Fragment {

    protected View view;
    protected T baseMenuBean;

    public BasePageFragment(T baseMenuBean, int position) {
        this.baseMenuBean = baseMenuBean;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        loadViewLayout(inflater, container);
        ViewUtils.inject(this, view);
        setControlBasis();
        prepareData();
        return view;
    }

    protected abstract void loadViewLayout(LayoutInflater inflater, ViewGroup container);

    protected abstract void setControlBasis();

    protected abstract void prepareData();

    protected void makeText(String text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
    }
}
