/*
 * Drives the mall's buying flow under Robolectric against backend data reset before each test.
 * Each test opens a goods page from a cell of the home sale grid and picks a spec and a count in
 * the goods popup. It then checks what the cart, the order confirmation page or the shop page
 * show, and for submitted orders what the backend's order and cart calls return. `goods` returns a
 * loaded `GoodUI`, `pick` works on any activity that opens the goods popup, and cart rows are
 * rebuilt from the expandable list's adapter. `seed` must run first because `mall`, which every
 * tab switch goes through, is set there.
 */
package com.elsanix.beauty;

import static com.elsanix.beauty.AppDriver.click;
import static com.elsanix.beauty.AppDriver.follow;
import static com.elsanix.beauty.AppDriver.popup;
import static com.elsanix.beauty.AppDriver.text;
import static com.elsanix.beauty.AppDriver.toast;
import static com.elsanix.beauty.AppDriver.until;
import static com.elsanix.beauty.MallTest.enterMall;
import static com.elsanix.beauty.MallTest.loaded;
import static com.elsanix.beauty.MallTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.elsanix.beauty.ui.mall.MallTabUI;
import com.elsanix.beauty.ui.mall.home.GoodUI;
import com.elsanix.beauty.ui.mall.home.HomeUI;
import com.elsanix.beauty.ui.mall.home.ReplayUI;
import com.elsanix.beauty.ui.mall.home.search.MallUI;
import com.elsanix.beauty.ui.mall.home.search.SearchMallGoodUI;
import com.elsanix.beauty.ui.mall.shoppingcar.ConfirmOrderUI;
import com.elsanix.beauty.ui.mall.shoppingcar.PaySuccessUI;
import com.elsanix.beauty.ui.mall.shoppingcar.ShoppingCartUI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Mall;

/**
 * Buying: a goods page, the cart, confirming and submitting an order.
 */
@RunWith(RobolectricTestRunner.class)
public class MallBuyTest {

	/**
	 * The mall tab host entered as the buyer in `seed`. `anOrderNeedsADeliveryAddress` replaces it
	 * with another user's mall, so the `goods` calls made after that go through the new user's
	 * session.
	 */
	private MallTabUI mall;

	/**
	 * Starts the driver's server and resets the `Mall` backend before entering the mall, so carts
	 * and orders from one test do not show up in the next.
	 */
	@Before
	public void seed() {
		AppDriver.server();
		Mall.reset();
		mall = enterMall(MallTest.BUYER);
	}

	/** Opens the goods of the home's sale grid cell i. */
	private GoodUI goods(int i) {
		// `rb_tab_1` is the mall's home tab.
		HomeUI home = tab(mall, R.id.rb_tab_1);
		AdapterView<?> selling = (AdapterView<?>) home.findViewById(R.id.mgv_home_menu_Selling);
		// Holds the test until the sale grid has at least one cell, so the item click below lands
		// on a real position.
		loaded(selling.getAdapter());
		// Passes `i` as both the position and the id, with no view.
		selling.performItemClick(null, i, i);
		// The started goods activity is taken from `home`, the activity that launched it.
		GoodUI good = follow(home);
		// The name field stays empty until the goods data has arrived. Waiting here means that
		// callers asserting on the name or the stock read loaded values.
		until(() -> !text(good, R.id.tv_good_name).isEmpty());
		return good;
	}

	/** Picks spec button spec and count in the goods popup (opened by button) and confirms. */
	private void pick(Activity good, int button, int spec, int count) {
		// `button` decides what confirming does. `tv_good_car` adds to the cart and shows a toast,
		// while `tv_good_buy` leads to a `ConfirmOrderUI` that callers then follow.
		click(good, button);
		// Waits for the popup's confirm view, so that the spec and add look-ups below do not
		// return null.
		until(() -> popup(R.id.tv_pop_good_confirm) != null);
		popup(spec).performClick();
		// The loop runs count − 1 times, so a count of 1 clicks add zero times and a count of 40
		// clicks it 39 times. The tests' expectations (`X2` after a count of 2) show the popup
		// starting at one.
		for (int i = 1; i < count; i++) {
			popup(R.id.iv_pop_good_add).performClick();
		}
		popup(R.id.tv_pop_good_confirm).performClick();
	}

