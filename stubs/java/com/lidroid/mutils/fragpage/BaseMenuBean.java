package com.lidroid.mutils.fragpage;

// Stand-in for MUtils' page-menu bean (not served by any registry): one tab of a BasePageUtils
// pager, with its id, its tab title and the fragment shown as its page.

import android.support.v4.app.Fragment;

public abstract class BaseMenuBean {

    private Fragment fragment;

    public abstract String getBaseMenuBeanID();

    /** The tab title. */
    public abstract String getBaseMenuBeanName();

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }
}
