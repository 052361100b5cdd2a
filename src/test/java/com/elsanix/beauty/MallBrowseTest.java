/*
 * Drives the mall's browsing screens against the mall's seed data: goods and shop search started
 * from the mall home, a shop's page, and category pages opened from the home menu. MallTest's
 * enterMall, tab and loaded reach the mall as its buyer, switch its tabs and wait for an adapter
 * to fill. Rows are checked by building them from the adapter, and waits with until cover each new
 * server answer, such as a re-sort or a filter.
 */
package com.elsanix.beauty;

import static com.elsanix.beauty.AppDriver.click;
import static com.elsanix.beauty.AppDriver.follow;
import static com.elsanix.beauty.AppDriver.popup;
import static com.elsanix.beauty.AppDriver.until;
import static com.elsanix.beauty.MallTest.enterMall;
import static com.elsanix.beauty.MallTest.loaded;
import static com.elsanix.beauty.MallTest.tab;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elsanix.beauty.ui.mall.MallTabUI;
import com.elsanix.beauty.ui.mall.classify.ClassifyDetialUI;
import com.elsanix.beauty.ui.mall.classify.ClassifyUI;
import com.elsanix.beauty.ui.mall.home.HomeUI;
import com.elsanix.beauty.ui.mall.home.search.MallUI;
import com.elsanix.beauty.ui.mall.home.search.SearchGoodUI;
import com.elsanix.beauty.ui.mall.home.search.SearchMallUI;
import com.elsanix.beauty.ui.mall.home.search.SearchUI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Mall;

/**
 * Browsing the mall: searching goods and shops, a shop's page, the categories.
 */
@RunWith(RobolectricTestRunner.class)
public class MallBrowseTest {

	@Before
	public void seed() {
		AppDriver.server();
		// The mall data is reset separately from the backend store that server restarts.
		Mall.reset();
	}

