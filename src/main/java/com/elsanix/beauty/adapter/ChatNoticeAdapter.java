/*
 * Shows push notices of two bean kinds, MsgPushBossBean and MsgPushUserBean, in chat_notice_item
 * rows, ten per page. getCount caps the visible rows at pager × 10, and setPager changes that cap
 * and refreshes. prepareData checks the bean's runtime type and fills avatar, headline, name, time
 * and a salary, experience and location summary. It also sets a tag text and icon chosen by mtype.
 */
package com.elsanix.beauty.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.MsgPushBossBean;
import com.elsanix.beauty.beans.MsgPushUserBean;

/**
 * 聊天消息通知内的列表适配器
 */
public class ChatNoticeAdapter<T> extends BaseListAdapter<T> {

	@Override
	protected BaseViewHolder<T> loadView(Context context, T t, int position) {

		return new ViewHolder(context, getViewId(t, position));
	}

	@Override
	public int getCount() {

		// With 25 items, pager 1 shows 10 rows, pager 2 shows 20 and pager 3 shows all 25.
		return list == null ? 0 : Math.min(list.size(), pager * 10);
	}

	public void setPager(int pager) {
		this.pager = pager;
		this.notifyDataSetChanged();
	}

	/**
	 * Starts at 1, so the first display shows at most ten rows.
	 */
	private int pager = 1;

	@Override
	protected int getViewId(T t, int position) {

		return R.layout.chat_notice_item;
	}

	private class ViewHolder extends BaseViewHolder<T> {

		@ViewInject(R.id.iv_chat_notice_item)
		private ImageView iv_chat_notice_item;
		@ViewInject(R.id.iv_chat_notice_item_time)
		private ImageView iv_chat_notice_item_time;

		@ViewInject(R.id.tv_chat_notice_item_position)
		private TextView tv_chat_notice_item_position;
		@ViewInject(R.id.tv_chat_notice_item_name)
		private TextView tv_chat_notice_item_name;
		@ViewInject(R.id.tv_chat_notice_item_time)
		private TextView tv_chat_notice_item_time;
		@ViewInject(R.id.tv_chat_notice_item_body)
		private TextView tv_chat_notice_item_body;
		@ViewInject(R.id.tv_chat_notice_item_tag)
		private TextView tv_chat_notice_item_tag;

		public ViewHolder(Context context, int layoutID) {
			super(context, layoutID);
			bitmapInfo(R.drawable.ico_user);
		}

		@Override
		protected void prepareData() {
			// A bean of any other type leaves the row's views untouched.
			if (bean instanceof MsgPushBossBean) {
				MsgPushBossBean bossBean = (MsgPushBossBean) bean;
				bitmapUtils.display(iv_chat_notice_item,
						bossBean.getmHeadIco());
				tv_chat_notice_item_position.setText(bossBean
						.getUserExpectPosition());
				tv_chat_notice_item_name.setText(bossBean.getmName());
				tv_chat_notice_item_time.setText(bossBean.getPushDate());
				// Begin 5000, end 8000, work year 3 and city list A give "￥5000-8000 | 3 | A".
				String body = "￥" + bossBean.getUserExpectSalaryBegin();
				body += "-" + bossBean.getUserExpectSalaryEnd();
				body += " | " + bossBean.getUserWorkYear();
				body += " | " + bossBean.getUserExpectWorkCityList();
				tv_chat_notice_item_body.setText(body);
				tv_chat_notice_item_tag
						.setText("1".equals(bossBean.getMtype()) ? "刚刚加入"
								: "对您发布的职位感兴趣");
				iv_chat_notice_item_time
						.setImageResource("1".equals(bossBean.getMtype()) ? R.drawable.chat_notice_add
								: R.drawable.chat_notice_collection);
			} else if (bean instanceof MsgPushUserBean) {
				MsgPushUserBean userBean = (MsgPushUserBean) bean;
				bitmapUtils.display(iv_chat_notice_item,
						userBean.getmHeadIco());
				tv_chat_notice_item_position.setText(userBean
						.getBossCompanyName());
				tv_chat_notice_item_name.setText(userBean.getmUName());
				tv_chat_notice_item_time.setText(userBean.getPushDate());
				String body = "￥" + userBean.getJobPriceBegin();
				body += "-" + userBean.getJobPriceEnd();
				// This branch joins with bare "|", so the same values give "￥5000-8000|3|A".
				body += "|" + userBean.getJobYear();
				body += "|" + userBean.getJobProvince() ;
				tv_chat_notice_item_body.setText(body);
				tv_chat_notice_item_tag
						.setText("1".equals(userBean.getMtype()) ? "发布了"+userBean.getJobTitle()+"职位"
								: "对您的简历感兴趣");
				iv_chat_notice_item_time.setImageResource("1".equals(userBean
						.getMtype()) ? R.drawable.chat_notice_time
						: R.drawable.chat_notice_collection);
			}
		}

	}
}
