package com.elsanix.beauty;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elsanix.beauty.beans.UserBean;
import com.elsanix.beauty.ui.GuideUI;
import com.elsanix.beauty.ui.engage.EngageUI;
import com.elsanix.beauty.ui.home.HomeUI;

import com.lidroid.mutils.MUtils;
import com.lidroid.mutils.network.MUtilsHttpUtils;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.Store;
import backend.Video;

/**
 * Does the host's part for tests and the start: runs the backend stand-in, opens the activities
 * that the app starts, waits for answers on the main looper and saves screenshots. Also the steps
 * that tests share: a fresh start on the home screen, reading and filling views, popups.
 */
public class AppDriver {

	/** The seed accounts: a boss (also a mall merchant) and a talent (also a mall buyer). */
	public static final String BOSS = "13800000001", TALENT = "13900000002";

	public static void server() {
		Backend.start();
	}

	/** A fresh start: backend at its seed, the account of phone (created if new) logged in, the app on the home screen. */
	public static HomeUI home(String phone) {
		EngageUI.bPos = EngageUI.dPos = 0;
		server();
		// Answers still on their way to an earlier test's screens land now, not on this test's login.
		quiet();
		if (Backend.store().user(phone) == null) {
			Backend.store().addUser(phone, "secret12");
		}
		MyApplication.getInstance().setUserBean(JSON.parseObject(Store.view(Backend.store().user(phone)).toJSONString(), UserBean.class));
		MUtils.getMUtils().setShared("phone", phone);
		HomeUI home = launch();
		until(() -> !ShadowDialog.getLatestDialog().isShowing());
		return home;
	}

	/** Lets the answers still on their way arrive, then puts the backend back to its seed. */
	public static void quiet() {
		settle();
		Backend.store().reset();
		Video.reset();
	}

	/** Starts the app at its launcher and returns the screen that the splash routes to. */
	public static <T extends Activity> T launch() {
		settle();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		Activity guide = Robolectric.buildActivity(GuideUI.class, main).setup().get();
		idleFor(Duration.ofMillis(2000));
		return follow(guide);
	}

	/** Creates, starts and resumes the activity that {@code from} started last. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T follow(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) {
			throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
		}
		return (T) open(intent);
	}

	/** Opens the activity of the tab host's current tab, as the device would inside the host. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T tab(TabActivity host) {
		TabHost.TabSpec spec = shadowOf(host.getTabHost()).getCurrentTabSpec();
		return (T) open(shadowOf(spec).getContentAsIntent());
	}

	public static Activity open(Intent intent) {
		try {
			Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			return Robolectric.buildActivity(cls, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	public static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void idleFor(Duration duration) {
		shadowOf(Looper.getMainLooper()).idleFor(duration);
	}

	/** Runs the main looper until the condition holds, as answers arrive from the server. */
	public static void until(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		idle();
	}

	/**
	 * Runs the main looper until no request is in flight and every answer has been handled, so
	 * that a screen has settled on what the server sent.
	 */
	public static void settle() {
		ThreadPoolExecutor http = ReflectionHelpers.getStaticField(MUtilsHttpUtils.class, "EXECUTOR");
		int quiet = 0;
		long end = System.currentTimeMillis() + 10000;
		while (quiet < 3) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("requests still running");
			}
			idle();
			quiet = http.getActiveCount() == 0 && http.getQueue().isEmpty() ? quiet + 1 : 0;
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Waits until a toast shows, and returns its text. */
	public static String toast() {
		until(() -> ShadowToast.getLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	/** The toast that action brings. */
	public static String toast(Runnable action) {
		ShadowToast.reset();
		action.run();
		return toast();
	}

	public static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	public static String text(Activity screen, int id) {
		return text(screen.getWindow().getDecorView(), id);
	}

	public static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	/** The row view of a list item (after the list's headers). */
	public static View row(ListView list, int index) {
		return list.getAdapter().getView(index + list.getHeaderViewsCount(), null, list);
	}

	/** The popup that showed last, or null. */
	public static PopupWindow popup() {
		return shadowOf(MyApplication.getInstance()).getLatestPopupWindow();
	}

	/** View id in the popup that shows last (null if none shows). */
	public static View popup(int id) {
		PopupWindow pop = popup();
		return pop != null && pop.isShowing() ? pop.getContentView().findViewById(id) : null;
	}

	public static void clickInPopup(int id) {
		popup().getContentView().findViewById(id).performClick();
		idle();
	}

	/** Installs an app that takes text shares, as a share needs one. */
	public static void shareApp(Activity screen) {
		ResolveInfo app = new ResolveInfo();
		app.activityInfo = new ActivityInfo();
		app.activityInfo.packageName = "com.tencent.mm";
		app.activityInfo.name = "ShareActivity";
		shadowOf(screen.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), app);
	}

	public static void screenshot(Activity activity, String name) throws Exception {
		View root = activity.getWindow().getDecorView();
		int w = root.getWidth() > 0 ? root.getWidth() : 480, h = root.getHeight() > 0 ? root.getHeight() : 800;
		if (root.getWidth() == 0) {
			root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
			root.layout(0, 0, w, h);
		}
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
