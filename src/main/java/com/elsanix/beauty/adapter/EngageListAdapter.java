/*
 * Shows candidate entries as list rows. Each row's ViewHolder turns coded and raw bean fields into
 * display text in prepareData. Age and years of work are worked out from stored years against the
 * adapter-wide Date. Sex codes map to fixed labels, and empty fields get fallback text.
 * Comma-separated bright points become tag views. Up to four work images fill a strip, which
 * collapses when the bean has none. The Date is created once with the adapter, so every row uses
 * the same current year for as long as the adapter lives.
 */
package com.elsanix.beauty.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.EngageBean;
import com.elsanix.beauty.beans.UserWorkBean;
import com.elsanix.beauty.utils.MyConfig;
import com.elsanix.beauty.views.FlowLinearLayout;

import java.util.ArrayList;
import java.util.Date;

public class EngageListAdapter<T extends EngageBean> extends BaseListAdapter<T> {

	@Override
	protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
		return new ViewHolder(context, getViewId(bean, position));
	}

	/**
	 * One instance, shared by all holders. Its getYear() returns the year minus 1900, which is why
	 * 1900 is added back in the age and work-year sums below.
	 */
	Date date = new Date();

	private class ViewHolder extends BaseViewHolder<T> {

		// iten_engage_list
		@ViewInject(R.id.tv_item_engage_list_mHeadIco)
		private ImageView tv_item_engage_list_mHeadIco;
		@ViewInject(R.id.tv_item_engage_list_mName)
		private TextView tv_item_engage_list_mName;
		@ViewInject(R.id.tv_item_engage_list_userBirthdayYear)
		private TextView tv_item_engage_list_userBirthdayYear;
		@ViewInject(R.id.tv_item_engage_list_userSex)
		private TextView tv_item_engage_list_userSex;
		@ViewInject(R.id.tv_item_engage_list_userExpectSalary)
		private TextView tv_item_engage_list_userExpectSalary;
		@ViewInject(R.id.tv_item_engage_list_userWorkYear)
		private TextView tv_item_engage_list_userWorkYear;
		@ViewInject(R.id.tv_item_engage_boss_time)
		private TextView tv_item_engage_boss_time;
		@ViewInject(R.id.iv_item_engage_list_00)
		private ImageView iv_item_engage_list_00;
		@ViewInject(R.id.iv_item_engage_list_01)
		private ImageView iv_item_engage_list_01;
		@ViewInject(R.id.iv_item_engage_list_02)
		private ImageView iv_item_engage_list_02;
		@ViewInject(R.id.iv_item_engage_list_03)
		private ImageView iv_item_engage_list_03;
		@ViewInject(R.id.iv_item_engage_list_line)
		private ImageView iv_item_engage_list_line;
		@ViewInject(R.id.tv_item_engage_list_userExpectPosition)
		private TextView tv_item_engage_list_userExpectPosition;
		@ViewInject(R.id.tv_item_engage_list_userExpectWorkProvinceList)
		private TextView tv_item_engage_list_userExpectWorkProvinceList;
		@ViewInject(R.id.fll_item_engage_list_userBrightPoint)
		private FlowLinearLayout fll_item_engage_list_userBrightPoint;
		@ViewInject(R.id.tv_item_engage_list_userBrightPointRemark)
		private TextView tv_item_engage_list_userBrightPointRemark;
		@ViewInject(R.id.ll_item_engage_list)
		private LinearLayout ll_item_engage_list;
		@ViewInject(R.id.rl_coll)
		private RelativeLayout rl_coll;

		public ViewHolder(Context context, int layoutID) {
			super(context, layoutID);
			// Passes R.drawable.def_img to the base holder's bitmapInfo before bitmapUtils
			// displays the work images further down.
			bitmapInfo(R.drawable.def_img);

		}

		@Override
		protected void prepareData() {
			// The collection marker shows only for the exact string "1". Anything else, including
			// null, hides it.
			rl_coll.setVisibility("1".equals(bean.getIscollection()) ? View.VISIBLE
					: View.GONE);
			// An expected position longer than 15 characters is cut to its first 15 characters
			// plus "...". A 20-character value shows 15 characters and the dots, and a value of 15
			// or fewer shows in full.
			if (bean.getUserExpectPosition().length() > 15) {
				tv_item_engage_list_userExpectPosition.setText(bean
						.getUserExpectPosition().substring(0, 15)
						+ "...");
			} else {
				tv_item_engage_list_userExpectPosition.setText(bean
						.getUserExpectPosition());
			}
			// A null or empty name is replaced by a fixed anonymous label.
			tv_item_engage_list_mName
					.setText(TextUtils.isEmpty(bean.getmName()) ? "匿名" : bean
							.getmName());
			String userBirthdayYear = bean.getUserBirthdayYear();
			// A birth year of "0" shows a fixed label instead of an age.
			if ("0".equals(userBirthdayYear)) {
				tv_item_engage_list_userBirthdayYear.setText("保密");
			} else {
				// The age is getYear() plus 1900 minus the birth year, which is the current
				// calendar year minus the birth year, with no adjustment for the birthday.
				int currentY = date.getYear();
				int borthY = Integer.parseInt(bean.getUserBirthdayYear());
				tv_item_engage_list_userBirthdayYear
						.setText((currentY - borthY + 1900) + "岁");
			}
			// Only the codes "0", "1" and "2" set text, each to its own fixed label. Any other
			// code leaves the view's text as it was.
			if ("0".equals(bean.getUserSex())) {
				tv_item_engage_list_userSex.setText("保密");
			} else if ("1".equals(bean.getUserSex())) {
				tv_item_engage_list_userSex.setText("男");
			} else if ("2".equals(bean.getUserSex())) {
				tv_item_engage_list_userSex.setText("女");
			}
			tv_item_engage_list_userExpectSalary.setText("￥"
					+ bean.getUserExpectSalaryBegin() + "-"
					+ bean.getUserExpectSalaryEnd());
			// Empty or null province lists show a fixed fallback label instead of blank text.
			tv_item_engage_list_userExpectWorkProvinceList
					.setText(TextUtils.isEmpty(bean
							.getUserExpectWorkProvinceList()) ? "未知" : bean
							.getUserExpectWorkProvinceList());
			// Three cases. An empty value shows "0年". An all-digit value is read as the year work
			// began and turned into years elapsed with the same 1900 offset, so a start year three
			// years before the current one shows "3年". Any other text is shown as given.
			if (TextUtils.isEmpty(bean.getUserWorkYear())) {
				tv_item_engage_list_userWorkYear.setText("0年");
			} else if (bean.getUserWorkYear().matches("[0-9]+")) {
				int currentY = date.getYear();
				int workY = Integer.parseInt(bean.getUserWorkYear());
				tv_item_engage_list_userWorkYear.setText((currentY + 1900 - workY)
						+ "年");
			} else
				tv_item_engage_list_userWorkYear.setText(bean.getUserWorkYear());
			tv_item_engage_boss_time.setText(bean.getUserDate());
			// Bright points use the same tag-plus-spacer scheme as the job list. An empty string
			// splits into one empty element, which the ss[0] check below skips.
			String[] ss = ((EngageBean) bean).getUserBrightPoint().split(",");
			// Cleared before adding, so earlier binds of this holder don't leave extra tags.
			fll_item_engage_list_userBrightPoint.removeAllViews();
			if (!"".equals(ss[0])) {
				fll_item_engage_list_userBrightPoint.setVisibility(View.VISIBLE);
				for (int i = 0; i < ss.length; i++) {
					TextView tv = (TextView) LayoutInflater.from(context)
							.inflate(R.layout.tv, null);
					tv.setText(ss[i]);
					fll_item_engage_list_userBrightPoint.addView(tv);
					TextView textView = new TextView(context);
					textView.setWidth(10);
					textView.setHeight(Utils.dip2px(context, 20));
					fll_item_engage_list_userBrightPoint.addView(textView);
				}
			}
			// The remark view is hidden when null or empty and shown otherwise, with visibility
			// set in both branches.
			if (TextUtils.isEmpty(bean.getUserBrightPointRemark())) {
				tv_item_engage_list_userBrightPointRemark
						.setVisibility(View.GONE);
			} else {
				tv_item_engage_list_userBrightPointRemark
						.setVisibility(View.VISIBLE);
			}
			tv_item_engage_list_userBrightPointRemark.setText(bean
					.getUserBrightPointRemark());
			ImageLoader.getInstance().displayImage(bean.getmHeadIco(),
					tv_item_engage_list_mHeadIco, MyConfig.optionsRound);
			// A non-empty list first resets all four slots to INVISIBLE, so unused slots keep
			// their space but stay blank. Two images show slots 00 and 01, and slots 02 and 03
			// remain invisible. The i == 0..3 chain ignores a fifth image and any after it.
			ArrayList<UserWorkBean> userWorksImg = bean.getUserWorksImg();
			if (userWorksImg != null && userWorksImg.size() > 0) {
				ll_item_engage_list.setVisibility(View.VISIBLE);
				iv_item_engage_list_line.setVisibility(View.VISIBLE);
				iv_item_engage_list_00.setVisibility(View.INVISIBLE);
				iv_item_engage_list_01.setVisibility(View.INVISIBLE);
				iv_item_engage_list_02.setVisibility(View.INVISIBLE);
				iv_item_engage_list_03.setVisibility(View.INVISIBLE);
				if (userWorksImg != null) {
					for (int i = 0; i < userWorksImg.size(); i++) {
						if (i == 0) {
							iv_item_engage_list_00.setVisibility(View.VISIBLE);
							bitmapUtils.display(iv_item_engage_list_00,
									userWorksImg.get(i).getWimg());
						} else if (i == 1) {
							iv_item_engage_list_01.setVisibility(View.VISIBLE);
							bitmapUtils.display(iv_item_engage_list_01,
									userWorksImg.get(i).getWimg());
						} else if (i == 2) {
							iv_item_engage_list_02.setVisibility(View.VISIBLE);
							bitmapUtils.display(iv_item_engage_list_02,
									userWorksImg.get(i).getWimg());
						} else if (i == 3) {
							iv_item_engage_list_03.setVisibility(View.VISIBLE);
							bitmapUtils.display(iv_item_engage_list_03,
									userWorksImg.get(i).getWimg());
						}
					}
				}
			} else {
				// With no images, the strip, the divider and all four slots become GONE, so the
				// row takes no space for them.
				ll_item_engage_list.setVisibility(View.GONE);
				iv_item_engage_list_line.setVisibility(View.GONE);
				iv_item_engage_list_00.setVisibility(View.GONE);
				iv_item_engage_list_01.setVisibility(View.GONE);
				iv_item_engage_list_02.setVisibility(View.GONE);
				iv_item_engage_list_03.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected int getViewId(T bean, int position) {
		return R.layout.iten_engage_list;
	}

}
