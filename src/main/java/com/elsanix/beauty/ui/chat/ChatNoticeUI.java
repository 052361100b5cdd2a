/*
 * Shows the notification list with a drop-down title filter offering three choices: all notices,
 * newly joined, and those interested in me. The selected filter index is kept in position, and a
 * reload sends it as the type to ChatNoticeP, which makes the boss or the user request depending
 * on the current user type. The presenter's results come back through the ChatNoticeView methods
 * into one shared adapter. Tapping a row opens WebUI on a resume page for boss notices or a job
 * page for user notices.
 */
package com.elsanix.beauty.ui.chat;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.mutils.MUtils;
import com.lidroid.mutils.xlist.XListView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.beauty.R;
import com.elsanix.beauty.adapter.ChatNoticeAdapter;
import com.elsanix.beauty.beans.JobTypeBean;
import com.elsanix.beauty.beans.MsgPushBossBean;
import com.elsanix.beauty.beans.MsgPushUserBean;
import com.elsanix.beauty.enums.UserType;
import com.elsanix.beauty.pop.PopUpUtils;
import com.elsanix.beauty.ui.BaseUI;
import com.elsanix.beauty.ui.WebUI;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部通知
 * 
 */
@ContentView(R.layout.chat_notice)
public class ChatNoticeUI extends BaseUI implements ChatNoticeP.ChatNoticeView, AdapterView.OnItemClickListener, PopUpUtils.DismissListener {

	@ViewInject(R.id.iv_title)
	private ImageView iv_title;

	@ViewInject(R.id.xlv_chat_notice)
	private XListView xlv_chat_notice;

	private ChatNoticeAdapter<Object> chatNoticeAdapter;

	@ViewInject(R.id.ll_nomsg)
	private LinearLayout ll_nomsg;

	@ViewInject(R.id.title)
	private TextView title;

	private PopUpUtils popUpUtils;

	private ArrayList<JobTypeBean> list;

	private ChatNoticeP presenter;

