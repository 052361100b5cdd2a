/*
 * Opens the stored conversation with toUser, marks it read, and lists its messages through
 * MessageAdapter. Messages from toUser are on the left; all others are on the right. Sending hands
 * a text message to the chat manager and reloads the list once it succeeds. Separately, the chat
 * server is asked for the partner's details by chat id. The answer replaces the title with the
 * partner's name and makes the title open a web page through ChatApplication.getWebClass. The
 * settings button passes toUser both as the partner and as the user to report.
 */
package com.my.chat.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.lidroid.xutils.http.RequestParams;
import com.my.chat.ChatApplication;
import com.my.chat.R;
import com.my.chat.beans.BaseChatBean;
import com.my.chat.network.NetChatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The conversation with one chat user, passed in as the "toUser" extra: the messages, own ones on
 * the right, and a box to send text. The title shows the partner's name and opens the partner's job or
 * résumé page; the title's right button opens the chat settings.
 */
public class ChatInfoUI extends BaseChatUI {

	private ListView lv_chat_info;
	private EditText et_chat_info;
	private String toUser;
	/**
	 * Set in prepareData, which BaseChatUI runs after setControlBasis, so refresh must not be
	 * called before then.
	 */
	private EMConversation conversation;
	/**
	 * refresh replaces this list with the conversation's own. The adapter always reads the field,
	 * so reassigning it and then notifying is enough to redraw.
	 */
	private List<EMMessage> messages = new ArrayList<EMMessage>();
	private MessageAdapter adapter = new MessageAdapter();

	@Override
	protected int getLayout() {
		return R.layout.chat_info;
	}

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		// Read here because BaseChatUI calls setControlBasis before prepareData, and both setTitle
		// and the conversation lookup need it.
		toUser = getIntent().getStringExtra("toUser");
		setTitle(toUser);
		lv_chat_info = (ListView) findViewById(R.id.lv_chat_info);
		et_chat_info = (EditText) findViewById(R.id.et_chat_info);
		lv_chat_info.setAdapter(adapter);
		findViewById(R.id.tv_chat_info_send).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				send();
			}
		});
		findViewById(R.id.ll_right).setVisibility(View.VISIBLE);
		findViewById(R.id.ll_right).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), ChatInfoSetUI.class);
				intent.putExtra("toUser", toUser);
				// The chat user is the one reported from the settings.
				intent.putExtra("objuid", toUser);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void prepareData() {
		conversation = EMChatManager.getInstance().getConversation(toUser);
		// The messages are marked read before the first refresh, so the unread count that getMap
		// reads for this partner is zeroed by opening the screen.
		conversation.markAllMessagesAsRead();
		refresh();
		RequestParams params = new RequestParams();
		params.addBodyParameter("c", ChatApplication.getApp().getC());
		// Only this one chat id is sent, yet the answer's data is parsed as a JSON array.
		params.addBodyParameter("hxidlist", toUser);
		NetChatUtils.getNetUtils().send(getString(R.string.service_host_address) + getString(R.string.GetInfoByHX), params, new NetChatUtils.NetBack() {
			@Override
			public void onSuccess(BaseChatBean baseBean) {
				// Each entry overwrites the title and its click listener, so with several entries
				// the last one wins.
				for (final JSONObject info : JSONObject.parseArray(baseBean.getData(), JSONObject.class)) {
					setTitle(info.getString("mName"));
					findViewById(R.id.title).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// A chat id containing "boss" opens the position page with bid, and
							// any other id opens the résumé page with did. For "boss12" the URL
							// becomes Share/positioninfo.aspx?c=<token>&bid=<uid>&back=no.
							String url = getString(R.string.service_host_address) + String.format(toUser.indexOf("boss") == -1 ? "Share/resumeinfo.aspx?c=%s&did=%s&back=no"
									: "Share/positioninfo.aspx?c=%s&bid=%s&back=no", ChatApplication.getApp().getC(), info.getString("uid"));
							Intent intent = new Intent(getActivity(), ChatApplication.getWebClass());
							intent.putExtra("tag", "ChatInfoUI");
							intent.putExtra("title", info.getString("mName"));
							intent.putExtra("url", url);
							// The same page is passed again as url1, with back=no turned into
							// back=yes.
							intent.putExtra("url1", url.replaceAll("&back=no", "&back=yes"));
							startActivity(intent);
						}
					});
				}
			}

			@Override
			public void onFailure(String msg) {
				makeText(msg);
			}
		});
	}

	private void refresh() {
		messages = conversation.getAllMessages();
		adapter.notifyDataSetChanged();
		// Scrolls to the newest message, the last item.
		lv_chat_info.setSelection(adapter.getCount() - 1);
	}

	private void send() {
		String text = et_chat_info.getText().toString();
		// A box holding only whitespace sends nothing, but otherwise the text is sent untrimmed.
		if (TextUtils.isEmpty(text.trim())) {
			return;
		}
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
		message.setReceipt(toUser);
		message.addBody(new TextMessageBody(text));
		// The callbacks can arrive off the main thread, so both post to it before touching views.
		// The box is cleared only on success, so a failed text stays for another try.
		EMChatManager.getInstance().sendMessage(message, new EMCallBack() {
			@Override
			public void onSuccess() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						et_chat_info.setText("");
						refresh();
					}
				});
			}

			@Override
			public void onError(int code, final String error) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						makeText(error);
					}
				});
			}
		});
	}

	private class MessageAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return messages.size();
		}

		@Override
		public EMMessage getItem(int position) {
			return messages.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getViewTypeCount() {
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			// Type 0, sent by the partner, uses the left layout, and type 1 uses the right. With
			// getViewTypeCount at 2, a recycled view always matches the type, so inflating only on
			// null keeps each side's layout.
			return toUser.equals(getItem(position).getFrom()) ? 0 : 1;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(
						getItemViewType(position) == 0 ? R.layout.chat_info_left_item : R.layout.chat_info_right_item, parent, false);
			}
			// Every message body is read as text.
			TextMessageBody body = (TextMessageBody) getItem(position).getBody();
			((TextView) convertView.findViewById(R.id.tv_chat_info_msg)).setText(body.getMessage());
			return convertView;
		}
	}
}
