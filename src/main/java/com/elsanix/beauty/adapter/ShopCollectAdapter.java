/*
 * Shows collected goods as swipe rows. getSwipeLayoutResourceId returns the id of the swipe view
 * in the row, generateView inflates a new shop_collect_item row, and fillValues binds the item at
 * a position into that row. Each row's delete button hands the item id to the delete callback when
 * one is set.
 */
package com.elsanix.beauty.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.elsanix.beauty.R;
import com.elsanix.beauty.ui.mall.bean.CollectBean;

import java.util.List;

/**
 * 购物车收藏
 *
 */
public class ShopCollectAdapter extends SwipeAdapter {
    private Context context;
    private List<CollectBean> list;
    private BitmapUtils bitmapUtils;

    public ShopCollectAdapter(Context context) {
        super();
        this.context = context;
        bitmapUtils = initBitmapUtils(context, R.drawable.banner, R.drawable.banner);
    }

    @Override
    public int getCount() {
        // Returns 0 until setList is called.
        return list == null ? 0 : list.size();
    }

    public List<CollectBean> getList() {
        return list;
    }

    public void setList(List<CollectBean> list) {
        this.list = list;
        // The list is kept by reference, not copied, and notifyDataSetChanged redraws the rows
        // from it.
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    @Override
    public View generateView(int position, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.shop_collect_item, null);
    }

    @Override
    public void fillValues(final int position, View convertView) {
        ImageView iv_shop_collect_item = getAdapterView(convertView, R.id.iv_shop_collect_item);
        TextView tv_shop_collect_item_price = getAdapterView(convertView, R.id.tv_shop_collect_item_price);
        TextView tv_shop_collect_item_spec = getAdapterView(convertView, R.id.tv_shop_collect_item_spec);
        TextView tv_shop_collect_item_title = getAdapterView(convertView, R.id.tv_shop_collect_item_title);
        TextView tv_shop_collect_item_delete = getAdapterView(convertView, R.id.tv_shop_collect_item_delete);
        bitmapUtils.display(iv_shop_collect_item, list.get(position).getDefault_image());
        tv_shop_collect_item_title.setText(list.get(position).getGoods_name());
        // The price has a space after ￥, e.g. "￥ 99". The spec line joins spec_1 and spec_2 with a
        // slash.
        tv_shop_collect_item_price.setText("￥ " + list.get(position).getPrice());
        tv_shop_collect_item_spec.setText("规格：" + list.get(position).getSpec_1() + "/" + list.get(position).getSpec_2());
        tv_shop_collect_item_delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A click does nothing while no delete callback is set. The item id is read from
                // the list at this position at click time.
                if (delete != null) {
                    delete.item(list.get(position).getItem_id());
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T getAdapterView(View convertView, int id) {
        SparseArray<View> viewHolder = (SparseArray<View>) convertView.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
            convertView.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = convertView.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }

    protected BitmapUtils initBitmapUtils(Context context, int defaultImg, int faileImg) {
        BitmapUtils bh = new BitmapUtils();
        // RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888. This halves the memory
        // of decoded images but drops transparency.
        bh.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
        bh.configDefaultLoadFailedImage(faileImg);
        bh.configDefaultLoadingImage(defaultImg);
        return bh;
    }
}
