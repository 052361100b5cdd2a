/*
 * Dropdown with two price-order options, shown below a given anchor. Tapping either option closes
 * it and passes the view to clickListener. Every dismissal, whether by tap or by outside touch, is
 * relayed to an optional OnDismissListener. This class registers itself as the PopupWindow's
 * dismiss listener and re-broadcasts, so callers set their listener here rather than on the
 * window.
 */
package com.elsanix.beauty.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;

import com.lidroid.mutils.utils.Utils;
import com.elsanix.beauty.R;

public class SearchGoodPriceUpPopUtils implements View.OnClickListener,OnDismissListener {
	private PopupWindow popupWindow;
	private Context context;
	private View.OnClickListener clickListener;
	private OnDismissListener onDismissListener;
 

	public SearchGoodPriceUpPopUtils(Context context) {
		super();
		this.context = context;
		View view = LayoutInflater.from(context).inflate(
				R.layout.pop_search_up_price, null);
		View rb_pop_search_up_price_up = view
				.findViewById(R.id.rb_pop_search_up_price_up);
		View rb_pop_search_up_price_down = view
				.findViewById(R.id.rb_pop_search_up_price_down);
		rb_pop_search_up_price_up.setOnClickListener(this);
		rb_pop_search_up_price_down.setOnClickListener(this);
		// Full width, with a height read from the dm240 dimension through Utils.
		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
		Utils.getUtils().getDimen(R.dimen.dm240));
		popupWindow.setOnDismissListener(this);
	}

	public void setOnDismissListener(OnDismissListener onDismissListener) {
		this.onDismissListener = onDismissListener;
	}
	
	public void showAsDropDown(View v) {

		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setTouchable(true);
		popupWindow.showAsDropDown(v);
		popupWindow.update();
	}

	public void dismiss() {
		popupWindow.dismiss();
	}

	public void setClickListener(View.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onClick(View v) {
		// The window closes before the click is forwarded, and the click reaches clickListener
		// only if one is set.
		dismiss();
		if (clickListener != null) {
			clickListener.onClick(v);
		}
	}

	@Override
	public void onDismiss() {
		if (onDismissListener != null) {
			onDismissListener.onDismiss();
		}
		
	}
	
	
	 
}