	/**
	 * Index of the chosen filter; it stays 0 until the user picks another entry.
	 */
	private int position = 0;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("全部通知");
		iv_title.setVisibility(View.VISIBLE);
		// Boss users get the prefix 1 and everyone else gets 2; a boss, for example, has
		// 1cbremind1count and 1cbremind3count cleared to empty strings when this screen opens.
		String utype = "2";
		if (application.getUserType() == UserType.BOOS) {
			utype = "1";
		}
		MUtils.getMUtils().setShared(utype + "cbremind1count", "");
		MUtils.getMUtils().setShared(utype + "cbremind3count", "");
	}

	@Override
	protected void prepareData() {
		presenter = new ChatNoticeP(this, getActivity());
		popUpUtils = new PopUpUtils(title, this, R.layout.pop_up);
		list = new ArrayList<JobTypeBean>();
		JobTypeBean jobTypeBean = new JobTypeBean();
		jobTypeBean.setName("全部通知");
		// The ids 0, 1 and 2 equal the list indexes, and it is the index, not the id, that gets
		// sent as the type, so reordering the entries changes the filter sent.
		jobTypeBean.setId("0");
		list.add(jobTypeBean);
		JobTypeBean jobTypeBean1 = new JobTypeBean();
		String name;
		if (application.getUserType() == UserType.BOOS) {
			name = "达人";
		} else {
			name = "老板";
		}
		jobTypeBean1.setName("新加入的" + name);
		jobTypeBean1.setId("1");
		list.add(jobTypeBean1);
		JobTypeBean jobTypeBean2 = new JobTypeBean();
		jobTypeBean2.setName("对我感兴趣的" + name);
		jobTypeBean2.setId("2");
		list.add(jobTypeBean2);
		popUpUtils.setItemClickListener(this);
		popUpUtils.setDismissListener(this);

		chatNoticeAdapter = new ChatNoticeAdapter<Object>();
		xlv_chat_notice.setAdapter(chatNoticeAdapter);
		xlv_chat_notice.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onLoad(int pageindex) {
				// Only page 1 goes to the server, with the current filter; later page indexes go
				// to the adapter's setPager instead, so this listener always calls the presenter
				// with page 1. User types other than BOOS and DAREN fetch nothing.
				if (pageindex == 1) {
					switch (application.getUserType()) {
					case BOOS:
						presenter.MsgPushBossList(1, String.valueOf(position));
						break;
					case DAREN:
						presenter.MsgPushUserList(1, String.valueOf(position));
						break;
					}
				} else {
					chatNoticeAdapter.setPager(pageindex);
				}
			}
		});
		xlv_chat_notice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getActivity(), WebUI.class);
				intent.putExtra("tag", "EngageUI");
				// The row id, not the position, picks the item; a bean of neither type leaves the
				// intent with only the tag extra.
				Object object = chatNoticeAdapter.getItem(id);
				String url = getResources().getString(R.string.service_host_address);
				if (object instanceof MsgPushBossBean) {
					MsgPushBossBean msgPushBossBean = (MsgPushBossBean) object;
					url = url + "Share/resumeinfo.aspx?c=" + application.getC();
					url = url + "&did=" + msgPushBossBean.getUserno() + "&back=no";
					intent.putExtra("title", msgPushBossBean.getmName());
					intent.putExtra("url", url);
					// url1 is the same URL with back=no turned into back=yes; the pattern has no
					// regex metacharacters, so replaceAll acts as a plain replace.
					intent.putExtra("url1", url.replaceAll("&back=no", "&back=yes"));
					intent.putExtra("hxid", msgPushBossBean.getHxUname());
					intent.putExtra("jobID", msgPushBossBean.getuId());
					intent.putExtra("collection", msgPushBossBean.getIscollection());
				} else if (object instanceof MsgPushUserBean) {
					MsgPushUserBean msgPushUserBean = (MsgPushUserBean) object;
					url = url + "Share/positioninfo.aspx?c=" + application.getC();
					url = url + "&bid=" + msgPushUserBean.getBossno() + "&id=" + msgPushUserBean.getJobid() + "&back=no";
					intent.putExtra("title", msgPushUserBean.getmUName());
					intent.putExtra("url", url);
					intent.putExtra("url1", url.replaceAll("&back=no", "&back=yes"));
					intent.putExtra("hxid", msgPushUserBean.getHxUname());
					intent.putExtra("jobID", msgPushUserBean.getJobid());
					intent.putExtra("collection", msgPushUserBean.getIscollection());
				}
				startActivity(intent);
			}
		});
	}

	/** 标题 */
	@OnClick(R.id.ll_title)
	private void titleOnClick(View view) {
		// The arrow points up while the pop-up is open; dismiss() flips it back down.
		iv_title.setImageResource(R.drawable.up);
		popUpUtils.setList(list);
		popUpUtils.setPosition(position);
		popUpUtils.showAsDropDown(title);
	}

	@Override
	public void dismiss() {
		iv_title.setImageResource(R.drawable.down);
	}

	/** 标题回调 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The parameter shadows the field, hence this.; the value is stored before the reload so
		// that any fetch the reload leads to uses the new filter.
		this.position = position;
		popUpUtils.dismiss();
		JobTypeBean jobTypeBean = popUpUtils.getList().get(position);
		setTitle(jobTypeBean.getName());
		xlv_chat_notice.onLoad();
	}

	/**
	 * All four callbacks feed the same adapter, so boss and user lists replace each other rather
	 * than appear together.
	 */
	@Override
	public void setUserList(List userList) {
		chatNoticeAdapter.setList(userList);
	}

	@Override
	public void addUserList(List userList) {
		chatNoticeAdapter.addList(userList);
	}

	@Override
	public void setBossList(List bossList) {
		chatNoticeAdapter.setList(bossList);
	}

	@Override
	public void addBossList(List bossList) {
		chatNoticeAdapter.addList(bossList);
	}

}
