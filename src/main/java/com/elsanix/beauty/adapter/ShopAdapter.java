/*
 * Drives an expandable cart list. Each ShopBean is a group row with a checkbox and a name, and
 * each ShopChildBean in its goods list is a child row with image, title, spec, price and quantity.
 * The type field puts both kinds of row in one of two modes. CHECK mode shows and toggles isCheck
 * and shows a fixed "X" quantity label. The other mode shows and toggles isDelete and shows a
 * quantity stepper. Clicks never change beans directly: they call the ShopCarUtils singleton, then
 * notifyDataSetChanged so every row is redrawn from the list.
 */
package com.elsanix.beauty.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.ShopBean;
import com.elsanix.beauty.beans.ShopChildBean;
import com.elsanix.beauty.ui.mall.shoppingcar.ShopCarUtils;
import com.elsanix.beauty.ui.mall.shoppingcar.ShopCarUtils.Type;

import java.util.ArrayList;

/**
 * 选择购物车的adapter
 *
 */
public class ShopAdapter extends BaseExpandableListAdapter {
    private Context context;
    private ArrayList<ShopBean> list;
    private BitmapUtils bitmapUtils;
    private LayoutInflater inflater;
    private Type type = Type.CHECK;

    public ShopAdapter(Context context) {
        this.context = context;
        bitmapUtils = getBitmapUtils(R.drawable.ico_vip_img_item);
        inflater = LayoutInflater.from(context);
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
        // Redraws so that every visible row switches between the check and delete layouts at once.
        notifyDataSetChanged();
    }

    public void setList(ArrayList<ShopBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getGoodslist().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is. Every view below is bound again and every listener is
        // replaced, so nothing from the row's earlier item remains.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.shop_child_item, null);
        }
        CheckBox cb_shop_child_item = getAdapterView(convertView, R.id.cb_shop_child_item);
        LinearLayout ll_shop_child_item_num = (LinearLayout) getAdapterView(convertView, R.id.ll_shop_child_item_num);
        TextView tv_shop_child_item_num = getAdapterView(convertView, R.id.tv_shop_child_item_num);
        ImageView iv_shop_child_item = getAdapterView(convertView, R.id.iv_shop_child_item);
        TextView tv_shop_child_item_title = getAdapterView(convertView, R.id.tv_shop_child_item_title);
        TextView tv_shop_child_item_spec = getAdapterView(convertView, R.id.tv_shop_child_item_spec);
        TextView tv_shop_child_item_price = getAdapterView(convertView, R.id.tv_shop_child_item_price);
        TextView tv_shop_child_item_num_change = getAdapterView(convertView, R.id.tv_shop_child_item_num_change);
        ImageView iv_shop_child_item_sub = getAdapterView(convertView, R.id.iv_shop_child_item_sub);
        ImageView iv_shop_child_item_add = getAdapterView(convertView, R.id.iv_shop_child_item_add);
        ShopChildBean shopChildBean = list.get(groupPosition).getGoodslist().get(childPosition);
        bitmapUtils.display(iv_shop_child_item, shopChildBean.getGoods_image());
        tv_shop_child_item_title.setText("[" + shopChildBean.getBrand() + "]" + shopChildBean.getGoods_name());
        // INVISIBLE keeps the spec line's space, unlike GONE. The text is still set, so spec_1
        // "Red" and spec_2 "L" give "规格：Red/L".
        tv_shop_child_item_spec.setVisibility(TextUtils.isEmpty(shopChildBean.getSpec_1()) ? View.INVISIBLE : View.VISIBLE);
        tv_shop_child_item_spec.setText("规格：" + shopChildBean.getSpec_1() + "/" + shopChildBean.getSpec_2());
        tv_shop_child_item_price.setText("￥" + shopChildBean.getPrice());
        tv_shop_child_item_num.setText("X" + shopChildBean.getQuantity());
        tv_shop_child_item_num_change.setText(shopChildBean.getQuantity());
        iv_shop_child_item_sub.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The quantity is read from the list at click time, not from the bean bound at
                // draw time. A non-numeric value makes parseInt throw NumberFormatException.
                String quantity = list.get(groupPosition).getGoodslist().get(childPosition).getQuantity();

