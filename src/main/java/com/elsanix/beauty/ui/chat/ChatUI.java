/*
 * Shows the user's chat conversations and a notice row. onResume builds a fresh presenter and
 * adapter, registers this screen for new-message callbacks and calls onEvent to fill the list from
 * the chat application's conversation map. In that list, pinned conversations come first and each
 * group is ordered newest first. The user names in the list are then sent to the presenter, whose
 * result comes back through setMap. setMsgPushCountBean updates the notice row. Tapping a row
 * opens that conversation, and tapping the notice row opens ChatNoticeUI.
 */
package com.elsanix.beauty.ui.chat;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.chat.EMMessage;
import com.lidroid.mutils.views.MyListView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.chat.AppHelp;
import com.my.chat.ChatApplication;
import com.my.chat.beans.ChatListBean;
import com.my.chat.ui.ChatInfoUI;
import com.my.chat.utils.ChatInfoSetUtils;
import com.elsanix.beauty.R;
import com.elsanix.beauty.adapter.ChatAdapter;
import com.elsanix.beauty.beans.GetInfoByHXBean;
import com.elsanix.beauty.beans.MsgPushCountBean;
import com.elsanix.beauty.enums.UserType;
import com.elsanix.beauty.ui.BaseUI;
import com.elsanix.beauty.ui.TabUI;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * 聊UI
 */
@ContentView(R.layout.chat)
public class ChatUI extends BaseUI implements ChatApplication.ChatCallBack, ChatP.ChatView {
	
	/**
	 * Replaced on every resume; results come back through the ChatP.ChatView methods setMap and
	 * setMsgPushCountBean.
	 */
	private ChatP presenter;
	
	
	@Override
	protected void back() {
		finish();
	}

	@ViewInject(R.id.iv_chat_msg)
	private ImageView iv_chat_msg;
	@ViewInject(R.id.tv_chat_msg)
	private TextView tv_chat_msg;
	@ViewInject(R.id.tv_newest)
	private TextView tv_newest;

	@Override
	protected void setControlBasis() {
		setTitle("聊");
		backGone();
	}

	@Override
	protected void prepareData() {

	}

	@ViewInject(R.id.mlv_chat)
	private MyListView mlv_chat;

	private ChatAdapter<ChatListBean> chatAdapter;

	@ViewInject(R.id.ll_nomsg)
	private LinearLayout ll_nomsg;

	@ViewInject(R.id.ll_chat_msg)
	private LinearLayout ll_chat_msg;

