/*
 * Shows saved job postings as list rows. loadView builds a ViewHolder from the layout that
 * getViewId returns, and the holder's prepareData copies one bean's fields into the injected
 * views. The row count comes from the inherited list, and a null list gives zero rows. The bright
 * points arrive as one comma-separated string, and each one becomes a tag view in a flow layout
 * with a spacer after it.
 */
package com.elsanix.beauty.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.MemberCollectionJobBean;
import com.elsanix.beauty.utils.MyConfig;
import com.elsanix.beauty.views.FlowLinearLayout;

public class EngageBossAdapter<T extends MemberCollectionJobBean> extends
		BaseListAdapter<T> {	

	@Override
	protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
		// Every row gets its layout id from getViewId, so all rows share one item layout whatever
		// their position.
		return new ViewHolder(context, getViewId(bean, position));
	}
	
	@Override
	public int getCount() {
		// When no list has been set, the adapter reports zero rows instead of dereferencing null.
		return list == null ? 0 : list.size();
	}

	private class ViewHolder extends BaseViewHolder<T> {

		// item_engage_boss
		@ViewInject(R.id.iv_item_engage_boss_mHeadIco)
		private ImageView iv_item_engage_boss_mHeadIco;
		@ViewInject(R.id.iv_item_engage_boss_mUName)
		private TextView iv_item_engage_boss_mUName;
		@ViewInject(R.id.iv_item_engage_boss_bossCompanyName)
		private TextView iv_item_engage_boss_bossCompanyName;
		@ViewInject(R.id.iv_item_engage_boss_bossCompanyType)
		private TextView iv_item_engage_boss_bossCompanyType;		
		@ViewInject(R.id.tv_item_engage_boss_jobTitle)
		private TextView tv_item_engage_boss_jobTitle;
		@ViewInject(R.id.tv_item_engage_boss_jobPrice)
		private TextView tv_item_engage_boss_jobPrice;
		@ViewInject(R.id.tv_item_engage_boss_jobProvince)
		private TextView tv_item_engage_boss_jobProvince;
		@ViewInject(R.id.tv_item_engage_boss_jobYear)
		private TextView tv_item_engage_boss_jobYear;
		@ViewInject(R.id.tv_item_engage_boss_jobBrightPointRemark)
		private TextView tv_item_engage_boss_jobBrightPointRemark;
		@ViewInject(R.id.tv_item_engage_boss_jobCreateTime)
		private TextView tv_item_engage_boss_jobCreateTime;
		@ViewInject(R.id.fll_item_engage_boss_jobBrightPoint)
		private FlowLinearLayout fll_item_engage_boss_jobBrightPoint;
		@ViewInject(R.id.rl_coll)
		private RelativeLayout rl_coll;

		public ViewHolder(Context context, int layoutID) {
			super(context, layoutID);
			// Passes R.drawable.def_img to the base holder's bitmapInfo. The head icon below is
			// loaded through ImageLoader with MyConfig.optionsRound instead.
			bitmapInfo(R.drawable.def_img);
		}

		@Override
		protected void prepareData() {
			tv_item_engage_boss_jobTitle.setText(bean.getJobTitle());
			// The pay range is joined as plain text with no formatting, so a begin of 3000 and an
			// end of 5000 show as "￥3000-5000".
			tv_item_engage_boss_jobPrice.setText("￥"
					+ bean.getJobPriceBegin() + "-" + bean.getJobPriceEnd());
			String txt = bean.getJobProvince();
			// A province string longer than 8 characters gets one line break after its eighth
			// character. An 11-character value becomes 8 characters, "\n", then 3. Only one break
			// is ever inserted.
			if (txt.length() > 8) {
				txt = txt.substring(0, 8) + "\n" + txt.substring(8);
			}
			tv_item_engage_boss_jobProvince.setText(txt);
			tv_item_engage_boss_jobYear.setText(bean.getJobYear());
			ImageLoader.getInstance().displayImage(bean.getmHeadIco(),
					iv_item_engage_boss_mHeadIco, MyConfig.optionsRound);
			iv_item_engage_boss_mUName.setText(bean.getmUName());
			iv_item_engage_boss_bossCompanyName.setText(bean.getBossCompanyName());
			iv_item_engage_boss_bossCompanyType.setText(bean.getBossCompanyType());
			tv_item_engage_boss_jobBrightPointRemark.setText(bean
					.getJobBrightPointRemark());
			// Visibility is set in both branches, so it always follows the current bean. A null or
			// empty remark takes no space in the row.
			if (TextUtils.isEmpty(bean.getJobBrightPointRemark())) {
				tv_item_engage_boss_jobBrightPointRemark.setVisibility(View.GONE);
			} else {
				tv_item_engage_boss_jobBrightPointRemark
						.setVisibility(View.VISIBLE);
			}
			String userBrightPoint = bean.getJobBrightPoint();
			// The flow layout is cleared before refilling, so tags from an earlier bind of this
			// holder don't pile up.
			fll_item_engage_boss_jobBrightPoint.removeAllViews();
			tv_item_engage_boss_jobCreateTime.setText(bean.getJobCreateTime());
			if (userBrightPoint != null) {
				// Splitting an empty string yields one empty element, which the ss[0] check skips.
				// A value like "a,,b" still gives three elements, the middle one empty.
				String[] ss = userBrightPoint.split(",");
				if (!"".equals(ss[0])) {
					fll_item_engage_boss_jobBrightPoint
							.setVisibility(View.VISIBLE);
					for (int i = 0; i < ss.length; i++) {
						// Each point adds two children: a tag inflated from R.layout.tv with no
						// parent, then a bare TextView spacer 10 px wide and 20 dp tall. Three
						// points therefore add six children.
						TextView tv = (TextView) LayoutInflater.from(context)
								.inflate(R.layout.tv, null);
						tv.setText(ss[i]);
						fll_item_engage_boss_jobBrightPoint.addView(tv);
						TextView textView = new TextView(context);
						textView.setWidth(10);
						textView.setHeight(Utils.dip2px(context, 20));
						fll_item_engage_boss_jobBrightPoint.addView(textView);
					}
				}
			}
			// The collection marker shows only when iscollection is exactly "1". Any other value,
			// including null, hides it.
			rl_coll.setVisibility("1".equals(bean.getIscollection())?View.VISIBLE:View.GONE);
		}
	}

	@Override
	protected int getViewId(T bean, int position) {
		return R.layout.item_engage_boss;
	}

}