	private ShoppingCartUI cart() {
		// `rb_tab_3` is the cart tab.
		return tab(mall, R.id.rb_tab_3);
	}

	private static View child(ShoppingCartUI cart, int group, int child) {
		ExpandableListView list = (ExpandableListView) cart.findViewById(R.id.elv_shopping);
		return list.getExpandableListAdapter().getChildView(group, child, false, null, list);
	}

	/**
	 * Waits until the cart shows at least one store group. Every test that reads a child row calls
	 * this first, because `child` on an empty adapter has no row to build.
	 */
	private static ExpandableListAdapter cartLoaded(ShoppingCartUI cart) {
		ExpandableListAdapter adapter = ((ExpandableListView) cart.findViewById(R.id.elv_shopping)).getExpandableListAdapter();
		until(() -> adapter.getGroupCount() > 0);
		return adapter;
	}

	@Test
	public void aGoodsAddedWithItsSpecShowsInTheCart() {
		GoodUI good = goods(0);
		assertEquals("多功能美容仪", text(good, R.id.tv_good_name));
		assertEquals("库存：15", text(good, R.id.tv_good_stock));
		// Two of spec 2 means one add click. The cart row below then shows the unit price 1580.00
		// with quantity X2.
		assertEquals("添加购物车成功", toast(() -> pick(good, R.id.tv_good_car, R.id.rb_pop_good_spec_2, 2)));
		// The title's right-hand button switches to the cart tab, and `AppDriver.tab(mall)`
		// returns the activity of the tab now shown.
		click(good, R.id.title_text_right);
		ShoppingCartUI cart = AppDriver.tab(mall);
		cartLoaded(cart);
		View row = child(cart, 0, 0);
		assertEquals("规格：粉色/升级版", text(row, R.id.tv_shop_child_item_spec));
		assertEquals("￥1580.00", text(row, R.id.tv_shop_child_item_price));
		assertEquals("X2", text(row, R.id.tv_shop_child_item_num));
	}

	@Test
	public void theCartTotalsTheCheckedGoodsAndEditsQuantities() {
		GoodUI good = goods(1);
		assertEquals("添加购物车成功", toast(() -> pick(good, R.id.tv_good_car, R.id.rb_pop_good_spec_1, 1)));
		ShoppingCartUI cart = cart();
		cartLoaded(cart);
		// Checking the only row makes the total one unit at 98.00.
		child(cart, 0, 0).findViewById(R.id.cb_shop_child_item).performClick();
		assertEquals("￥98.00", text(cart, R.id.tv_amount_cart));
		// `ll_right` is clicked before the row's add button and quantity field are used; the stock
		// test does the same.
		click(cart, R.id.ll_right);
		child(cart, 0, 0).findViewById(R.id.iv_shop_child_item_add).performClick();
		// The quantity changes only after the increment comes back, hence the wait. The total is
		// then 2 × 98.00 = 196.00.
		until(() -> text(child(cart, 0, 0), R.id.tv_shop_child_item_num_change).equals("2"));
		assertEquals("￥196.00", text(cart, R.id.tv_amount_cart));
		child(cart, 0, 0).findViewById(R.id.cb_shop_child_item).performClick();
		// After this second click on the row's box, the delete label counts one chosen row.
		assertEquals("删除(1)", text(cart, R.id.tv_shopping_delete));
		click(cart, R.id.iv_delete);
		popup(R.id.tv_pop_delete).performClick();
		// The test ends when `ll_store` is shown after the deletion is confirmed in the popup.
		until(() -> cart.findViewById(R.id.ll_store).getVisibility() == View.VISIBLE);
	}

	@Test
	public void selectAllTotalsTheWholeCart() {
		GoodUI good = goods(1);
		assertEquals("添加购物车成功", toast(() -> pick(good, R.id.tv_good_car, R.id.rb_pop_good_spec_1, 1)));
		ShoppingCartUI cart = cart();
		cartLoaded(cart);
		// Select-all is clicked twice: the first click sums the one row (98.00), and the second
		// clears it back to 0.00.
		click(cart, R.id.shopcar_cb);
		assertEquals("￥98.00", text(cart, R.id.tv_amount_cart));
		click(cart, R.id.shopcar_cb);
		assertEquals("￥0.00", text(cart, R.id.tv_amount_cart));
	}

