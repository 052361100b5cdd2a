/*
 * Exercises the recruitment tab for both roles: a boss browses talents, a talent browses jobs,
 * with job type, filters and search narrowing the list. list(...) waits until the adapter holds
 * the header views plus the expected rows, and item(...) skips those headers, so row indexes in
 * tests count from the first real row. A collection made on a web detail screen is checked from
 * the other side through interest(...), which opens 我的 → 感兴趣 and returns the single collected
 * item.
 */
package com.elsanix.beauty;

import static com.elsanix.beauty.ActTest.tapRow;
import static com.elsanix.beauty.AppDriver.BOSS;
import static com.elsanix.beauty.AppDriver.TALENT;
import static com.elsanix.beauty.AppDriver.click;
import static com.elsanix.beauty.AppDriver.clickInPopup;
import static com.elsanix.beauty.AppDriver.follow;
import static com.elsanix.beauty.AppDriver.popup;
import static com.elsanix.beauty.AppDriver.settle;
import static com.elsanix.beauty.AppDriver.text;
import static com.elsanix.beauty.AppDriver.type;
import static com.elsanix.beauty.AppDriver.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.elsanix.beauty.beans.EngageBean;
import com.elsanix.beauty.beans.MemberCollectionJobBean;
import com.elsanix.beauty.ui.TabUI;
import com.elsanix.beauty.ui.WebUI;
import com.elsanix.beauty.ui.engage.EngageUI;
import com.elsanix.beauty.ui.engage.SearchUI;
import com.elsanix.beauty.ui.vip.VipInterestUI;
import com.elsanix.beauty.ui.vip.VipUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The 招聘 tab: a boss's talents, a talent's jobs; job type, filters, search, opening and collecting. */
@RunWith(RobolectricTestRunner.class)
public class RecruitEngageTest extends RecruitTest {

	/**
	 * The adapter count includes header views, so the wait compares against headers plus rows;
	 * with one header and three rows it waits for a count of 4.
	 */
	private static ListView list(EngageUI engage, int rows) {
		ListView list = engage.findViewById(R.id.lv_engage);
		until(() -> list.getAdapter().getCount() == list.getHeaderViewsCount() + rows);
		return list;
	}

	@SuppressWarnings("unchecked")
	private static <T> T item(ListView list, int index) {
		// The cast is unchecked: the caller's target type chooses T, and a wrong type only fails
		// at the caller's assignment.
		return (T) list.getAdapter().getItem(list.getHeaderViewsCount() + index);
	}

	/** 我的 → 感兴趣: the one item collected. */
	private static <T> T interest(TabUI tabs) {
		VipUI vip = tab(tabs, R.id.rb_tab_5);
		click(vip, R.id.ll_vip_interest);
		VipInterestUI interest = follow(vip);
		ListView liked = interest.findViewById(R.id.xlv_vip_interest);
		// Exactly one collected item is expected before item 0 is returned.
		until(() -> liked.getAdapter().getCount() == liked.getHeaderViewsCount() + 1);
		return item(liked, 0);
	}

	@Test
	public void bossPicksAJobTypeAndCollectsATalentSeenAmongInterests() {
		TabUI tabs = tabs(BOSS, true);
		EngageUI engage = tab(tabs, R.id.rb_tab_1);
		// The boss sees three talents before any filter.
		list(engage, 3);
		assertEquals("全部", text(engage, R.id.title));
		click(engage, R.id.title);
		ListView types = popup().getContentView().findViewById(R.id.lv_pop_up);
		// Item 1 of the job-type popup relabels the title and narrows the list to one talent.
		types.performItemClick(null, 1, 1);
		assertEquals("美容师", text(engage, R.id.title));
		ListView list = list(engage, 1);
		assertEquals("张晓雨", ((EngageBean) item(list, 0)).getmName());

		WebUI resume = tapRow(engage, list, 0);
		// The resume URL carries the app's current c value and the talent's id 20001.
		assertTrue(resume.getIntent().getStringExtra("url").endsWith("Share/resumeinfo.aspx?c=" + MyApplication.getInstance().getC() + "&did=20001&back=no"));
		click(resume, R.id.cb_engage_info_joy);
		// Collecting on the detail screen adds the talent's id to the boss's record.
		until(() -> user(BOSS).getJSONArray("collectedTalents").contains("20001"));

		EngageBean talent = interest(tabs);
		assertEquals("张晓雨", talent.getmName());
		// The same talent appears among interests, marked as collected with "1".
		assertEquals("1", talent.getIscollection());
	}

