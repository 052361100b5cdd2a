package com.lidroid.mutils.fragpage;

// Stand-in for MUtils' BasePageUtils (not served by any registry): a tab strip over a ViewPager.
// info() puts one RadioButton per bean (inflated from the radio layout, id radioButton00 + index,
// the bean's name as text) into the RadioGroup, gives the ViewPager the beans' fragments, and
// keeps tab, cursor (moved under the checked tab) and page in step, scrolling the strip to the tab.

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.List;

public class BasePageUtils<T extends BaseMenuBean> {

    private FragmentActivity activity;
    private HorizontalScrollView horizontalScrollView;
    private RadioGroup radioGroup;
    private View cursor;
    private ViewPager viewPager;
    private List<T> list = new ArrayList<>();
    private int radioButton00;
    private int radioLayoutID;

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setHorizontalScrollView(HorizontalScrollView horizontalScrollView) {
        this.horizontalScrollView = horizontalScrollView;
    }

    public void setRadioGroup(RadioGroup radioGroup) {
        this.radioGroup = radioGroup;
    }

    public void setCursor(View cursor) {
        this.cursor = cursor;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public void setList(List<T> list) {
        this.list = list != null ? list : new ArrayList<T>();
    }

    /** The id of the first tab; tab i gets this id + i. */
    public void setRadioButton00(int radioButton00) {
        this.radioButton00 = radioButton00;
    }

    /** The layout whose root RadioButton is one tab. */
    public void setRadioLayoutID(int radioLayoutID) {
        this.radioLayoutID = radioLayoutID;
    }

    /** Builds the tabs and pages from the setters above and shows the first page. */
    public void info() {
        radioGroup.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            RadioButton tab = (RadioButton) LayoutInflater.from(activity).inflate(radioLayoutID, radioGroup, false);
            tab.setId(radioButton00 + i);
            tab.setText(list.get(i).getBaseMenuBeanName());
            radioGroup.addView(tab);
        }
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            viewPager.setCurrentItem(checkedId - radioButton00);
            View tab = group.findViewById(checkedId);
            if (cursor != null) {
                cursor.setTranslationX(tab.getLeft());
            }
            if (horizontalScrollView != null) {
                horizontalScrollView.smoothScrollTo(tab.getLeft(), 0);
            }
        });
        viewPager.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return list.get(position).getFragment();
            }

            @Override
            public int getCount() {
                return list.size();
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                radioGroup.check(radioButton00 + position);
            }
        });
        if (!list.isEmpty()) {
            radioGroup.check(radioButton00);
        }
    }
}
