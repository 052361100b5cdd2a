/*
 * Shows the recruitment list with its filters. On each resume, jobTypeList fetches the job types
 * for the user's role. Only when they arrive does this screen become the list's load listener;
 * onLoad then pages through userList or bossJobList with the chosen type or search, salary and
 * year. The title dropdown, the salary and year pops and the search screen each change one filter.
 * Picking a type or a filter reloads the list, and tapping a row opens WebUI on the resume or
 * position page.
 */
package com.elsanix.beauty.ui.engage;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.mutils.xlist.XListView;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.beauty.R;
import com.elsanix.beauty.adapter.EngageBossAdapter;
import com.elsanix.beauty.adapter.EngageListAdapter;
import com.elsanix.beauty.beans.BaseBean;
import com.elsanix.beauty.beans.EngageBean;
import com.elsanix.beauty.beans.JobTypeBean;
import com.elsanix.beauty.beans.MemberCollectionJobBean;
import com.elsanix.beauty.enums.UserType;
import com.elsanix.beauty.network.NetUtils;
import com.elsanix.beauty.pop.CommentPopUtils;
import com.elsanix.beauty.pop.PopUpUtils;
import com.elsanix.beauty.pop.SalaryPopUtils;
import com.elsanix.beauty.pop.YearPopUtils;
import com.elsanix.beauty.ui.BaseUI;
import com.elsanix.beauty.ui.WebUI;

import java.util.ArrayList;
import java.util.List;

/**
 * 招聘: a boss sees the talents, a talent sees the jobs, of the job type chosen in the title, within
 * the salary and experience filters, or those a search found.
 */
@ContentView(R.layout.engage)
public class EngageUI extends BaseUI implements XListView.IXListViewListener, AdapterView.OnItemClickListener, PopUpUtils.DismissListener {

	/** The chosen job type of a boss / of a talent, kept while the tab is reopened. */
	public static int bPos;
	/**
	 * Static, so the choice is kept when the screen is created again in the same process; each is
	 * an index into types and must stay below its size.
	 */
	public static int dPos;

	@ViewInject(R.id.iv_title)
	private ImageView iv_title;
	@ViewInject(R.id.lv_engage)
	private XListView lv_engage;
	@ViewInject(R.id.ll_engage_tab)
	private LinearLayout ll_engage_tab;
	@ViewInject(R.id.tv_engage_salary)
	private TextView tv_engage_salary;
	@ViewInject(R.id.tv_engage_year)
	private TextView tv_engage_year;
	@ViewInject(R.id.ll_noengage)
	private LinearLayout ll_noengage;
	@ViewInject(R.id.engage_sorry_tv)
	private TextView engage_sorry_tv;

