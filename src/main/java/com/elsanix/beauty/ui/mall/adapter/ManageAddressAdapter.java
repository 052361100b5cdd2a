/*
 * Lists the user's shipping addresses, each row showing the consignee, phone, and region plus
 * address, and marking whether it is the default. Taps go to the SetDefaultAddress listener. The
 * checkbox asks to make the row the default and the delete view asks to remove it, both passing
 * addr_id, while the edit view passes the row position. setOnDefaultAddress must be called before
 * any of these views is tapped, because each handler calls the listener directly.
 */
package com.elsanix.beauty.ui.mall.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.beauty.R;
import com.elsanix.beauty.ui.mall.bean.ManageAddressBean;

public class ManageAddressAdapter<T extends ManageAddressBean> extends
		BaseListAdapter<T> {
	private SetDefaultAddress onDefaultAddress;

	public void setOnDefaultAddress(SetDefaultAddress onDefaultAddress) {
		this.onDefaultAddress = onDefaultAddress;
	}

	/**
	 * Implemented by the owning screen. The default and delete calls receive the bean's addr_id,
	 * while editAddress receives the list position, so the caller looks up the bean itself.
	 */
	public interface SetDefaultAddress {
		void defaultAddress(String addrid);
		void deleteAddress(String addrid);
		void editAddress(int position);
	}

	private class ViewHolder extends BaseViewHolder<T> {
		// 收货人
		@ViewInject(R.id.tv_vip_manage_address_item_name)
		private TextView tv_vip_manage_address_item_name;
		@ViewInject(R.id.tv_vip_manage_address_item_phone)
		private TextView tv_vip_manage_address_item_phone;
		// 收货地址
		@ViewInject(R.id.tv_vip_manage_address_item_address)
		private TextView tv_vip_manage_address_item_address;
		@ViewInject(R.id.tv_moren)
		private View tv_moren;
		@ViewInject(R.id.tv_unmoren)
		private View tv_unmoren;
		@ViewInject(R.id.tv_edit)
		private TextView tv_edit;
		@ViewInject(R.id.tv_delete)
		private TextView tv_delete;
		// 默认地址checkbox
		@ViewInject(R.id.shopcar_cb)
		private CheckBox shopcar_cb;

		public ViewHolder(Context context, int layoutID) {
			super(context, layoutID);
			bitmapInfo(R.drawable.def_img);
		}

		@Override
		protected void prepareData() {
			// Only the exact string "1" marks the default. null, "0" or any other value takes the
			// non-default branch, and "1".equals does not throw on null.
			String is_moren = bean.getIs_moren();
			if ("1".equals(is_moren)) {
				tv_moren.setVisibility(View.VISIBLE);
				// The default row's checkbox is checked and made unclickable, so tapping it cannot
				// request default again. Non-default rows are reset to unchecked and clickable,
				// which also clears state left on a reused view.
				shopcar_cb.setChecked(true);
				shopcar_cb.setClickable(false);
				tv_unmoren.setVisibility(View.GONE);
			} else {
				shopcar_cb.setClickable(true);
				shopcar_cb.setChecked(false);
				tv_moren.setVisibility(View.GONE);
				tv_unmoren.setVisibility(View.VISIBLE);
			}
			// 收货人
			tv_vip_manage_address_item_name.setText("收货人："
					+ bean.getConsignee());
			tv_vip_manage_address_item_phone.setText(bean.getPhone_mob());
			// The region name and street address are joined with no separator between them.
			tv_vip_manage_address_item_address.setText("收货地址："
					+ bean.getRegion_name() + bean.getAddress());

			// Listeners are set on each bind, so a reused row acts on the address it currently
			// shows.
			shopcar_cb.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					onDefaultAddress.defaultAddress(bean.getAddr_id());
				}
			});
			
			tv_delete.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View arg0) {
					onDefaultAddress.deleteAddress(bean.getAddr_id());									
				}			
			});
			
			tv_edit.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View arg0) {
					// The position, not the id, is passed, so the caller's list must be in the
					// same order as this adapter's list.
					onDefaultAddress.editAddress(position);
				}
			});
		}
	}

	@Override
	protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
		return new ViewHolder(context, getViewId(bean, position));
	}

	@Override
	protected int getViewId(T bean, int position) {
		return R.layout.vip_manage_address_item;
	}
}
