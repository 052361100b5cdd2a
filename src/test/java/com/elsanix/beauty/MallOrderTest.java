/*
 * Exercises the buyer's order pages in the member centre against backend data reset before each
 * test. Each test opens an order list by state from `MyVipUI`, or the bought-goods list, and may
 * open an order's detail or act on an order: cancel, extend and receive, withdraw a refund, or
 * delete. Every action is checked twice: in the list, a toast or a page state, and through
 * `status` against the backend's full order list for user 10002. Each test works on one seeded
 * order, named by its id as a string.
 */
package com.elsanix.beauty;

import static com.elsanix.beauty.AppDriver.click;
import static com.elsanix.beauty.AppDriver.follow;
import static com.elsanix.beauty.AppDriver.popup;
import static com.elsanix.beauty.AppDriver.row;
import static com.elsanix.beauty.AppDriver.text;
import static com.elsanix.beauty.AppDriver.toast;
import static com.elsanix.beauty.AppDriver.until;
import static com.elsanix.beauty.MallTest.enterMall;
import static com.elsanix.beauty.MallTest.loaded;
import static com.elsanix.beauty.MallTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.elsanix.beauty.ui.mall.myvip.LogisticsDetialUI;
import com.elsanix.beauty.ui.mall.myvip.MyBoughtGoods;
import com.elsanix.beauty.ui.mall.myvip.MyOrderUI;
import com.elsanix.beauty.ui.mall.myvip.MyVipUI;
import com.elsanix.beauty.ui.mall.myvip.OrderDetialUI;
import com.elsanix.beauty.ui.mall.myvip.VipInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import backend.Mall;

/**
 * The buyer's orders in the member centre: by state, their detail and what each state allows.
 */
@RunWith(RobolectricTestRunner.class)
public class MallOrderTest {

	/**
	 * The member centre tab (`rb_tab_4`) of the buyer's mall, opened in `seed` for every test.
	 */
	private MyVipUI vip;

	@Before
	public void seed() {
		AppDriver.server();
		Mall.reset();
		vip = tab(enterMall(MallTest.BUYER), R.id.rb_tab_4);
	}

	/** Opens the order list from button and returns its shown page's list, once loaded. */
	private ListView orders(int button) {
		// `button` picks which order state the started `MyOrderUI` shows.
		click(vip, button);
		return page(follow(vip));
	}

	private static ListView page(MyOrderUI orders) {
		ViewPager pager = (ViewPager) orders.findViewById(R.id.vp_mall_my_order);
		// Reads the fragment of the pager's current item, so it returns whichever state tab is
		// shown at the time of the call. `aRefundRequestIsWithdrawn` calls it again after
		// switching tabs.
		ListView lv = (ListView) MallTest.page(pager, pager.getCurrentItem(), R.id.lv_order_fragment);
		// Waits until the shown page has at least one order, so it is only called where the page
		// has orders.
		loaded(lv.getAdapter());
		return lv;
	}

	/** The order's status as the buyer's order list gives it ("deleted" when it is not listed). */
	private static String status(String order) {
		// The query has no status filter, so an order in any state is found. Only an order absent
		// from the whole list yields `"deleted"`, as order 3 does after `aBoughtOrderIsDeleted`.
		for (Object o : MallTest.get("Order/order", "userid=10002").getJSONArray("data")) {
			JSONObject info = ((JSONObject) o).getJSONObject("orderInfo");
			if (info.getString("order_id").equals(order)) return info.getString("status");
		}
		return "deleted";
	}

	@Test
	public void theProfileAndTheUnpaidOrdersWithTheirDetail() {
		until(() -> text(vip, R.id.tv_mall_vip_name).equals("李美容师"));
		click(vip, R.id.ll_vip_People_details);
		assertEquals("李美容师", text((VipInfo) follow(vip), R.id.tv_vipinfo_name));
		ListView unpaid = orders(R.id.rb_mall_vip_daifukuan);
		assertEquals(1, unpaid.getAdapter().getCount());
		// The first price field holds the amount only up to and including the point.
		assertEquals("204.", text(row(unpaid, 0), R.id.tv_order_fragment_item_price_1));
		unpaid.performItemClick(null, 0, 0);
		// The list's context is the `MyOrderUI` activity, so the detail page is followed from
		// there.
		OrderDetialUI detail = follow((Activity) unpaid.getContext());
		assertEquals("等待买家付款", text(detail, R.id.tv_order_detial_state));
		until(() -> text(detail, R.id.tv_order_detial_address_name).equals("收件人：李美容师"));
	}