	/**
	 * Set in setControlBasis from the user type. It chooses the adapter, the list endpoint, the
	 * utype sent for types, the detail page, and which of bPos and dPos is used.
	 */
	private boolean boss;
	private EngageListAdapter<EngageBean> engageListAdapter;
	private EngageBossAdapter<MemberCollectionJobBean> engageBossAdapter;
	private PopUpUtils popUpUtils;
	private SalaryPopUtils salaryPopUtils;
	private YearPopUtils yearPopUtils;
	private ArrayList<JobTypeBean> types;
	/** Filters sent with the list: salary and year are the index of the chosen option; a search sets searchId or word. */
	private String salary = "0", year = "0", searchId = "", word = "";

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		backGone();
		rightVisible(R.drawable.search);
		boss = application.getUserType() == UserType.BOOS;
		engage_sorry_tv.setText(boss ? "暂时没有符合条件的达人" : "暂时没有符合条件的职位");
		// All three pops drop below ll_engage_tab; this screen is the dropdown's item listener
		// (onItemClick) and its dismiss listener.
		popUpUtils = new PopUpUtils(ll_engage_tab, this, R.layout.pop_up);
		popUpUtils.setItemClickListener(this);
		popUpUtils.setDismissListener(this);
		salaryPopUtils = new SalaryPopUtils(ll_engage_tab, this, R.layout.pop_salary);
		salaryPopUtils.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The order here gives the index sent as salary: picking tv_salary_5000 gives i =
				// 2, so salary becomes "2", while tv_salary_all gives 0, which choose labels 薪资.
				int[] options = { R.id.tv_salary_all, R.id.tv_salary_3000, R.id.tv_salary_5000, R.id.tv_salary_10000, R.id.tv_salary_more };
				int i = choose(v, options, salaryPopUtils, tv_engage_salary, "薪资");
				if (i >= 0) {
					salary = String.valueOf(i);
					// Reloads the list with the new filter; the type or search and the other
					// filter are kept.
					lv_engage.onLoad();
				}
			}
		});
		yearPopUtils = new YearPopUtils(ll_engage_tab, this, R.layout.pop_year);
		yearPopUtils.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Index order again: tv_year_1 gives year "1" and tv_year_more gives "3".
				int[] options = { R.id.tv_year_all, R.id.tv_year_1, R.id.tv_year_3, R.id.tv_year_more };
				int i = choose(v, options, yearPopUtils, tv_engage_year, "经验");
				if (i >= 0) {
					year = String.valueOf(i);
					lv_engage.onLoad();
				}
			}
		});
	}

	/**
	 * The index of the picked filter option, whose text is then shown ("不限" shows the filter's
	 * name), or -1 for the backdrop, which only closes.
	 */
	private int choose(View v, int[] options, CommentPopUtils pop, TextView label, String name) {
		// Only a click on one of the listed option views closes the pop and updates the label; the
		// cast below assumes each option is a TextView.
		for (int i = 0; i < options.length; i++) {
			if (v.getId() == options[i]) {
				pop.dismiss();
				label.setText(i == 0 ? name : ((TextView) v).getText());
				return i;
			}
		}
		return -1;
	}

	@Override
	protected void prepareData() {
		engageListAdapter = new EngageListAdapter<EngageBean>();
		engageBossAdapter = new EngageBossAdapter<MemberCollectionJobBean>();
		// A boss lists EngageBean talents, a talent lists MemberCollectionJobBean jobs; the click
		// handler below reads the same adapter that is shown.
		lv_engage.setAdapter(boss ? engageListAdapter : engageBossAdapter);
		lv_engage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String url = getResources().getString(R.string.service_host_address);
				Intent intent = new Intent(getActivity(), WebUI.class);
				intent.putExtra("tag", "EngageUI");
				if (boss) {
					EngageBean item = engageListAdapter.getItem(id);
					// Both detail pages carry the token c; back=no marks the url shown, and url1
					// below is the same address with back=yes.
					url += "Share/resumeinfo.aspx?c=" + application.getC() + "&did=" + item.getUserno() + "&back=no";
					intent.putExtra("title", item.getmName());
					intent.putExtra("shareTitle", item.getmName() + "的简历");
					intent.putExtra("hxid", item.getHxUname());
					intent.putExtra("jobID", item.getuId());
					intent.putExtra("collection", item.getIscollection());
				} else {
					MemberCollectionJobBean item = engageBossAdapter.getItem(id);
					url += "Share/positioninfo.aspx?c=" + application.getC() + "&bid=" + item.getBossno() + "&id=" + item.getJobid() + "&back=no";
					intent.putExtra("title", item.getmUName());
					intent.putExtra("shareTitle", item.getBossCompanyName() + "正在直聘" + item.getJobTitle());
					intent.putExtra("hxid", item.getHxUname());
					intent.putExtra("jobID", item.getJobid());
					intent.putExtra("collection", item.getIscollection());
				}
				intent.putExtra("url", url);
				// replaceAll takes a regex, but "&back=no" has no special characters, so this
				// swaps that literal text.
				intent.putExtra("url1", url.replaceAll("&back=no", "&back=yes"));
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The job types may have changed on the member screens (which reset the chosen one).
		jobTypeList();
	}

	/** 职位类型: the title dropdown; the chosen one then loads the list. */
	private void jobTypeList() {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params = new RequestParams();
		params.addBodyParameter("c", application.getC());
		// utype is "1" for a boss and "0" otherwise.
		params.addBodyParameter("utype", boss ? "1" : "0");
		NetUtils.getNetUtils().send(getResources().getString(R.string.service_host_address).concat(getString(R.string.jobTypeList)), params,
				new NetUtils.NetBack() {
					@Override
					public void onSuccess(BaseBean baseBean) {
						// The stored bPos or dPos must be below the size of this new list for the
						// title lookup below.
						types = new ArrayList<JobTypeBean>(JSONArray.parseArray(baseBean.getData(), JobTypeBean.class));
						// A search result stays shown until a type is picked.
						if (searchId.isEmpty() && word.isEmpty()) {
							setTitle(types.get(boss ? bPos : dPos).getName());
						}
						iv_title.setVisibility(View.VISIBLE);
						Utils.getUtils().dismissDialog();
						// onLoad reads types, so the list becomes this screen's load listener only
						// once types has arrived.
						lv_engage.setXListViewListener(EngageUI.this);
					}

					@Override
					public void onFailure(String msg) {
						// On failure, types keeps its old value, which is null on a first failure;
						// the title click then does nothing.
						makeText(msg);
						Utils.getUtils().dismissDialog();
					}
				});
	}

	/** 列表: userList (talents) for a boss, bossJobList (jobs) for a talent. */
	@Override
	public void onLoad(final int pageindex) {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params = new RequestParams();
		params.addBodyParameter("c", application.getC());
		params.addBodyParameter("pageindex", String.valueOf(pageindex));
		params.addBodyParameter("pagesize", "10");
		// A position search sends its id instead of the chosen type; a word search sends the
		// chosen type's id together with word.
		params.addBodyParameter("jobtype", searchId.isEmpty() ? types.get(boss ? bPos : dPos).getId() : searchId);
		params.addBodyParameter("salary", salary);
		params.addBodyParameter("year", year);
		params.addBodyParameter("word", word);
		String url = getResources().getString(R.string.service_host_address).concat(getString(boss ? R.string.userList : R.string.bossJobList));
		NetUtils.getNetUtils().send(url, params, new NetUtils.NetBack() {
			@Override
			public void onSuccess(BaseBean baseBean) {
				if (boss) {
					List<EngageBean> list = JSONArray.parseArray(baseBean.getData(), EngageBean.class);
					// Page 1 replaces the rows and later pages append, e.g. pageindex 2 adds the
					// next ten or fewer rows at pagesize 10.
					if (pageindex == 1) {
						engageListAdapter.setList(list);
					} else {
						engageListAdapter.addList(list);
					}
				} else {
					List<MemberCollectionJobBean> list = JSONArray.parseArray(baseBean.getData(), MemberCollectionJobBean.class);
					if (pageindex == 1) {
						engageBossAdapter.setList(list);
					} else {
						engageBossAdapter.addList(list);
					}
				}
				// Checked on the merged count, so an empty later page keeps the earlier rows and
				// hides the notice.
				boolean none = (boss ? engageListAdapter.getCount() : engageBossAdapter.getCount()) == 0;
				ll_noengage.setVisibility(none ? View.VISIBLE : View.GONE);
				Utils.getUtils().dismissDialog();
			}

			@Override
			public void onFailure(String msg) {
				makeText(msg);
				Utils.getUtils().dismissDialog();
			}
		});
	}

	/** 标题: the job type dropdown. */
	@OnClick(R.id.title)
	private void titleOnClick(View view) {
		// types is null until jobTypeList first succeeds; until then the tap does nothing.
		if (types != null) {
			// The arrow turns up here and back down in dismiss, the dropdown's dismiss listener.
			iv_title.setImageResource(R.drawable.up);
			popUpUtils.setList(types);
			popUpUtils.setPosition(boss ? bPos : dPos);
			popUpUtils.showAsDropDown(ll_engage_tab);
		}
	}

	@Override
	public void dismiss() {
		iv_title.setImageResource(R.drawable.down);
	}

	/** A job type picked in the dropdown replaces any search. */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (boss) {
			// Kept per role in the static fields, so a boss's choice and a talent's choice don't
			// overwrite each other.
			bPos = position;
		} else {
			dPos = position;
		}
		popUpUtils.dismiss();
		// Clearing the search makes onLoad send the picked type's id with an empty word.
		searchId = "";
		word = "";
		setTitle(types.get(position).getName());
		lv_engage.onLoad();
	}

	@OnClick(R.id.ll_engage_salary)
	private void salaryOnClick(View view) {
		salaryPopUtils.showAsDropDown(ll_engage_tab);
	}

	@OnClick(R.id.ll_engage_year)
	private void yearOnClick(View view) {
		yearPopUtils.showAsDropDown(ll_engage_tab);
	}

	@OnClick(R.id.ll_right)
	private void searchOnClick(View view) {
		// Request code 1 is the one onActivityResult checks.
		startActivityForResult(new Intent(getActivity(), SearchUI.class), 1);
	}

	/** 搜索: type 1 is a position (id, name), type 2 a word. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 1 is taken; any other result leaves the search and the title as they
		// were. onResume runs after this, and with searchId or word set, jobTypeList keeps this
		// title.
		if (requestCode == 1 && resultCode == 1) {
			// A missing type extra reads as 0 and falls into the word branch.
			if (data.getIntExtra("type", 0) == 1) {
				searchId = data.getStringExtra("id");
				word = "";
				setTitle(data.getStringExtra("name"));
			} else {
				searchId = "";
				word = data.getStringExtra("word");
				setTitle(word);
			}
		}
	}
}
