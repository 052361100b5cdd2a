package com.elsanix.beauty;

import static com.elsanix.beauty.AppDriver.click;
import static com.elsanix.beauty.AppDriver.follow;
import static com.elsanix.beauty.AppDriver.until;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elsanix.beauty.beans.UserBean;
import com.elsanix.beauty.ui.TabUI;
import com.elsanix.beauty.ui.engage.EngageUI;
import com.elsanix.beauty.ui.home.HomeUI;
import com.lidroid.mutils.MUtils;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.net.URLEncoder;

import backend.Backend;
import backend.Store;
import backend.Video;

/** Shared steps of the recruitment tests: from the launcher to the 招聘 and 我的 tabs. */
class RecruitTest {

	static final String BOSS = ActTest.BOSS, TALENT = ActTest.TALENT, NEW = "13600000009";

	/** A fresh start: backend, account (created if new) logged in, the app on the home screen. */
	static HomeUI home(String phone) {
		EngageUI.bPos = EngageUI.dPos = 0;
		AppDriver.server();
		// Answers still on their way to an earlier test's screens land now, not on this test's login.
		quiet();
		Backend.store().reset();
		Video.reset();
		if (Backend.store().user(phone) == null) {
			Backend.store().addUser(phone, "secret12");
		}
		MyApplication.getInstance().setUserBean(JSON.parseObject(Store.view(Backend.store().user(phone)).toJSONString(), UserBean.class));
		MUtils.getMUtils().setShared("phone", phone);
		HomeUI home = AppDriver.launch();
		until(() -> !ShadowDialog.getLatestDialog().isShowing());
		return home;
	}

	/** Home → 老板 or 达人 → the tab host. */
	static TabUI tabs(String phone, boolean boss) {
		HomeUI home = home(phone);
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

	/** Waits until a progress dialog is gone (the screen's requests have answered). */
	static void settle() {
		until(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
	}

	/**
	 * Lets answers still on their way arrive and puts the backend back to its seed (run after each
	 * test, so nothing of it reaches the next one).
	 */
	static void quiet() {
		AppDriver.idleFor(Duration.ofMillis(300));
		try {
			Thread.sleep(300);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		AppDriver.idle();
		Backend.store().reset();
		Video.reset();
	}

	/** Waits until the view shows the text (answers arrive in their own time). */
	static void shows(Activity screen, int id, String text) {
		until(() -> ((TextView) screen.findViewById(id)).getText().toString().equals(text));
	}

	/** Clicks and waits for the answers. */
	static void tap(Activity screen, int id) {
		click(screen, id);
		settle();
	}

	/** The row view of a list item (the list is laid out first). */
	static View row(ListView list, int index) {
		ListAdapter adapter = list.getAdapter();
		return adapter.getView(index + list.getHeaderViewsCount(), null, list);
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
