package com.elsanix.beauty;

import static com.elsanix.beauty.AppDriver.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elsanix.beauty.beans.UserBean;
import com.elsanix.beauty.ui.home.HomeUI;
import com.elsanix.beauty.ui.mall.MallTabUI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Mall;

/**
 * Entering the mall from the home screen, and the helpers the other mall tests share.
 */
@RunWith(RobolectricTestRunner.class)
public class MallTest {

	static final String BUYER = AppDriver.TALENT, MERCHANT = AppDriver.BOSS;

	@Before
	public void seed() {
		AppDriver.server();
		Mall.reset();
	}

	/** Logs the app user in (created if new), starts at the launcher and goes HomeUI 商城 → 进入商城. */
	static MallTabUI enterMall(String phone) {
		HomeUI home = AppDriver.home(phone);
		AppDriver.click(home, R.id.ll_home_buy);
		AppDriver.click(home, R.id.btn_home_buy);
		until(() -> shadowOf(home).peekNextStartedActivity() != null);
		return AppDriver.follow(home);
	}

	/** Shows tab button's tab and opens its activity. */
	static <T extends Activity> T tab(MallTabUI mall, int button) {
		AppDriver.click(mall, button);
		return AppDriver.tab(mall);
	}

	/** The backend's answer to a mall call (query already URL-safe), as the app would get it. */
	static JSONObject get(String path, String query) {
		try {
			return JSON.parseObject(ActTest.get("http://mall-api.example:8080/tpp/Home/" + path + "?" + query));
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** View id of pager page i, once the page has its view. */
	static View page(ViewPager pager, int i, int id) {
		Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
		until(() -> page.getView() != null);
		return page.getView().findViewById(id);
	}

	static void loaded(Adapter adapter) {
		until(() -> adapter.getCount() > 0);
	}

	@Test
	public void theHomeTileOpensTheMallWhoseHomeShowsSaleAndHotGoods() {
		MallTabUI mall = enterMall(BUYER);
		assertEquals("10002", MyApplication.getInstance().getMallUserBean().getUserid());
		com.elsanix.beauty.ui.mall.home.HomeUI home = tab(mall, R.id.rb_tab_1);
		AdapterView<?> selling = (AdapterView<?>) home.findViewById(R.id.mgv_home_menu_Selling);
		loaded(selling.getAdapter());
		assertEquals(4, selling.getAdapter().getCount());
		ViewGroup hot = (ViewGroup) ((ViewGroup) home.findViewById(R.id.hs_home_fragment_detail)).getChildAt(0);
		until(() -> hot.getChildCount() > 0);
		hot.getChildAt(0).performClick();
		assertEquals("5", shadowOf(home).getNextStartedActivity().getStringExtra("goods_id"));
	}

	@Test
	public void theMallNeedsAKnownAppUser() {
		UserBean user = new UserBean();
		user.setUserId("token-unknown");
		MyApplication.getInstance().setUserBean(user);
		HomeUI home = AppDriver.launch();
		until(() -> !ShadowDialog.getLatestDialog().isShowing());
		AppDriver.click(home, R.id.ll_home_buy);
		AppDriver.click(home, R.id.btn_home_buy);
		assertEquals("请先登录", AppDriver.toast());
		assertNull(shadowOf(home).getNextStartedActivity());
	}
}
