/*
 * Shows an exchange-success popup whose root layout is the only view this class wires to onClick.
 * A tap on it closes the popup and, if the base class holds an onClickListener, passes the view on
 * to it.
 */
package com.elsanix.beauty.pop;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;

import com.elsanix.beauty.R;

/**
 * 
 * 兑换成功
 */
public class PopExchangeSucess extends CommentPopUtils implements OnClickListener {

	/*********************************** 变量 **********************************/	
	private RelativeLayout rl_pop_sucess;
	
	/**************************** 构造方法 ***********************/
	public PopExchangeSucess(View v, Context context, int layout) {
		super(v, context, layout);
	}
	
	/*********************** 实现父类的方法 **************************/
	@Override
	public void initLayout(View v, Context context) {
		rl_pop_sucess = (RelativeLayout) v.findViewById(R.id.rl_pop_sucess);
		rl_pop_sucess.setOnClickListener(this);
	}

	@Override
	public void onDismiss() {
		
	}

	/********************* 自己的方法 **********************************/
	@Override
	public void onClick(View view) {
		if(view.getId() == R.id.rl_pop_sucess){
			dismiss();
		}
		// The listener is called whatever the clicked id is, after the popup has been closed for
		// the root layout.
		if(onClickListener!=null){
			onClickListener.onClick(view);
		}
	}

}