                int num = Integer.parseInt(quantity);
                // At "1", only a toast is shown and ShopCarUtils is not called. A value such as
                // "3" instead passes the current "3" with false to changeNum.
                if (num == 1) {
                    Toast.makeText(context, "数量不能少于1", Toast.LENGTH_SHORT).show();
                } else {
                    --num;
                    ShopCarUtils.getInstance().changeNum(list.get(groupPosition).getGoodslist().get(childPosition).getRec_id(), quantity, false, groupPosition, childPosition);
                }
            }
        });
        iv_shop_child_item_add.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String quantity = list.get(groupPosition).getGoodslist().get(childPosition).getQuantity();
                // Always passes the current quantity with true, and no upper limit is checked
                // here.
                ShopCarUtils.getInstance().changeNum(list.get(groupPosition).getGoodslist().get(childPosition).getRec_id(), quantity, true, groupPosition, childPosition);
            }
        });

        // CHECK mode binds isCheck and shows the read-only label, e.g. "X2". The other mode binds
        // isDelete and shows the stepper.
        if (type == Type.CHECK) {
            cb_shop_child_item.setChecked(list.get(groupPosition).getGoodslist().get(childPosition).isCheck());
            ll_shop_child_item_num.setVisibility(View.GONE);
            tv_shop_child_item_num.setVisibility(View.VISIBLE);
        } else {
            cb_shop_child_item.setChecked(list.get(groupPosition).getGoodslist().get(childPosition).isDelete());
            ll_shop_child_item_num.setVisibility(View.VISIBLE);
            tv_shop_child_item_num.setVisibility(View.GONE);
        }
        cb_shop_child_item.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (type == Type.CHECK) {
                    // The calls go from this child, to its group groupPosition, to all groups.
                    // notifyDataSetChanged after them redraws the rows with the flags those calls
                    // leave behind.
                    ShopCarUtils.getInstance().changeChildCheck(groupPosition, childPosition, ((CheckBox) v).isChecked());
                    ShopCarUtils.getInstance().checkChildAll(groupPosition);
                    ShopCarUtils.getInstance().checkGroupAll();
                } else {
                    ShopCarUtils.getInstance().changeChildDelete(groupPosition, childPosition, ((CheckBox) v).isChecked());
                    ShopCarUtils.getInstance().deleteChildAll(groupPosition);
                    ShopCarUtils.getInstance().deleteGroupAll();
                }
                notifyDataSetChanged();
            }
        });


        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A shop whose goods list is null has no children.
        return list.get(groupPosition).getGoodslist() == null ? 0 : list.get(groupPosition).getGoodslist().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // Returns 0 until setList supplies a list.
        return list == null ? 0 : list.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.shop_parent_item, null);
        }
        CheckBox cb_shop_parent_item = getAdapterView(convertView, R.id.cb_shop_parent_item);
        TextView tv_shop_parent_item_name = getAdapterView(convertView, R.id.tv_shop_parent_item_name);
        tv_shop_parent_item_name.setText(list.get(groupPosition).getName());
        // The group checkbox follows the same pair of flags as the child rows: isCheck in CHECK
        // mode, isDelete otherwise.
        if (type == Type.CHECK) {
            cb_shop_parent_item.setChecked(list.get(groupPosition).isCheck());
        } else {
            cb_shop_parent_item.setChecked(list.get(groupPosition).isDelete());
        }

        cb_shop_parent_item.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (type == Type.CHECK) {
                    // The group flag is changed first, then the call for all groups runs. No
                    // per-child call is made here.
                    ShopCarUtils.getInstance().changeGroupCheck(groupPosition, ((CheckBox) v).isChecked());
                    ShopCarUtils.getInstance().checkGroupAll();
                } else {
                    ShopCarUtils.getInstance().changeGroupDelete(groupPosition, ((CheckBox) v).isChecked());
                    ShopCarUtils.getInstance().deleteGroupAll();
                }
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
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

    /**
     * The same drawable serves as both the loading image and the failed image.
     */
    public BitmapUtils getBitmapUtils(int image) {
        BitmapUtils bitmapUtils = new BitmapUtils();
        bitmapUtils.configDefaultLoadingImage(image);
        bitmapUtils.configDefaultLoadFailedImage(image);
        return bitmapUtils;
    }
}
