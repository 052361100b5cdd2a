/*
 * Lists ExchangeProductsBean products for an invitation, with an editable count on each row. Each
 * ViewHolder shows title, memo, price, image and count, and wires three listeners. Tapping the row
 * opens WebUI with a URL built from the application's c value, the adapter's eid and the product
 * id. Two buttons raise or lower the count in both the text view and the bean. Call setEid before
 * rows are tapped, because the click reads eid at that moment.
 */
package com.elsanix.beauty.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.mutils.utils.Log;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.beauty.MyApplication;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.ExchangeProductsBean;
import com.elsanix.beauty.ui.WebUI;

/**
 * 
 *	产品邀约列表适配器
 */
public class ActInviteAdapter<T extends ExchangeProductsBean> extends BaseListAdapter<T> {

	/**
	 * Reassigned on each prepareData from the holder's context, which must be an Activity or the
	 * cast throws ClassCastException.
	 */
	private MyApplication application;
	
	@Override
	protected BaseViewHolder<T> loadView(Context context, T t, int position) {
		return new ViewHolder(context, getViewId(t, position));
	}
	@Override
	protected int getViewId(T t, int position) {
		return R.layout.act_invite_item;
	}
	
	/**
	 * Sent as the actid query parameter. If it was never set, string concatenation writes the text
	 * null.
	 */
	private String eid;

	public String getEid() {
		return eid;
	}

	public void setEid(String eid) {
		this.eid = eid;
	}

	private class ViewHolder extends BaseViewHolder<T> {

		@ViewInject(R.id.iv_item_proImg)
		private ImageView iv_item_proImg;
		@ViewInject(R.id.tv_item_promemo)
		private TextView tv_item_promemo;
		@ViewInject(R.id.tv_item_protitle)
		private TextView tv_item_protitle;
		@ViewInject(R.id.tv_item_proPrice)
		private TextView tv_item_proPrice;
		@ViewInject(R.id.tv_num)
		private TextView tv_num;
		@ViewInject(R.id.tv_act_prodelail)
		private TextView tv_act_prodelail;
		@ViewInject(R.id.tv_num_jian)
		private TextView tv_num_jian;
		@ViewInject(R.id.tv_num_add)
		private TextView tv_num_add;

		public ViewHolder(Context context, int layoutID) {
			super(context, layoutID);
			bitmapInfo(R.drawable.def_img);
		}

		@Override
		protected void prepareData() {
			
			application = (MyApplication) ((Activity)context).getApplication();
			tv_item_protitle.setText(bean.getProTitle());
			tv_item_promemo.setText(bean.getProMemo());
			bitmapUtils.display(iv_item_proImg, bean.getProImg());
			tv_item_proPrice.setText(bean.getProPrice());
			tv_num.setText(String.valueOf(bean.getNum()));
			
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(context, WebUI.class);
					intent.putExtra("type", "exchange");
					intent.putExtra("title", bean.getProTitle());
					
					String url=context.getResources()
							.getString(R.string.service_host_address)

							.concat(context.getString(R.string.InviteProductInfo)
									.concat("?c="+application.getC()+"&actid=" + eid + "&pid=" + bean.getpId()));
					Log.e("url="+url);
					intent.putExtra("url", url);
					context.startActivity(intent);
				}
			});
			
			tv_num_add.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// The count is read back from the text view and then written to both view and
					// bean, so they stay equal. For example, 2 becomes 3 in each.
					int num=Integer.valueOf(tv_num.getText().toString());
					tv_num.setText(String.valueOf(num+1));
					bean.setNum(num+1);
				}
			});
			
			tv_num_jian.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					int num=Integer.valueOf(tv_num.getText().toString());
					// Returns at zero, so this button never makes the count negative.
					if (num==0) {
						return ;
					}
					tv_num.setText(String.valueOf(num-1));
					bean.setNum(num-1);
				}
			});
		}
	}
}
