/*
 * Renders a conversation list of ChatListBean items, taking names, avatars and company tags from a
 * separately supplied map of profile beans keyed by user name. setMap stores the map and refreshes
 * the list, and getIco and getHXBean let callers read the same map. prepareData formats the
 * message time and summarises the body by message type. It colours pinned conversations using
 * ChatInfoSetUtils and toggles the unread badge. It then replaces the placeholder name and avatar
 * when the map has an entry for the user.
 */
package com.elsanix.beauty.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.my.chat.beans.ChatListBean;
import com.my.chat.utils.ChatInfoSetUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.GetInfoByHXBean;
import com.elsanix.beauty.utils.MyConfig;

import java.util.Calendar;
import java.util.Map;

/**
 * 聊天消息列表适配器
 */
public class ChatAdapter<T extends ChatListBean> extends BaseListAdapter<T> {

	/**
	 * Null until setMap is called; every lookup checks for that and falls back to an empty string
	 * or null.
	 */
	private Map<String, GetInfoByHXBean> map;

	public void setMap(Map<String, GetInfoByHXBean> map) {
		this.map = map;
		// Refreshes so rows already on screen pick up names and avatars from the new map.
		notifyDataSetChanged();
	}

	/**
	 * 通过名字获得头像
	 */
	public String getIco(String user) {

		if (map != null) {
			GetInfoByHXBean getInfoByHXBean = map.get(user);
			if (getInfoByHXBean != null) {
				return getInfoByHXBean.getmHeadIco();
			}
		}

		// Empty string, not null, when the map is unset or has no entry for the user.
		return "";
	}

	public GetInfoByHXBean getHXBean(long position) {
		// Narrows the long position with an int cast, then delegates to the int overload.
		return getHXBean((int) position);
	}

	@SuppressWarnings("unchecked")
	public GetInfoByHXBean getHXBean(int position) {
		// Looks up by the item's user name, the same key prepareData uses for the row.
		T item = (T) getItem(position);
		String toUser = item.getUserName();
		return map != null ? map.get(toUser) : null;
	}

	@Override
	protected BaseViewHolder<T> loadView(Context context, T t, int position) {

		return new ViewHolder(context, getViewId(t, position));
	}

	@Override
	protected int getViewId(T t, int position) {
		return R.layout.chat_item;
	}

	private class ViewHolder extends BaseViewHolder<T> {

		@ViewInject(R.id.iv_chat_item)
		private ImageView iv_chat_item;
		@ViewInject(R.id.tv_chat_item_tag)
		private TextView tv_chat_item_tag;
		@ViewInject(R.id.tv_chat_item_name)
		private TextView tv_chat_item_name;
		@ViewInject(R.id.tv_chat_item_time)
		private TextView tv_chat_item_time;
		@ViewInject(R.id.tv_chat_item_body)
		private TextView tv_chat_item_body;
		@ViewInject(R.id.tv_chat_num)
		private TextView tv_chat_num;
		@ViewInject(R.id.ll_chat_item)
		private LinearLayout ll_chat_item;

		public ViewHolder(Context context, int layoutID) {
			super(context, layoutID);
			bitmapInfo(R.drawable.ico_user);

		}

		@SuppressWarnings("static-access")
		@Override
		protected void prepareData() {
			String toUser = bean.getUserName();
			// Placeholder name, tag and avatar. They are overwritten below only when a profile entry exists.
			tv_chat_item_name.setText("昵称");
			tv_chat_item_tag.setText("");
			iv_chat_item.setImageResource(R.drawable.ico_user);

			// 显示的时间
			Calendar c = Calendar.getInstance();
			c.setTimeInMillis(bean.getMsgTime());
			// Calendar.MONTH counts from 0, hence the +1.
			int month = c.get(c.MONTH) + 1;
			int date = c.get(c.DATE);
			int hour = c.get(c.HOUR_OF_DAY);
			int minute = c.get(c.MINUTE);

			// Every part is padded to two digits, so 5 March at 9:07 in the default time zone
			// shows as "03-05 09:07".
			tv_chat_item_time.setText(new StringBuilder(String.format("%02d",
					month)).append("-").append(String.format("%02d", date))
					.append(" ").append(String.format("%02d", hour))
					.append(":").append(String.format("%02d", minute))
					.toString());

			if ("TXT".equals(bean.getType())) {
				tv_chat_item_body.setText(bean.getTxtBody());
			} else if ("IMAGE".equals(bean.getType())) {
				tv_chat_item_body.setText("[图片]");
			} else if ("VOICE".equals(bean.getType())) {
				// Any other message type leaves the body text as it was.
				tv_chat_item_body.setText("[音频]");
			}
			// 置顶的会话使用不同的背景色
			if (ChatInfoSetUtils.getChatInfoSetUtils().getBean(bean.getUserName()).isTop()) {
				ll_chat_item.setBackgroundColor(0xFFE5FFFE);
			} else {
				ll_chat_item.setBackgroundColor(Color.WHITE);
			}

			if (bean.getUnreadMsgCount() == 0) {
				tv_chat_num.setVisibility(View.GONE);
			} else {
				tv_chat_num.setVisibility(View.VISIBLE);
			}
			// The text is set even when the badge is hidden, so a count of 0 is written but not
			// shown.
			tv_chat_num.setText(bean.getUnreadMsgCount()+"");
			if (map != null) {
				GetInfoByHXBean getInfoByHXBean = map.get(toUser);
				if (getInfoByHXBean != null) {
					tv_chat_item_name.setText(getInfoByHXBean.getmName());
					// The avatar here goes through ImageLoader with MyConfig.optionsRound, not
					// through bitmapUtils like the placeholder setup.
					ImageLoader.getInstance().displayImage(getInfoByHXBean.getmHeadIco(), iv_chat_item, MyConfig.optionsRound);
					// A non-empty company name shows as "@Name", while an empty or null one clears
					// the tag.
					if (!TextUtils.isEmpty(getInfoByHXBean.getCompanyName())) {//公司名称
						tv_chat_item_tag.setText("@"+getInfoByHXBean.getCompanyName());
					}else {
						tv_chat_item_tag.setText("");
					}
				}
			}
		}

	}
}
