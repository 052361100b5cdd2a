/*
 * Covers the member centre apart from orders. Each test enters the mall as a chosen user through
 * `vip` and drives one feature: the address list and form with its region popups, collected shops
 * and goods, a merchant application through a WebView link and its review, the merchant centre's
 * order lists, and feedback with and without a photo. The last test edits the name on another app
 * tab and checks the member centre again. Backend state comes from `Mall.reset` in `seed`, and
 * some tests also read it (`Mall.feedback`) or change it mid-test (`Mall.review`). The shared
 * helpers `vip`, `addresses` and `region` each return or act only once their view has loaded.
 */
package com.elsanix.beauty;

import static com.elsanix.beauty.AppDriver.click;
import static com.elsanix.beauty.AppDriver.follow;
import static com.elsanix.beauty.AppDriver.popup;
import static com.elsanix.beauty.AppDriver.row;
import static com.elsanix.beauty.AppDriver.text;
import static com.elsanix.beauty.AppDriver.toast;
import static com.elsanix.beauty.AppDriver.type;
import static com.elsanix.beauty.AppDriver.until;
import static com.elsanix.beauty.MallTest.enterMall;
import static com.elsanix.beauty.MallTest.loaded;
import static com.elsanix.beauty.MallTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.elsanix.beauty.ui.mall.MallTabUI;
import com.elsanix.beauty.ui.mall.myvip.Complete;
import com.elsanix.beauty.ui.mall.myvip.HelpAndFeedBack;
import com.elsanix.beauty.ui.mall.myvip.MagaAddressSetting;
import com.elsanix.beauty.ui.mall.myvip.ManageAddress;
import com.elsanix.beauty.ui.mall.myvip.MyCollection;
import com.elsanix.beauty.ui.mall.myvip.MyIsMerchants;
import com.elsanix.beauty.ui.mall.myvip.MyVipUI;
import com.elsanix.beauty.ui.mall.myvip.ReViewTwoUI;
import com.elsanix.beauty.ui.mall.myvip.ReviewUI;
import com.elsanix.beauty.ui.mall.myvip.ToBeShipped;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import backend.Backend;
import backend.Mall;

/**
 * The member centre besides orders: addresses, collections, settling in as a merchant, the
 * merchant centre and feedback.
 */
@RunWith(RobolectricTestRunner.class)
public class MallVipTest {

	/**
	 * Runs before every test, so each test's addresses, collections, feedback and applications
	 * start from the reset backend.
	 */
	@Before
	public void seed() {
		AppDriver.server();
		Mall.reset();
	}

	/** The member centre tab of phone's user, once its profile has loaded. */
	private static MyVipUI vip(String phone) {
		MyVipUI vip = tab(enterMall(phone), R.id.rb_tab_4);
		// The name is empty until the profile loads. Waiting here keeps later clicks from acting
		// on a member centre without its data.
		until(() -> !text(vip, R.id.tv_mall_vip_name).isEmpty());
		return vip;
	}

	private static ListView addresses(MyVipUI vip, int count) {
		click(vip, R.id.ll_maga_address);
		ListView list = (ListView) ((ManageAddress) follow(vip)).findViewById(R.id.lv_vip_manage_address);
		// Waits for exactly `count` rows rather than for any rows. When the list is reopened after
		// a save with `count` 2, this holds the test until the new address is listed.
		until(() -> list.getAdapter().getCount() == count);
		return list;
	}