	@Test
	public void checkedCartGoodsBecomeAnUnpaidOrder() {
		GoodUI good = goods(1);
		assertEquals("添加购物车成功", toast(() -> pick(good, R.id.tv_good_car, R.id.rb_pop_good_spec_2, 1)));
		ShoppingCartUI cart = cart();
		cartLoaded(cart);
		// All rows are checked first, because going to the statement works on the checked goods.
		click(cart, R.id.shopcar_cb);
		click(cart, R.id.toStatement);
		ConfirmOrderUI confirm = follow(cart);
		// The confirm page is waited on until its address block is visible, i.e. the buyer's
		// address has loaded.
		until(() -> confirm.findViewById(R.id.ll_confim_order_address).getVisibility() == View.VISIBLE);
		assertEquals("收货人：李美容师", text(confirm, R.id.tv_confirm_order_name));
		// One of spec 2 of this goods totals 188.00, which is also the `goods_amount` the backend
		// reports below.
		assertEquals("合计：￥188.00", text(confirm, R.id.tv_confirm_order_total));
		click(confirm, R.id.tv_confirm_order_buy);
		until(() -> popup(R.id.tv_pop_pay_mall_pay) != null);
		popup(R.id.tv_pop_pay_mall_pay).performClick();
		// Paying in the popup starts `PaySuccessUI`. The backend then lists the order with 188.00
		// under the queried status, and the buyer's cart is empty.
		assertEquals(PaySuccessUI.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
		assertEquals("188.00", MallTest.get("Order/order", "userid=10002&status=11").getJSONArray("data")
				.getJSONObject(0).getJSONObject("orderInfo").getString("goods_amount"));
		assertEquals(0, MallTest.get("Cart/cart", "userid=10002").getJSONArray("data").size());
	}

	@Test
	public void buyingNowConfirmsJustThatGoods() {
		GoodUI good = goods(0);
		// Buying now opens `ConfirmOrderUI` straight from the goods page, with no cart step.
		pick(good, R.id.tv_good_buy, R.id.rb_pop_good_spec_1, 1);
		ConfirmOrderUI confirm = follow(good);
		// The total is read before waiting for the address, so it comes from the goods passed in
		// and not from the address load.
		assertEquals("合计：￥1288.00", text(confirm, R.id.tv_confirm_order_total));
		until(() -> confirm.findViewById(R.id.ll_confim_order_address).getVisibility() == View.VISIBLE);
		click(confirm, R.id.tv_confirm_order_buy);
		until(() -> popup(R.id.tv_pop_pay_mall_pay) != null);
		// The pay popup is waited for but not clicked. The order already exists in the backend
		// with 1288.00 once the buy button is pressed.
		assertEquals("1288.00", MallTest.get("Order/order", "userid=10002&status=11").getJSONArray("data")
				.getJSONObject(0).getJSONObject("orderInfo").getString("goods_amount"));
	}

	@Test
	public void buyingNowConfirmsTheChosenSpecsPrice() {
		GoodUI good = goods(0);
		// `tv_good_more` opens the reviews page, which has its own buy button and the same goods
		// popup.
		click(good, R.id.tv_good_more);
		ReplayUI replay = follow(good);
		pick(replay, R.id.tv_good_buy, R.id.rb_pop_good_spec_2, 2);
		// Two of spec 2 must total 3168.00 on the confirm page reached from the reviews page. The
		// lines after this expect the same total from the goods page.
		assertEquals("合计：￥3168.00", text(follow(replay), R.id.tv_confirm_order_total));
		pick(good, R.id.tv_good_buy, R.id.rb_pop_good_spec_2, 2);
		assertEquals("合计：￥3168.00", text(follow(good), R.id.tv_confirm_order_total));
	}

	@Test
	public void theReviewsPageAddsToTheCartToo() {
		GoodUI good = goods(0);
		// Waits for the review count label to read 2 before opening the reviews page.
		until(() -> text(good, R.id.tv_good_all).equals("全部（2）"));
		click(good, R.id.tv_good_more);
		ReplayUI replay = follow(good);
		loaded(((AdapterView<?>) replay.findViewById(R.id.lv_replay)).getAdapter());
		// The seeded buyer has already collected this goods, so the reviews page shows it as
		// collected.
		assertEquals("已收藏", text(replay, R.id.tv_good_collect));
		// `tv_good_addcar` is the reviews page's add-to-cart button, and it gives the same success
		// toast as the goods page.
		assertEquals("添加购物车成功", toast(() -> pick(replay, R.id.tv_good_addcar, R.id.rb_pop_good_spec_1, 1)));
	}

	@Test
	public void theGoodsShopFindsItsGoodsAndIsCollected() {
		GoodUI good = goods(0);
		click(good, R.id.tv_mall_go);
		MallUI shop = follow(good);
		until(() -> text(shop, R.id.tv_mall_name).equals("丽颜美容旗舰店"));
		// The shop's list lives in a view that may not exist yet, so the test waits for it before
		// casting.
		until(() -> shop.findViewById(R.id.lv_mall_fragment_fragment) != null);
		ListView page = (ListView) shop.findViewById(R.id.lv_mall_fragment_fragment);
		// The shop lists exactly two goods. Row 1 is the goods opened at the start of the test,
		// shown with the shop's bracketed prefix.
		until(() -> page.getAdapter().getCount() == 2);
		assertEquals("[丽颜]多功能美容仪", MallBrowseTest.text(page, 1, R.id.tv_search_good_gv_item_title));
		page.performItemClick(null, 0, page.getItemIdAtPosition(0));
		// Clicking row 0 of the shop page starts no activity.
		assertNull(shadowOf(shop).getNextStartedActivity());
		assertEquals("收藏成功", toast(() -> click(shop, R.id.tv_mall_collect)));
		EditText search = (EditText) shop.findViewById(R.id.et_mall_top);
		// The search is submitted as an IME search action, with focus set on the field both on the
		// view and through the shadow. This opens `SearchMallGoodUI`, whose first result must
		// match the query.
		search.setText("面膜");
		search.requestFocus();
		shadowOf(shop).setCurrentFocus(search);
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		SearchMallGoodUI found = follow(shop);
		ListView list = (ListView) found.findViewById(R.id.lv_mall_search_good);
		loaded(list.getAdapter());
		assertEquals("[丽颜]补水保湿面膜", MallBrowseTest.text(list, 0, R.id.tv_search_good_gv_item_title));
	}

	@Test
	public void theCartKeepsQuantitiesWithinOneAndTheStock() {
		// For sale cell 3, spec 3 is refused with the out-of-stock toast, while 40 of spec 2 (39
		// add clicks) is accepted.
		GoodUI good = goods(3);
		assertEquals("库存不足", toast(() -> pick(good, R.id.tv_good_car, R.id.rb_pop_good_spec_3, 1)));
		assertEquals("添加购物车成功", toast(() -> pick(good, R.id.tv_good_car, R.id.rb_pop_good_spec_2, 40)));
		ShoppingCartUI cart = cart();
		cartLoaded(cart);
		click(cart, R.id.ll_right);
		// In the cart's edit mode, one more beyond 40 is refused with the same toast, and the row
		// still shows X40.
		assertEquals("库存不足", toast(() -> child(cart, 0, 0).findViewById(R.id.iv_shop_child_item_add).performClick()));
		assertEquals("X40", text(child(cart, 0, 0), R.id.tv_shop_child_item_num));
	}

	@Test
	public void anOrderNeedsADeliveryAddress() {
		// Re-enters the mall as a user for whom this test expects no delivery address. `mall`
		// changes, so the `goods` calls below use this user.
		mall = enterMall("13700009999");
		pick(goods(1), R.id.tv_good_buy, R.id.rb_pop_good_spec_1, 1);
		GoodUI good = goods(1);
		pick(good, R.id.tv_good_buy, R.id.rb_pop_good_spec_1, 1);
		ConfirmOrderUI confirm = follow(good);
		// No view change is waited for here, so `settle` lets pending work finish before the
		// address placeholder is checked.
		AppDriver.settle();
		assertEquals(View.VISIBLE, confirm.findViewById(R.id.tv_confirm_order_address).getVisibility());
		// With only the placeholder address, pressing buy gives the failed-to-get-address toast
		// instead of the pay popup.
		assertEquals("获取地址信息失败", toast(() -> click(confirm, R.id.tv_confirm_order_buy)));
	}
}
