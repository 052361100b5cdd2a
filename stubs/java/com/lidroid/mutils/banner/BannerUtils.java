package com.lidroid.mutils.banner;

// Stand-in for MUtils' BannerUtils (not served by any registry): fills a support-v4 ViewPager with
// one image page per bean (loaded through BitmapUtils), RadioButton dots in a RadioGroup and an
// optional title TextView, and auto-scrolls it on the main looper after start(). Page indexes,
// click positions and onPageSelected positions are list indexes.

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.mutils.MUtils;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class BannerUtils<T extends BaseBannerBean> {

    private static final long INTERVAL = 4000;

    private Activity activity;
    private ViewPager viewPager;
    private RadioGroup radioGroup;
    private TextView textView;
    private List<T> list = new ArrayList<>();
    private int defaultImg;
    private int drawable;
    private int dianSize;
    private boolean adaptat = true;
    private AdapterView.OnItemClickListener onItemClickListener;
    private ViewPager.OnPageChangeListener onPageChangeListener;
    private final Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            if (list.size() > 1 && !activity.isFinishing() && !activity.isDestroyed()) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % list.size());
                MUtils.getMUtils().getHandler().postDelayed(this, INTERVAL);
            }
        }
    };

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    /** Container of the indicator dots. */
    public void setRadioGroup(RadioGroup radioGroup) {
        this.radioGroup = radioGroup;
    }

    /** Shows the current bean's title. */
    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setList(List<T> list) {
        this.list = list != null ? list : new ArrayList<>();
    }

    /** Loading and load-failed image of the pages. */
    public void setDefaultImg(int defaultImg) {
        this.defaultImg = defaultImg;
    }

    /** Button drawable (checked = current page) of the dots. */
    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    /** Width and height of a dot in pixels. */
    public void setDianSize(int dianSize) {
        this.dianSize = dianSize;
    }

    /** true (default): the image fills the page; false: the whole image is shown. */
    public void setAdaptat(boolean adaptat) {
        this.adaptat = adaptat;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** Also takes effect when set after info(). */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }

    public T getItem(int position) {
        return list.get(position);
    }

    /** Builds the pages and dots for the current list and shows the first page. */
    public void info() {
        final List<ImageView> pages = new ArrayList<>();
        BitmapUtils bitmapUtils = new BitmapUtils(activity).configDefaultLoadingImage(defaultImg)
                .configDefaultLoadFailedImage(defaultImg);
        for (int i = 0; i < list.size(); i++) {
            final int index = i;
            ImageView page = new ImageView(activity);
            page.setScaleType(adaptat ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.FIT_CENTER);
            page.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(null, v, index, index);
                }
            });
            bitmapUtils.display(page, list.get(i).getBannerBeanImage());
            pages.add(page);
        }
        if (radioGroup != null) {
            radioGroup.removeAllViews();
            for (int i = 0; list.size() > 1 && i < list.size(); i++) {
                RadioButton dot = new RadioButton(activity);
                if (drawable != 0) {
                    dot.setButtonDrawable(drawable);
                }
                dot.setClickable(false);
                int size = dianSize > 0 ? dianSize : RadioGroup.LayoutParams.WRAP_CONTENT;
                RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(size, size);
                lp.setMargins(dianSize / 2, 0, dianSize / 2, 0);
                radioGroup.addView(dot, lp);
            }
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrolled(position, offset, offsetPixels);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
        select(0);
    }

    /** Scrolls to the next page every few seconds (wrapping) while the activity lives. */
    public void start() {
        MUtils.getMUtils().getHandler().removeCallbacks(autoScroll);
        MUtils.getMUtils().getHandler().postDelayed(autoScroll, INTERVAL);
    }

    private void select(int position) {
        if (radioGroup != null && position < radioGroup.getChildCount()) {
            ((RadioButton) radioGroup.getChildAt(position)).setChecked(true);
        }
        if (textView != null) {
            textView.setText(position < list.size() ? list.get(position).getBannerBeanTitle() : "");
        }
    }
}
