package com.elsanix.beauty;

import static com.elsanix.beauty.AppDriver.click;
import static com.elsanix.beauty.AppDriver.follow;
import static com.elsanix.beauty.AppDriver.settle;
import static com.elsanix.beauty.AppDriver.type;
import static com.elsanix.beauty.AppDriver.until;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elsanix.beauty.ui.TabUI;
import com.elsanix.beauty.ui.home.HomeUI;
import com.elsanix.beauty.ui.vip.VipUI;
import com.elsanix.beauty.ui.vip.info.VipInfoSetUI;

import org.junit.After;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.net.URLEncoder;

import backend.Backend;

/**
 * Shared steps of the recruitment tests: from the launcher to the 招聘 and 我的 tabs. After each
 * test the backend goes back to its seed, so nothing of it reaches the next one.
 */
abstract class RecruitTest {

	static final String NEW = "13600000009";

	@After
	public void backToTheSeed() {
		AppDriver.quiet();
	}

	/** Home → 老板 or 达人 → the tab host. */
	static TabUI tabs(String phone, boolean boss) {
		HomeUI home = AppDriver.home(phone);
		click(home, boss ? R.id.ll_home_boss : R.id.ll_home_daren);
		return follow(home);
	}

	/** The activity of a tab of the host. */
	static <T extends Activity> T tab(TabUI tabs, int button) {
		((RadioGroup) tabs.findViewById(R.id.rg_tab)).check(button);
		return AppDriver.tab(tabs);
	}

	/** 我的 of the role. */
	static <T extends Activity> T vip(String phone, boolean boss) {
		return tab(tabs(phone, boss), R.id.rb_tab_5);
	}

	/** 我的 → the role's profile, once loaded. */
	static <T extends Activity> T info(VipUI vip) {
		click(vip, R.id.ll_vip_data);
		T info = follow(vip);
		settle();
		return info;
	}

	/** Opens a text editor from the row, types and saves; the result goes back to the screen. */
	static void edit(Activity screen, int row, String text) {
		click(screen, row);
		VipInfoSetUI set = follow(screen);
		type(set, R.id.et_vip_info_set, text);
		click(set, R.id.tv_right);
		result(screen, set);
	}

	/** Calls the backend as the app does; returns the envelope (success, errorMsg, data). */
	static JSONObject call(String name, String... kv) throws Exception {
		StringBuilder url = new StringBuilder("http://api.test.app.example/" + name + "?");
		for (int i = 0; i < kv.length; i += 2) {
			url.append(URLEncoder.encode(kv[i], "UTF-8")).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8")).append('&');
		}
		return JSON.parseObject(ActTest.get(url.toString()));
	}

	/** Image files as the picker would return them. */
	static ArrayList<String> photos(int n) {
		ArrayList<String> paths = new ArrayList<>();
		for (int i = 0; i < n; i++) {
			File file = new File(MyApplication.getInstance().getCacheDir(), "photo" + i + ".png");
			try (FileOutputStream out = new FileOutputStream(file)) {
				Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
			} catch (IOException e) {
				throw new AssertionError(e);
			}
			paths.add(file.getAbsolutePath());
		}
		return paths;
	}

	/** The user record on the backend. */
	static JSONObject user(String phone) {
		return Backend.store().user(phone);
	}

	/** Waits until the view shows the text (answers arrive in their own time). */
	static void shows(Activity screen, int id, String text) {
		until(() -> AppDriver.text(screen, id).equals(text));
	}

	/** Clicks and waits for the answers. */
	static void tap(Activity screen, int id) {
		click(screen, id);
		settle();
	}

	/** Delivers the finished screen's result to the one that started it, which shows again, as on the device. */
	static void result(Activity from, Activity started) {
		shadowOf(from).receiveResult(started.getIntent(), shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
		settle();
		resume(from);
	}

	/** The screen shows again (onResume), e.g. after the one it opened is closed. */
	static void resume(Activity screen) {
		try {
			Method onResume = Activity.class.getDeclaredMethod("onResume");
			onResume.setAccessible(true);
			onResume.invoke(screen);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		settle();
	}
}