	@Test
	public void anUnpaidOrderIsCancelled() {
		ListView unpaid = orders(R.id.rb_mall_vip_daifukuan);
		// On an unpaid row, `tv_order_fragment_item_1` asks to cancel, and the popup's confirm
		// carries it out.
		row(unpaid, 0).findViewById(R.id.tv_order_fragment_item_1).performClick();
		popup(R.id.tv_pop_order_confirm).performClick();
		until(() -> unpaid.getAdapter().getCount() == 0);
		// The unpaid list empties, and the backend gives order 1 status "0".
		assertEquals("0", status("1"));
	}

	@Test
	public void aShippedOrderIsExtendedOnceAndReceived() {
		ListView shipped = orders(R.id.rb_mall_vip_daishouhuo);
		shipped.performItemClick(null, 0, 0);
		OrderDetialUI detail = follow((Activity) shipped.getContext());
		assertEquals("等待买家收货", text(detail, R.id.tv_order_detial_state));
		click(detail, R.id.tv_order_detial_bottom_1);
		// The first extension is accepted.
		assertEquals("延迟成功", toast(() -> popup(R.id.tv_pop_delay_confirm).performClick()));
		click(detail, R.id.tv_order_detial_bottom_1);
		// A second extension of the same order is refused with the once-per-order message.
		assertEquals("每个订单只能延长一次", toast(() -> popup(R.id.tv_pop_delay_confirm).performClick()));
		// `tv_order_detial_bottom_3` confirms receipt, after which the backend gives order 2
		// status "40".
		assertEquals("确定收货成功", toast(() -> click(detail, R.id.tv_order_detial_bottom_3)));
		assertEquals("40", status("2"));
	}

	@Test
	public void theLogisticsPageIsShippedWithTheApp() throws IOException {
		ListView shipped = orders(R.id.rb_mall_vip_daishouhuo);
		// On a shipped row, `tv_order_fragment_item_1` opens the logistics page instead of
		// cancelling.
		row(shipped, 0).findViewById(R.id.tv_order_fragment_item_1).performClick();
		LogisticsDetialUI logistics = follow((Activity) shipped.getContext());
		WebView page = (WebView) logistics.findViewById(R.id.wv_logistics_detial);
		assertEquals("file:///android_asset/logistics.html", shadowOf(page).getLastLoadedUrl());
		// Besides the loaded URL, the asset itself is read from the app's assets and must contain
		// the logistics text.
		try (InputStream in = logistics.getAssets().open("logistics.html")) {
			assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("物流"));
		}
	}

	@Test
	public void aRefundRequestIsWithdrawn() {
		// The order list is opened from `ll_mall_vip_order`, and its activity is recovered from
		// the returned list's context so the refund tab can be clicked.
		MyOrderUI orders = (MyOrderUI) orders(R.id.ll_mall_vip_order).getContext();
		click(orders, R.id.rb_mall_my_order_refund);
		ListView refunds = page(orders);
		assertEquals("取消退款", text(row(refunds, 0), R.id.tv_order_fragment_item_1));
		row(refunds, 0).findViewById(R.id.tv_order_fragment_item_1).performClick();
		popup(R.id.tv_pop_order_confirm).performClick();
		// After the withdrawal is confirmed, the refund page drops to one row and order 4's status
		// becomes "20".
		until(() -> refunds.getAdapter().getCount() == 1);
		assertEquals("20", status("4"));
	}

	@Test
	public void aBoughtOrderIsDeleted() {
		click(vip, R.id.ll_myBought_goods);
		MyBoughtGoods bought = follow(vip);
		ListView list = (ListView) bought.findViewById(R.id.lv_store_body);
		loaded(list.getAdapter());
		// In the bought-goods list, the row's button deletes at once with a toast and no confirm
		// popup.
		assertEquals("删除成功", toast(() -> row(list, 0).findViewById(R.id.tv_order_fragment_item_1).performClick()));
		until(() -> list.getAdapter().getCount() == 0);
		assertEquals("deleted", status("3"));
	}
}