	/** Picks region name in the popup that row opens. */
	private static void region(Activity form, int row, String name) {
		click(form, row);
		until(() -> popup(R.id.gv_pop_address) != null);
		AdapterView<?> grid = (AdapterView<?>) popup(R.id.gv_pop_address);
		loaded(grid.getAdapter());
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			// Cell text is read through `MallBrowseTest.text` by position and view id.
			if (MallBrowseTest.text(grid, i, R.id.tv_vip_mall_address_item).equals(name)) {
				grid.performItemClick(null, i, i);
				return;
			}
		}
		throw new AssertionError(name);
	}

	@Test
	public void anAddressIsAddedWithItsRegionAndMadeTheDefault() {
		MyVipUI vip = vip(MallTest.BUYER);
		ListView list = addresses(vip, 1);
		// Both the click and the `follow` go through the address list's own activity, taken from
		// the list's context.
		click((Activity) list.getContext(), R.id.tv_vip_manage_address_add);
		MagaAddressSetting form = follow((Activity) list.getContext());
		type(form, R.id.et_vip_manage_address_name, "王五");
		type(form, R.id.et_vip_manage_address_phone, "13700000001");
		type(form, R.id.et_vip_manage_address_address, "南山路1号");
		region(form, R.id.rl_vip_manage_address_provice, "广东");
		region(form, R.id.rl_vip_manage_address_city, "深圳市");
		region(form, R.id.rl_vip_manage_address_area, "南山区");
		click(form, R.id.ll_right);
		// The form finishing is taken as the sign that the save went through.
		until(form::isFinishing);
		ListView again = addresses(vip, 2);
		// The new address is row 1. Its text joins province, city and area with two spaces and
		// appends the detail directly after the area.
		assertEquals("收货地址：广东  深圳市  南山区南山路1号", text(row(again, 1), R.id.tv_vip_manage_address_item_address));
		// The row's `shopcar_cb` makes this address the default, which shows its default marker.
		row(again, 1).findViewById(R.id.shopcar_cb).performClick();
		until(() -> row(again, 1).findViewById(R.id.tv_moren).getVisibility() == View.VISIBLE);
	}

	@Test
	public void anEditKeepsTheRegionAndABadPhoneIsRefused() {
		MyVipUI vip = vip(MallTest.BUYER);
		ListView list = addresses(vip, 1);
		list.performItemClick(null, 0, 0);
		MagaAddressSetting form = follow((Activity) list.getContext());
		type(form, R.id.et_vip_manage_address_phone, "1390000");
		// A seven-digit phone is refused with the format toast before anything is saved.
		assertEquals("手机号格式错误", toast(() -> click(form, R.id.ll_right)));
		type(form, R.id.et_vip_manage_address_phone, "13900000002");
		type(form, R.id.et_vip_manage_address_address, "天河路200号");
		click(form, R.id.ll_right);
		until(form::isFinishing);
		// Only phone and detail were changed, so the saved row keeps the seeded address's
		// province, city and area.
		assertEquals("收货地址：广东  广州市  天河区天河路200号", text(row(addresses(vip, 1), 0), R.id.tv_vip_manage_address_item_address));
	}

	@Test
	public void anEditThatPicksAProvinceNeedsTheCityAndArea() {
		ListView list = addresses(vip(MallTest.BUYER), 1);
		list.performItemClick(null, 0, 0);
		MagaAddressSetting form = follow((Activity) list.getContext());
		region(form, R.id.rl_vip_manage_address_provice, "广东");
		// After a new province is chosen, saving asks for a city, and the form stays open.
		assertEquals("请选择城市", toast(() -> click(form, R.id.ll_right)));
		assertFalse(form.isFinishing());
	}

	@Test
	public void collectedShopsAndGoodsAreListedAndForgotten() {
		MyVipUI vip = vip(MallTest.BUYER);
		click(vip, R.id.ll_vip_mycollection);
		MyCollection collection = follow(vip);
		ViewPager pages = (ViewPager) collection.findViewById(R.id.vPager);
		// Page 0 of the pager holds the collected shops and page 1 the collected goods, each
		// waited on through `MallTest.page`.
		ListView shops = (ListView) MallTest.page(pages, 0, R.id.lv_store_dianpu);
		ListView goods = (ListView) MallTest.page(pages, 1, R.id.lv_store_body);
		loaded(shops.getAdapter());
		loaded(goods.getAdapter());
		assertEquals("多功能美容仪", text(row(goods, 0), R.id.tv_shop_collect_item_title));
		assertEquals("纤手美甲", text(row(shops, 0), R.id.tv_baby_collect_item_name));
		// Deleting the only collected shop shows a toast, and the shop list then empties.
		assertEquals("删除成功", toast(() -> row(shops, 0).findViewById(R.id.tv_baby_collect_item_delete).performClick()));
		until(() -> shops.getAdapter().getCount() == 0);
	}

	@Test
	public void aSettleInApplicationIsReviewedAndAfterARejectionMadeAgain() throws Exception {
		// Uses a phone that the test expects to have no merchant status yet, so the entry opens
		// the application page.
		MyVipUI vip = vip("13700008888");
		click(vip, R.id.vip_merchants_settled);
		ReviewUI review = follow(vip);
		WebView page = (WebView) review.findViewById(R.id.wv_review);
		until(() -> shadowOf(page).getLastLoadedUrl() != null);
		// Fetches the HTML of the URL the WebView loaded and cuts out the `href` of the link whose
		// text follows it. The link is then resolved against the page URL and handed to the
		// WebView client as if tapped, which opens the form.
		String url = shadowOf(page).getLastLoadedUrl(), link = ActTest.get(url).replaceAll("(?s).*<a href=\"([^\"]*)\">我要入驻.*", "$1");
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, new java.net.URL(new java.net.URL(url), link).toString());
		ReViewTwoUI form = follow(review);
		type(form, R.id.et_review_two_address, "深圳市南山区");
		type(form, R.id.et_review_two_alipay, "shop@example.com");
		type(form, R.id.et_review_two_name, "美丽工作室");
		type(form, R.id.et_review_two_phone, "13700008888");
		// Submitting shows the waiting-for-review toast.
		assertEquals("提交成功，请等待审核~", toast(() -> click(form, R.id.bt_review_two_submit)));
		click(vip, R.id.vip_merchants_settled);
		ReviewUI pending = follow(vip);
		// Opening the entry again shows the page titled as under review.
		until(() -> text(pending, R.id.title).equals("审核中"));
		// Marks this user's application in the backend with result "0" and a reason text.
		Mall.review(Backend.store().user("13700008888").getString("userno"), "0", "营业执照不清晰");
		click(vip, R.id.vip_merchants_settled);
		ReviewUI rejected = follow(vip);
		until(() -> popup(R.id.tv_pop_review_defeat_go) != null);
		// After that, the entry opens a page titled as a failed review, and its popup shows the
		// same reason text.
		assertEquals("审核失败", text(rejected, R.id.title));
		assertEquals("营业执照不清晰", text(popup(R.id.tv_pop_review_defeat_context), R.id.tv_pop_review_defeat_context));
		popup(R.id.tv_pop_review_defeat_go).performClick();
		// The popup's go button starts the application form again.
		assertEquals(ReViewTwoUI.class.getName(), shadowOf(rejected).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theMerchantCentreShowsTodayAndHandlesItsOrders() {
		MyVipUI vip = vip(MallTest.MERCHANT);
		click(vip, R.id.vip_merchants_settled);
		MyIsMerchants shop = follow(vip);
		// For the seeded merchant, the centre waits for a day's order count of 1 and shows "1588."
		// in its first price field.
		until(() -> text(shop, R.id.tv_vip_mismerchants_order).equals("1"));
		assertEquals("1588.", text(shop, R.id.tv_vip_myismerchants_price_1));
		click(shop, R.id.tv_vip_merchants_dfh);
		ListView toShip = (ListView) ((ToBeShipped) follow(shop)).findViewById(R.id.mlv_merchants_tobeShipped);
		loaded(toShip.getAdapter());
		assertEquals("待发货", text(row(toShip, 0), R.id.tv_merchants_tobeship_item_state));
		// The completed-orders page uses the same list id as the to-be-shipped page.
		click(shop, R.id.tv_vip_merchants_complete);
		ListView done = (ListView) ((Complete) follow(shop)).findViewById(R.id.mlv_merchants_tobeShipped);
		loaded(done.getAdapter());
		// Deleting the only completed order empties that list.
		row(done, 0).findViewById(R.id.tv_merchants_complete_item_delete).performClick();
		until(() -> done.getAdapter().getCount() == 0);
		click(shop, R.id.tv_vip_myismerchants_backmall);
		// The back-to-mall button starts `MallTabUI`.
		assertEquals(MallTabUI.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theBuyerIsDialledFromTheMerchantsOrderLists() {
		MyVipUI vip = vip(MallTest.MERCHANT);
		click(vip, R.id.vip_merchants_settled);
		MyIsMerchants shop = follow(vip);
		// Three entries are checked, two of which open the to-be-shipped list. For each, the first
		// row's button must start an intent dialling the same buyer number.
		for (int list : new int[] {R.id.ll_vip_merchants_dfh, R.id.tv_vip_merchants_dfh, R.id.tv_vip_merchants_tksh}) {
			click(shop, list);
			Activity orders = follow(shop);
			ListView lv = (ListView) orders.findViewById(R.id.mlv_merchants_tobeShipped);
			loaded(lv.getAdapter());
			row(lv, 0).findViewById(R.id.tv_merchants_tobe_take).performClick();
			// `peek` waits without taking the intent, so `getNextStartedActivity` below still
			// finds it.
			until(() -> shadowOf(orders).peekNextStartedActivity() != null);
			assertEquals("tel:13900000002", shadowOf(orders).getNextStartedActivity().getDataString());
		}
	}

	@Test
	public void feedbackTextIsSentWithoutAPhoto() {
		MyVipUI vip = vip(MallTest.BUYER);
		click(vip, R.id.jianyiOrFankui);
		HelpAndFeedBack help = follow(vip);
		type(help, R.id.et_hafb_context, "希望增加夜间配送");
		assertEquals("提交成功", toast(() -> click(help, R.id.submit)));
		// The backend keeps submitted feedback in `Mall.feedback`, and the sent text is stored
		// under `context`.
		assertEquals("希望增加夜间配送", Mall.feedback.getJSONObject(0).getString("context"));
	}

	@Test
	public void feedbackUploadsThePickedPhotoAndTheHotlineIsCalled() throws IOException {
		MyVipUI vip = vip(MallTest.BUYER);
		click(vip, R.id.jianyiOrFankui);
		HelpAndFeedBack help = follow(vip);
		AdapterView<?> photos = (AdapterView<?>) help.findViewById(R.id.gridView);
		// Clicking the grid's first cell starts the picker. The result is then returned through
		// the shadow with a `select_result` list holding one temp file's path.
		photos.performItemClick(null, 0, 0);
		File photo = File.createTempFile("feedback", ".jpg");
		Intent picked = new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(photo.getPath())));
		shadowOf(help).receiveResult(shadowOf(help).getNextStartedActivity(), Activity.RESULT_OK, picked);
		// After the pick, the grid has two cells.
		assertEquals(2, photos.getAdapter().getCount());
		type(help, R.id.et_hafb_context, "图片看不清");
		assertEquals("提交成功", toast(() -> click(help, R.id.submit)));
		// With a photo picked, the stored feedback has an `img` value.
		assertNotNull(Mall.feedback.getJSONObject(0).getString("img"));
		click(help, R.id.shoppingPhone);
		// The hotline button shows a dialog, and its call button starts an `ACTION_CALL` intent
		// for the hotline number.
		ShadowDialog.getLatestDialog().findViewById(R.id.call_phone).performClick();
		Intent call = shadowOf(help).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:010-8888888", call.getDataString());
	}

	@Test
	public void aNameChangedInTheMemberCentreShowsInTheMall() {
		// Enters the mall by hand rather than through `enterMall`, so the `HomeUI` stays at hand
		// for opening another tab later.
		com.elsanix.beauty.ui.home.HomeUI home = AppDriver.home(MallTest.BUYER);
		click(home, R.id.ll_home_buy);
		click(home, R.id.btn_home_buy);
		until(() -> shadowOf(home).peekNextStartedActivity() != null);
		MyVipUI vip = tab((MallTabUI) follow(home), R.id.rb_tab_4);
		// The name is changed through the `RecruitTest` helpers on tab 5 of the activity started
		// from this entry.
		click(home, R.id.ll_home_daren);
		RecruitTest.edit(RecruitTest.info(RecruitTest.tab(follow(home), R.id.rb_tab_5)), R.id.tv_vip_daren_info_name, "周小美");
		// The member centre is resumed, and the test waits until it shows the new name.
		RecruitTest.resume(vip);
		until(() -> text(vip, R.id.tv_mall_vip_name).equals("周小美"));
	}
}
