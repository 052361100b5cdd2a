/*
 * Lets the user pick a search target and returns it to the calling screen with result code 1, then
 * closes. Result type 1 carries the id and name of a tapped product checkbox or service row.
 * Result type 2 carries a typed search word. The presenter fills the service list and the product
 * checkboxes through setService and setProduct.
 */
package com.elsanix.beauty.ui.engage;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.beauty.R;
import com.elsanix.beauty.adapter.SearchAdapter;
import com.elsanix.beauty.beans.ProductBean;
import com.elsanix.beauty.beans.ServiceBean;
import com.elsanix.beauty.enums.UserType;
import com.elsanix.beauty.ui.BaseUI;
import com.elsanix.beauty.ui.vip.expect.VipDarenExpectPositionP;
import com.elsanix.beauty.views.FlowLinearLayout;

import java.util.List;

@ContentView(R.layout.search)
public class SearchUI extends BaseUI implements VipDarenExpectPositionP.VipDarenExpectPositionView, SearchAdapter.OnFllCallBack {

	@ViewInject(R.id.et_search)
	private EditText et_search;
	@ViewInject(R.id.fll_vip_daren_expect_position_product)
	private FlowLinearLayout fll_vip_daren_expect_position_product;

	// 搜索的适配器
	@ViewInject(R.id.lv_vip_daren_expect_position)
	private ListView lv_vip_daren_expect_position;
	private SearchAdapter<ServiceBean> adapter;

	private VipDarenExpectPositionP presenter;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		// The search hint depends on the user type: DAREN users get one hint and all others get
		// the other.
		if (application.getUserType() == UserType.DAREN) {
			et_search.setHint("公司名称");			
		}else {
			et_search.setHint("达人姓名");			
		}
		
		// The adapter is created before the presenter so that it already exists when setService
		// fills it; its row callback is onFllCallBack.
		adapter = new SearchAdapter<ServiceBean>();
		adapter.setOnFllCallBack(this);
		lv_vip_daren_expect_position.setAdapter(adapter);		

		presenter = new VipDarenExpectPositionP(this, getActivity());
	}

	@Override
	protected void prepareData() {

	}

	@Override
	public void setService(List<ServiceBean> list) {
		adapter.setList(list);
	}

	@Override
	public void setProduct(final List<ProductBean> list) {
		for (int i = 0; i < list.size(); i++) {
			// One checkbox is inflated per product and added to the flow layout. The tag stores
			// the list index so the listener can find the product later.
			CheckBox checkBox = (CheckBox) LayoutInflater.from(getActivity()).inflate(R.layout.check_box, null);
			checkBox.setText(list.get(i).getSName());
			checkBox.setTag(i);
			checkBox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The tag holds the Integer boxed at setTag, so this unboxing cast gets back
					// the index into the final product list.
					int position = (int) v.getTag();
					Intent data = new Intent();
					data.putExtra("type", 1);
					data.putExtra("id", list.get(position).getSId());
					data.putExtra("name", list.get(position).getSName());
					// Every exit path uses result code 1; the "type" extra tells the caller
					// whether it got an id and name or a search word.
					setResult(1, data);
					finish();
				}
			});
			fll_vip_daren_expect_position_product.addView(checkBox);
		}
	}

	@Override
	public void onFllCallBack(String id, String name) {
		Intent data = new Intent();
		data.putExtra("type", 1);
		data.putExtra("id", id);
		data.putExtra("name", name);
		setResult(1, data);
		finish();
	}

	@OnClick(R.id.tv_right)
	private void rightClick(View view) {
		// The text is trimmed first, so input of only spaces counts as empty and shows a toast
		// instead of returning.
		String word = et_search.getText().toString().trim();
		if (TextUtils.isEmpty(word)) {
			makeText("请输入搜索内容");
		} else {
			Intent data = new Intent();
			data.putExtra("type", 2);
			data.putExtra("word", word);
			setResult(1, data);
			finish();
		}
	}
}
