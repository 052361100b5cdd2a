package com.lidroid.mutils.xlist;

// Stand-in for MUtils' XListView (not served by any registry): a paging ListView. Setting the
// listener loads page 1, onLoad() reloads page 1, and scrolling to the bottom loads the next page
// until a page adds no rows (seen through the adapter's data-set notifications). It has one
// empty built-in header row, so ListView positions are shifted by one.

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.lidroid.mutils.MUtils;

public class XListView extends ListView implements AbsListView.OnScrollListener {

    public interface IXListViewListener {
        void onLoad(int pageindex);
    }

    private IXListViewListener listener;
    private OnScrollListener scrollListener;
    private ListAdapter adapter;
    private int page;
    private int countBefore;
    private boolean loading;
    private boolean more;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            if (loading) {
                loading = false;
                more = adapter.getCount() > countBefore;
            }
        }
    };

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addHeaderView(new View(context), null, false);
        super.setOnScrollListener(this);
    }

    /** Sets the listener and loads page 1. */
    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
        onLoad();
    }

    /** Reloads from page 1. */
    public void onLoad() {
        more = true;
        load(1);
    }

    private void load(final int pageindex) {
        page = pageindex;
        loading = true;
        countBefore = pageindex == 1 || adapter == null ? 0 : adapter.getCount();
        MUtils.getMUtils().getHandler().post(() -> {
            if (listener != null) {
                listener.onLoad(pageindex);
            }
        });
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        super.setAdapter(adapter);
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        if (listener != null && more && !loading && firstVisibleItem + visibleItemCount >= totalItemCount
                && totalItemCount > getHeaderViewsCount() + getFooterViewsCount()) {
            load(page + 1);
        }
    }
}
