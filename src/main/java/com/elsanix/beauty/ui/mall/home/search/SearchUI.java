/*
 * Search entry screen with a goods/store type switch and a search history. The history is a map
 * from index keys "0", "1", … to search texts. It is stored under "search" as a JSON string,
 * loaded back in prepareData through toHashMap, and shown by the history adapter. toSearch records
 * a new text and opens SearchGoodUI or SearchMallUI with the text in the "context" extra. The
 * popup's item clicks arrive in onClick and change which of the two is opened.
 */
package com.elsanix.beauty.ui.mall.home.search;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.views.MyListView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.beauty.R;
import com.elsanix.beauty.adapter.MallSearchHostialAdapter;
import com.elsanix.beauty.pop.SearchUpPopUtils;
import com.elsanix.beauty.ui.BaseUI;
import com.elsanix.beauty.utils.SPUtils;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;

/**
 * 搜索页面
 */
@ContentView(R.layout.mall_search)
public class SearchUI extends BaseUI implements View.OnClickListener, android.widget.AdapterView.OnItemClickListener {
	// 搜索类型
	@ViewInject(R.id.rl_mall_search_type)
	private RelativeLayout rl_mall_search_type;
	@ViewInject(R.id.tv_mall_search_type)
	private TextView tv_mall_search_type;
	// 输入框
	@ViewInject(R.id.et_mall_search_context)
	private EditText et_mall_search_context;
	// 搜索列表
	@ViewInject(R.id.mlv_mall_search_hostial)
	private MyListView mlv_mall_search_hostial;

	/** 适配器 */
	private MallSearchHostialAdapter mallSearchHostialAdapter;
	/** 所有搜索数据 */
	private HashMap<String, String> map = new HashMap<String, String>();

	/** 搜索类型 */
	public enum SeachType {
		SEARCHGOOD, SEARCHMALL
	}

	/**
	 * Goods search is the default until the popup's store item is clicked.
	 */
	private SeachType curSeachType = SeachType.SEARCHGOOD;

	/** 上方PopView */
	private SearchUpPopUtils searchUpPopUtils;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		searchUpPopUtils = new SearchUpPopUtils(getActivity());
		// This activity receives the popup's item clicks in onClick, which sets curSeachType and
		// the label.
		searchUpPopUtils.setClickListener(this);

		mlv_mall_search_hostial.setOnItemClickListener(this);
	}

	@Override
	protected void prepareData() {
		mallSearchHostialAdapter = new MallSearchHostialAdapter(getActivity());
		mlv_mall_search_hostial.setAdapter(mallSearchHostialAdapter);

		// An empty stored string leaves the map empty; otherwise the saved JSON replaces it, so
		// the history survives restarts.
		String search = (String) SPUtils.get(getActivity(), "search", "");
		if (!TextUtils.isEmpty(search)) {
			map = toHashMap(search);
			mallSearchHostialAdapter.setMap(map);
		}
	}

	@OnClick(R.id.rl_mall_search_type)
	private void showSearchType(View v) {
		searchUpPopUtils.showAsDropDown(rl_mall_search_type);
	}

	@OnClick(R.id.tv_mall_search_mallsearch)
	private void toSearch(View v) {
		if (!TextUtils.isEmpty(et_mall_search_context.getText().toString().trim())) {
			// A text already present as any value is not stored again, so the history holds no
			// duplicates.
			boolean two = false;
			for (String key : map.keySet()) {
				String value = map.get(key);
				if (et_mall_search_context.getText().toString().trim().equals(value))
					two = true;
			}
			if (!two) {
				// Keys are the map size at insert time. Entries are only added or wholly reset, so
				// keys stay dense: with "0"…"2" stored, the next key is "3".
				map.put(map.size() + "", et_mall_search_context.getText().toString().trim());
				mallSearchHostialAdapter.setMap(map);
				SPUtils.put(getActivity(), "search", JSONObject.toJSONString(map));
			}

			// Either way the search is opened even when the text was already in the history.
			if (curSeachType == SeachType.SEARCHGOOD) {
				Intent intent = new Intent(getActivity(), SearchGoodUI.class);
				intent.putExtra("context", et_mall_search_context.getText().toString().trim());
				startActivity(intent);
			} else if (curSeachType == SeachType.SEARCHMALL) {
				Intent intent = new Intent(getActivity(), SearchMallUI.class);
				intent.putExtra("context", et_mall_search_context.getText().toString().trim());
				startActivity(intent);
			}
		} else {
			makeText("请填写搜索内容");
		}
	}

	@OnClick(R.id.tv_mall_search_hostialsearchclear)
	private void clear(View v) {
		et_mall_search_context.setText("");
	}

	@OnClick(R.id.tv_mall_search_hostialclean)
	private void clean(View v) {
		// Besides clearing SPUtils storage, the in-memory map is replaced and the adapter reset,
		// so the next key starts again at "0".
		SPUtils.clear(getActivity());
		map = new HashMap<String, String>();
		mallSearchHostialAdapter.setMap(map);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_pop_search_up_goods:
			curSeachType = SeachType.SEARCHGOOD;
			tv_mall_search_type.setText("商品");
			break;
		case R.id.tv_pop_search_up_mall:
			curSeachType = SeachType.SEARCHMALL;
			tv_mall_search_type.setText("店铺");
			break;

		default:
			break;
		}
	}

	/**
	 * Json字符串转换HashMap
	 */
	private HashMap<String, String> toHashMap(String jsonString) {
		// On a JSONException the trace is printed and whatever was read so far is returned, empty
		// if the string itself failed to parse.
		HashMap<String, String> data = new HashMap<String, String>();
		org.json.JSONObject jsonObject;
		try {
			jsonObject = new org.json.JSONObject(jsonString);
			Iterator<?> iterator = jsonObject.keys();
			String key = null;
			String value = null;
			while (iterator.hasNext()) {
				key = String.valueOf(iterator.next());
				// Values are cast to String, matching how toSearch saves the map as
				// string-to-string JSON.
				value = (String) jsonObject.get(key);
				data.put(key, value);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		// The row position is turned into a key string, e.g. position 2 reads key "2", and that
		// history text is put back into the input.
		et_mall_search_context.setText(map.get(position + ""));
	}

}