	@Test
	public void salaryAndExperienceFiltersNarrowTheTalents() {
		EngageUI engage = tab(tabs(BOSS, true), R.id.rb_tab_1);
		list(engage, 3);
		click(engage, R.id.ll_engage_salary);
		clickInPopup(R.id.tv_salary_10000);
		// The salary popup relabels the filter, and the list shrinks from three talents to two.
		assertEquals("5000-10000", text(engage, R.id.tv_engage_salary));
		list(engage, 2);
		click(engage, R.id.ll_engage_year);
		clickInPopup(R.id.tv_year_1);
		// Adding the experience filter leaves no talent, so the empty panel and its message show.
		list(engage, 0);
		assertEquals(View.VISIBLE, engage.findViewById(R.id.ll_noengage).getVisibility());
		assertEquals("暂时没有符合条件的达人", text(engage, R.id.engage_sorry_tv));
	}

	@Test
	public void talentSearchesACompanyAndCollectsAJobSeenAmongInterests() {
		TabUI tabs = tabs(TALENT, false);
		EngageUI engage = tab(tabs, R.id.rb_tab_1);
		// The talent sees five jobs before any search.
		list(engage, 5);
		click(engage, R.id.ll_right);
		SearchUI search = follow(engage);
		settle();
		// For a talent the search field's hint asks for a company name.
		assertEquals("公司名称", ((EditText) search.findViewById(R.id.et_search)).getHint().toString());
		type(search, R.id.et_search, "颜如玉");
		click(search, R.id.tv_right);
		result(engage, search);
		// The searched text becomes the list title, and two jobs match.
		assertEquals("颜如玉", text(engage, R.id.title));
		ListView list = list(engage, 2);

		WebUI job = tapRow(engage, list, 1);
		// The job URL carries the current c value, the boss id 30001 and job id 3.
		assertTrue(job.getIntent().getStringExtra("url").contains("Share/positioninfo.aspx?c=" + MyApplication.getInstance().getC() + "&bid=30001&id=3&back=no"));
		click(job, R.id.cb_engage_info_joy);
		// Collecting adds the job id "3" to the talent's record.
		until(() -> user(TALENT).getJSONArray("collectedJobs").contains("3"));

		assertEquals("店长", ((MemberCollectionJobBean) interest(tabs)).getJobTitle());
	}

	@Test
	public void searchingAPositionShowsItsJobs() {
		EngageUI engage = tab(tabs(TALENT, false), R.id.rb_tab_1);
		list(engage, 5);
		click(engage, R.id.ll_right);
		SearchUI search = follow(engage);
		settle();
		((ViewGroup) search.findViewById(R.id.fll_vip_daren_expect_position_product)).getChildAt(0).performClick();
		result(engage, search);
		assertEquals("美容导师", text(engage, R.id.title));
		assertEquals("雅诗护肤品代理", ((MemberCollectionJobBean) item(list(engage, 1), 0)).getBossCompanyName());
	}

	@Test
	public void aJobsHighlightTagsShowWhole() {
		ListView list = list(tab(tabs(TALENT, false), R.id.rb_tab_1), 5);
		View row = AppDriver.row(list, 0);
		// The row is measured at an exact width of 720 with unspecified height and then laid out,
		// so the tag positions checked below are real layout results.
		row.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		row.layout(0, 0, 720, row.getMeasuredHeight());
		ViewGroup tags = row.findViewById(R.id.fll_item_engage_boss_jobBrightPoint);
		View tag = tags.getChildAt(0);
		// The first tag must lie fully inside the tag layout's vertical padding and not start left
		// of its left padding.
		assertTrue(tag.getTop() >= tags.getPaddingTop() && tag.getBottom() <= tags.getHeight() - tags.getPaddingBottom());
		assertTrue(tag.getLeft() >= tags.getPaddingLeft());

		// A row reused for a job that sends no highlights shows none of the last job's, and its own time.
		MemberCollectionJobBean next = item(list, 1);
		next.setJobBrightPoint(null);
		next.setJobCreateTime("2016-05-01");
		// The earlier row is passed back as the convertView, so the adapter must clear the
		// previous job's tags and set the new time rather than keep the old ones.
		list.getAdapter().getView(list.getHeaderViewsCount() + 1, row, list);
		assertEquals(0, tags.getChildCount());
		assertEquals("2016-05-01", text(row, R.id.tv_item_engage_boss_jobCreateTime));
	}
}
