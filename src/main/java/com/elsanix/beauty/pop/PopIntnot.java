/*
 * Popup built on CommentPopUtils whose rl_pop area closes it; every tap this object receives is
 * also passed to the caller's listener.
 */
package com.elsanix.beauty.pop;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.elsanix.beauty.R;

public class PopIntnot extends CommentPopUtils implements View.OnClickListener{

	public PopIntnot(View v, Context context, int layout) {
		super(v, context, layout);
	}

	@Override
	public void initLayout(View v, Context context) {
		rl_pop = (RelativeLayout) v.findViewById(R.id.rl_pop);
		rl_pop.setOnClickListener(this);
	}

	private RelativeLayout rl_pop;
	@Override
	public void onDismiss() {
		
	}

	@Override
	public void onClick(View view) {
		// Dismissing does not end the event: the listener below still receives the rl_pop tap, so
		// a caller can react to the close.
		if(view.getId()==R.id.rl_pop){
			dismiss();
		}
		if(onClickListener!=null){
			onClickListener.onClick(view);
		}
		
	}

}