	@Override
	protected void onResume() {
		super.onResume();
		// Presenter and adapter are rebuilt on each return to the foreground, so the list is
		// always filled from scratch.
		presenter = new ChatP(this, getActivity());
		chatAdapter = new ChatAdapter<ChatListBean>();
		mlv_chat.setAdapter(chatAdapter);
		mlv_chat.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// Copies the application's getC() value into the chat application before the
				// conversation screen opens.
				ChatApplication.getApp().setC(application.getC());
				ChatListBean bean = (ChatListBean) chatAdapter.getItem(arg3);
				Intent intent=new Intent(getActivity(), ChatInfoUI.class);
				intent.putExtra("toUser", bean.getUserName());
				startActivity(intent);
			}
		});
		// The header suffix depends on the current user type: BOOS gets one label and every other
		// type gets the other.
		tv_newest.setText("最新联系过的" + (application.getUserType() == UserType.BOOS ? "达人" : "老板"));

		// Registering first means later incoming messages call onEvent; the direct onEvent(null)
		// call fills the list now, and onEvent never reads its argument.
		ChatApplication.getApp().setChatCallBack(this);
		onEvent(null);
		if (chatAdapter.getCount() != 0) {
			tv_newest.setVisibility(View.VISIBLE);
			ll_nomsg.setVisibility(View.GONE);
			// Joins every listed user name with a trailing comma, for example users "a" and "b"
			// give "a,b,".
			String ids="";
			for (int i = 0; i < chatAdapter.getCount(); i++) {
				ids+=chatAdapter.getItem(i).getUserName()+",";
			}
			// The presenter's answer arrives through setMap, which hands per-user info to the
			// adapter.
			presenter.GetInfoByHX(ids);
		} else {
			tv_newest.setVisibility(View.GONE);
			ll_nomsg.setVisibility(View.VISIBLE);
		}
	}

	@OnClick(R.id.ll_chat_msg)
	private void chatMsgOnClick(View view) {
		Intent intent = new Intent(getActivity(), ChatNoticeUI.class);
		// 进入通知消息
		startActivity(intent);
	}

	@Override
	public void onEvent(EMMessage EMMessage) {
		// Rebuilds the whole list from the shared map on every call instead of patching it, so the
		// message that triggered the call is never needed.
		List<ChatListBean> list = new ArrayList<ChatListBean>();
		List<ChatListBean> listTop = new ArrayList<ChatListBean>();
		Map<String, ChatListBean> map = ChatApplication.getApp().getMap();
		// The tab badge shows the unread total summed over all conversations in the map.
		TabUI.getTabUI().setNum(AppHelp.getAppHelp().getMapUnreadMsgCountTotal(map));
		for (Map.Entry<String, ChatListBean> entry : map.entrySet()) {
			// The pinned flag is looked up per user name in the chat settings, so pinning is
			// stored apart from the conversation bean.
			if (ChatInfoSetUtils.getChatInfoSetUtils().getBean(entry.getValue().getUserName()).isTop()) {
				listTop.add(entry.getValue());
			} else {
				list.add(entry.getValue());
			}
		}
		// Sorts descending by message time: times 200 and 100 give 200 first. Long.compare avoids
		// the overflow that subtracting the two times could cause.
		Collections.sort(list, new Comparator<ChatListBean>() {
			@Override
			public int compare(ChatListBean lhs, ChatListBean rhs) {
				return Long.compare(rhs.getMsgTime(), lhs.getMsgTime());
			}
		});

		Collections.sort(listTop, new Comparator<ChatListBean>() {
			@Override
			public int compare(ChatListBean lhs, ChatListBean rhs) {
				return Long.compare(rhs.getMsgTime(), lhs.getMsgTime());
			}
		});

		// setList puts pinned rows first and addList appends the rest, so any pinned row stays
		// above every unpinned one whatever its time.
		chatAdapter.setList(listTop);
		chatAdapter.addList(list);
		// An empty map hides the header and shows the empty placeholder.
		if (chatAdapter.getCount() == 0) {
			tv_newest.setVisibility(View.GONE);
			ll_nomsg.setVisibility(View.VISIBLE);
		} else {
			tv_newest.setVisibility(View.VISIBLE);
			ll_nomsg.setVisibility(View.GONE);
		}
	}

	@Override
	public void setMsgPushCountBean(MsgPushCountBean bean) {
		// Counts are compared as strings, so only when both are exactly "0" is the row shown as
		// having no notices. Any other value, including null, takes the else branch; for example
		// "3" and "0" show 3 interested users and 0 new items.
		if ("0".equals(bean.getNewCount()) && "0".equals(bean.getCollectionCount())) {
			iv_chat_msg.setImageResource(R.drawable.chat_msg_false);
			tv_chat_msg.setText("暂无新通知");
		} else {
			iv_chat_msg.setImageResource(R.drawable.chat_msg_true);
			tv_chat_msg.setText(bean.getCollectionCount() + "人对你感兴趣，" + bean.getNewCount() + "个新"
					+ (application.getUserType() == UserType.BOOS ? "达人" : "职位"));
		}
	}

	@Override
	public void setMap(Map<String, GetInfoByHXBean> map) {
		// Stores the per-user info map in the adapter for drawing the rows.
		chatAdapter.setMap(map);
	}

}