	/** The text of view id in row i of a list (built by its adapter). */
	static String text(AdapterView<?> list, int i, int id) {
		// A fresh row with no view to reuse shows the adapter's current data, whatever is on
		// screen.
		View row = list.getAdapter().getView(i, null, list);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * Types the word without submitting, so a caller can still switch the search type first.
	 */
	static SearchUI search(MallTabUI mall, String word) {
		HomeUI home = tab(mall, R.id.rb_tab_1);
		click(home, R.id.ll_search);
		SearchUI search = follow(home);
		((EditText) search.findViewById(R.id.et_mall_search_context)).setText(word);
		return search;
	}

	@Test
	public void goodsSearchIsKeptInTheHistoryAndSortsByPrice() {
		SearchUI search = search(enterMall(MallTest.BUYER), "套餐");
		click(search, R.id.tv_mall_search_mallsearch);
		SearchGoodUI found = follow(search);
		ListView grid = (ListView) found.findViewById(R.id.lv_mall_search_good);
		loaded(grid.getAdapter());
		assertEquals("[丽颜]美容院开业套餐", text(grid, 0, R.id.tv_search_good_gv_item_title));
		click(found, R.id.cb_search_price);
		// The ascending price choice sends a new query, so the first row changes only after its
		// answer.
		popup(R.id.rb_pop_search_up_price_up).performClick();
		until(() -> text(grid, 0, R.id.tv_search_good_gv_item_title).equals("[飞羽]美发店开业套餐"));
		assertEquals("￥15800.00", text(grid, 0, R.id.tv_search_good_gv_item_money));
		// The search page lists the submitted word in its history.
		assertEquals("套餐", text((AdapterView<?>) search.findViewById(R.id.mlv_mall_search_hostial), 0, R.id.tv_mall_search_hostial_item));
	}

	@Test
	public void shopSearchOpensTheShopPage() {
		SearchUI search = search(enterMall(MallTest.BUYER), "美甲");
		// The type popup switches the search from goods to shops before it is submitted.
		click(search, R.id.rl_mall_search_type);
		popup(R.id.tv_pop_search_up_mall).performClick();
		click(search, R.id.tv_mall_search_mallsearch);
		SearchMallUI shops = follow(search);
		ListView list = (ListView) shops.findViewById(R.id.lv_mall_search_mall);
		loaded(list.getAdapter());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("共1件宝贝", ((TextView) row.findViewById(R.id.tv_mall_search_item_baby)).getText().toString());
		// Tapping the row's info area opens that shop's page, whose name comes from the server.
		row.findViewById(R.id.ll_mall_search_item_info).performClick();
		MallUI shop = follow(shops);
		until(() -> ((TextView) shop.findViewById(R.id.tv_mall_name)).getText().toString().equals("纤手美甲"));
		// The test expects this view visible on the shop's page for the seed buyer.
		assertEquals(View.VISIBLE, shop.findViewById(R.id.tv_mall_collect_has).getVisibility());
	}

	@Test
	public void aHomeMenuItemOpensItsCategoryWhoseAdAndCellsOpenTheirPages() {
		MallTabUI mall = enterMall(MallTest.BUYER);
		HomeUI home = tab(mall, R.id.rb_tab_1);
		AdapterView<?> menu = (AdapterView<?>) home.findViewById(R.id.mgv_home_menu);
		// Menu item 4 switches the mall's tab host to the categories tab, and AppDriver.tab then
		// opens that tab's activity.
		menu.performItemClick(null, 4, 4);
		ClassifyUI classify = AppDriver.tab(mall);
		// The grid is looked up until it exists, then waited on until its adapter fills.
		until(() -> classify.findViewById(R.id.mgv_class_comment_all) != null);
		AdapterView<?> grid = (AdapterView<?>) classify.findViewById(R.id.mgv_class_comment_all);
		loaded(grid.getAdapter());
		assertEquals("甲油胶", text(grid, 0, R.id.tv_classfy_all_gv_item));
		click(classify, R.id.iv_class_commemt_ad);
		// The category's ad image starts a web page with that ad's URL.
		assertEquals("http://mall.example:8080/themes/H5/ad_5.html", shadowOf(classify).getNextStartedActivity().getStringExtra("url"));
		grid.performItemClick(null, 0, 0);
		// A grid cell opens the category's goods list.
		ClassifyDetialUI detail = follow(classify);
		ListView goods = (ListView) detail.findViewById(R.id.lv_mall_search_good);
		loaded(goods.getAdapter());
		assertEquals("[纤手]光疗甲油胶", text(goods, 0, R.id.tv_search_good_gv_item_title));
	}

	@Test
	public void goodsSearchFiltersByRegion() {
		SearchUI search = search(enterMall(MallTest.BUYER), "套餐");
		click(search, R.id.tv_mall_search_mallsearch);
		SearchGoodUI found = follow(search);
		ListView grid = (ListView) found.findViewById(R.id.lv_mall_search_good);
		loaded(grid.getAdapter());
		click(found, R.id.cb_search_saixuan);
		// The region grid is present only once the filter popup is showing.
		until(() -> popup(R.id.mgv_search_up_saixuan_hot) != null);
		AdapterView<?> hot = (AdapterView<?>) popup(R.id.mgv_search_up_saixuan_hot);
		assertEquals("北京市", text(hot, 0, R.id.cb_search_good_up_saixuan));
		assertEquals("北京", text((AdapterView<?>) popup(R.id.mgv_search_up_saixuan_privance), 0, R.id.cb_search_good_up_saixuan));
		// Ticks the first hot region and confirms, which re-queries the goods.
		hot.getAdapter().getView(0, null, hot).findViewById(R.id.cb_search_good_up_saixuan).performClick();
		popup(R.id.tv_pop_search_up_saixuan_confirm).performClick();
		until(() -> text(grid, 0, R.id.tv_search_good_gv_item_title).equals("[飞羽]美发店开业套餐"));
		assertEquals(View.INVISIBLE, ((ViewGroup) grid.getAdapter().getView(0, null, grid)).getChildAt(1).getVisibility());
	}

	@Test
	public void theLazyOpeningMenuShowsItsPackages() {
		MallTabUI mall = enterMall(MallTest.BUYER);
		HomeUI home = tab(mall, R.id.rb_tab_1);
		((AdapterView<?>) home.findViewById(R.id.mgv_home_menu)).performItemClick(null, 7, 7);
		ClassifyUI classify = AppDriver.tab(mall);
		until(() -> classify.findViewById(R.id.mgv_class_lazy_all) != null);
		AdapterView<?> grid = (AdapterView<?>) classify.findViewById(R.id.mgv_class_lazy_all);
		loaded(grid.getAdapter());
		assertEquals("美容院开业套餐", text(grid, 0, R.id.tv_class_lazy_item));
		click(classify, R.id.rb_class_lazy_hair);
		// The radio switch refills the grid with no wait, so this check runs right after the
		// click.
		assertEquals("美发店开业套餐", text(grid, 0, R.id.tv_class_lazy_item));
		grid.performItemClick(null, 0, 0);
		// A package cell starts a page with that package's goods_id extra, "8" for the first hair
		// package.
		assertEquals("8", shadowOf(classify).getNextStartedActivity().getStringExtra("goods_id"));
	}
}
