/*
 * Information prompt popup whose root layout is clickable: a click on it closes the popup and
 * then, if a listener was set, forwards that click.
 */
package com.elsanix.beauty.pop;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import com.elsanix.beauty.R;

/**
 * 完善信息
 */
public class PerfectPopUtils extends CommentPopUtils implements OnClickListener
{
    LinearLayout ll_parent_pop;
    
    public PerfectPopUtils(View v, Context context, int resource)
    {
        super(v, context, resource);
    }
    
    @Override
    public void initLayout(View v, Context context)
    {
        ll_parent_pop = (LinearLayout)v.findViewById(R.id.ll_parent_pop);
        ll_parent_pop.setOnClickListener(this);
    }
    
    @Override
    public void onDismiss()
    {
        
    }
    
    @Override
    public void onClick(View view)
    {
        if (view.getId() == R.id.ll_parent_pop)
        {
            dismiss();
        }
        // The listener receives the click after the popup is already closed.
        if (onClickListener != null)
        {
            onClickListener.onClick(view);
        }
    }
}
