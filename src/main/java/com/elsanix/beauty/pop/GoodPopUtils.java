/*
 * Product spec and quantity picker shown in a popup. initLayout hides the four spec radio buttons
 * and routes every clickable child to this class's onClick. setData then reveals one button per
 * list entry that has a first spec value, labelling it spec_1/spec_2. onClick keeps the quantity
 * in num, closes on the close icon, and passes every other click, including spec, confirm, plus
 * and minus, to the listener set through setOnClickListener; setBaseData shows one spec's price
 * and stock.
 */
package com.elsanix.beauty.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.Spec;

import java.util.List;

public class GoodPopUtils extends CommentPopUtils implements OnClickListener
{
    /**
     * Quantity chosen, starting at 1; initLayout does not touch it, so the initializer running
     * after the superclass constructor is harmless. onClick keeps it at 1 or more, and nothing
     * bounds it from above.
     */
    private int num = 1;
    private TextView tv_pop_good_price;
    private TextView tv_pop_good_stock;
    private TextView tv_pop_good_confirm;
    private RadioButton rb_pop_good_spec_1;
    private RadioButton rb_pop_good_spec_2;
    private RadioButton rb_pop_good_spec_3;
    private RadioButton rb_pop_good_spec_4;
    private TextView tv_pop_good_num;
    private ImageView iv_pop_good;
    /**
     * Stored here so that onClick can show a toast.
     */
    Context context;
    
    public GoodPopUtils(View v, Context context, int resource)
    {
        super(v, context, resource);
    }
    
    @Override
    public void onDismiss()
    {
    }
    
    @Override
    public void initLayout(View v, Context context)
    {
        this.context = context;
        View iv_x = v.findViewById(R.id.iv_x);
        View iv_pop_good_sub = v.findViewById(R.id.iv_pop_good_sub);
        View iv_pop_good_add = v.findViewById(R.id.iv_pop_good_add);
        tv_pop_good_price = (TextView)v.findViewById(R.id.tv_pop_good_price);
        tv_pop_good_stock = (TextView)v.findViewById(R.id.tv_pop_good_stock);
        tv_pop_good_confirm = (TextView)v.findViewById(R.id.tv_pop_good_confirm);
        tv_pop_good_num = (TextView)v.findViewById(R.id.tv_pop_good_num);
        iv_pop_good = (ImageView)v.findViewById(R.id.iv_pop_good);
        rb_pop_good_spec_1 = (RadioButton)v.findViewById(R.id.rb_pop_good_spec_1);
        rb_pop_good_spec_2 = (RadioButton)v.findViewById(R.id.rb_pop_good_spec_2);
        rb_pop_good_spec_3 = (RadioButton)v.findViewById(R.id.rb_pop_good_spec_3);
        rb_pop_good_spec_4 = (RadioButton)v.findViewById(R.id.rb_pop_good_spec_4);
        // All four start hidden; only setData makes them visible.
        rb_pop_good_spec_1.setVisibility(View.GONE);
        rb_pop_good_spec_2.setVisibility(View.GONE);
        rb_pop_good_spec_3.setVisibility(View.GONE);
        rb_pop_good_spec_4.setVisibility(View.GONE);
        iv_x.setOnClickListener(this);
        rb_pop_good_spec_1.setOnClickListener(this);
        rb_pop_good_spec_2.setOnClickListener(this);
        rb_pop_good_spec_3.setOnClickListener(this);
        rb_pop_good_spec_4.setOnClickListener(this);
        tv_pop_good_confirm.setOnClickListener(this);
        iv_pop_good_add.setOnClickListener(this);
        iv_pop_good_sub.setOnClickListener(this);
    }
    
    /**
     * Reads only price and stock; for example, price 9.9 and stock 5 give "￥ 9.9" and "库存5件".
     */
    public void setBaseData(Spec spec)
    {
        tv_pop_good_price.setText("￥ " + spec.getPrice());
        tv_pop_good_stock.setText("库存" + spec.getStock() + "件");
    }
    
    List<Spec> list;
    
    public List<Spec> getData()
    {
        return list;
    }
    
    public void setData(List<Spec> list)
    {
        this.list = list;
        // Each of up to four entries gets a button only if it exists and its spec_1 is not empty.
        // Entries past the fourth are ignored, and buttons shown by an earlier call stay visible.
        // For example, a two-item list whose second spec_1 is empty shows only the first button.
        if (list.size() >= 1 && !TextUtils.isEmpty(list.get(0).getSpec_1()))
        {
            rb_pop_good_spec_1.setVisibility(View.VISIBLE);
            rb_pop_good_spec_1.setText(list.get(0).getSpec_1() + "/" + list.get(0).getSpec_2());
        }
        if (list.size() >= 2 && !TextUtils.isEmpty(list.get(1).getSpec_1()))
        {
            rb_pop_good_spec_2.setVisibility(View.VISIBLE);
            rb_pop_good_spec_2.setText(list.get(1).getSpec_1() + "/" + list.get(1).getSpec_2());
        }
        if (list.size() >= 3 && !TextUtils.isEmpty(list.get(2).getSpec_1()))
        {
            rb_pop_good_spec_3.setVisibility(View.VISIBLE);
            rb_pop_good_spec_3.setText(list.get(2).getSpec_1() + "/" + list.get(2).getSpec_2());
        }
        if (list.size() >= 4 && !TextUtils.isEmpty(list.get(3).getSpec_1()))
        {
            rb_pop_good_spec_4.setVisibility(View.VISIBLE);
            rb_pop_good_spec_4.setText(list.get(3).getSpec_1() + "/" + list.get(3).getSpec_2());
        }
    }
    
    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.iv_pop_good_sub)
        {
            // At 1 the minus click shows a toast and returns early, so the listener is not told
            // about it.
            if (num == 1)
            {
                Toast.makeText(context, "数量要大于1", Toast.LENGTH_SHORT).show();
                return;
            }
            num--;
            tv_pop_good_num.setText(String.valueOf(num));
        }
        // The count rises on every plus click, with no ceiling.
        if (v.getId() == R.id.iv_pop_good_add)
        {
            num++;
            tv_pop_good_num.setText(String.valueOf(num));
        }
        // The close icon only dismisses. Every other id, plus and minus included, reaches
        // onClickListener, which must be set before any such click.
        if (v.getId() == R.id.iv_x)
        {
            dismiss();
        }
        else
        {
            onClickListener.onClick(v);
        }
    }
    
    /**
     * Current quantity, never below 1.
     */
    public int getNum()
    {
        return num;
    }
}
