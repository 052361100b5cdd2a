/*
 * Shows a paged list of activities and opens a different screen depending on the tapped activity's
 * type. The list view calls onLoad with a page index, and getAct posts that index with the user's
 * c value to the activity-list endpoint. The parsed ActBean list then replaces the adapter's
 * contents on page 1 and is appended on any other page. prepareData must run before any load,
 * because it creates the adapter that the click handler and the network callback both use.
 */
package com.elsanix.beauty.ui.act;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSONArray;
import com.lidroid.mutils.utils.Log;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.mutils.xlist.XListView;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.beauty.R;
import com.elsanix.beauty.adapter.ActAdapter;
import com.elsanix.beauty.beans.ActBean;
import com.elsanix.beauty.beans.BaseBean;
import com.elsanix.beauty.network.NetUtils;
import com.elsanix.beauty.ui.BaseUI;
import com.elsanix.beauty.ui.WebUI;

import java.util.List;

/**
 * 活动 首页
 * 
 */
@ContentView(R.layout.act)
public class ActUI extends BaseUI implements XListView.IXListViewListener {

	@ViewInject(R.id.xlv_act)
	private XListView xlv_act;

	private ActAdapter<ActBean> actAdapter;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("活动");
	}

	@Override
	protected void prepareData() {
		actAdapter = new ActAdapter<ActBean>();
		xlv_act.setAdapter(actAdapter);
		xlv_act.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Uses the row id, not the position, cast to int as the index into the adapter.
				ActBean actBean = (ActBean) actAdapter.getItem((int) id);
				// Type 1 opens the vote web page, 2 the enrollment screen and 3 the invite screen;
				// any other value does nothing.
				switch (actBean.getActType()) {
				case 1:
					Intent intent = new Intent(getActivity(), WebUI.class);
					intent.putExtra("type", "vote");
					intent.putExtra("tag", "ActUI");
					String url = getResources().getString(R.string.service_host_address);
					url = url.concat(getString(R.string.ativityVoteList));
					// The vote URL is the host plus the path, followed by the did (user number),
					// eid (activity id) and back=h query parameters in that order.
					url = url.concat("?did=" + application.getUserBean().getUserno());
					url = url.concat("&eid=" + actBean.getActId());
					url = url.concat("&back=" + "h");
					Log.e("url=" + url);
					intent.putExtra("url", url);
					intent.putExtra("SINGLE_COLUMN", "SINGLE_COLUMN");
					intent.putExtra("url1", "http://api.test.app.example/Share/voteshare.html");
					startActivity(intent);
					break;
				case 2:
					// intent was declared in case 1, and all switch cases share one scope, so each
					// later case assigns it before using it.
					intent = new Intent(getActivity(), ActEnrollUI.class);
					intent.putExtra("eid", actBean.getActId());
					intent.putExtra("name", actBean.getActTitle());
					startActivity(intent);
					break;
				case 3:
					intent = new Intent(getActivity(), ActInviteUI.class);
					intent.putExtra("eid", actBean.getActId());
					startActivity(intent);
					break;
				}
			}
		});
		xlv_act.setXListViewListener(this);
	}

	/** 设置分页 */
	@Override
	public void onLoad(int pageindex) {
		getAct(pageindex);
	}

	/**
	 * Shows a progress dialog that each of the two callbacks dismisses, so any new callback path
	 * must dismiss it as well.
	 */
	private void getAct(final int pageindex) {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params = new RequestParams();
		params.addBodyParameter("c", application.getC());
		params.addBodyParameter("pageindex", String.valueOf(pageindex));
		String url = getResources().getString(R.string.service_host_address);
		url = url.concat(getString(R.string.getActivitysList));
		NetUtils.getNetUtils().send(url, params, new NetUtils.NetBack() {
			@Override
			public void onSuccess(BaseBean baseBean) {
				List<ActBean> list = JSONArray.parseArray(baseBean.getData(), ActBean.class);
				// Page 1 replaces the list so a refresh drops old rows; pageindex 2, for example,
				// appends to the rows already shown.
				if (pageindex == 1) {
					actAdapter.setList(list);
				} else {
					actAdapter.addList(list);
				}
				Utils.getUtils().dismissDialog();
			}

			@Override
			public void onFailure(String msg) {
				makeText(msg);
				Utils.getUtils().dismissDialog();
			}
		});
	}

}
