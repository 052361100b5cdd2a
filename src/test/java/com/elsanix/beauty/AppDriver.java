package com.elsanix.beauty;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TabHost;

import com.elsanix.beauty.ui.GuideUI;

import com.lidroid.mutils.network.MUtilsHttpUtils;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import backend.Backend;

/**
 * Does the host's part for tests and the start: runs the backend stand-in, opens the activities
 * that the app starts, waits for answers on the main looper and saves screenshots.
 */
public class AppDriver {

	public static void server() {
		Backend.start();
	}

	/** Starts the app at its launcher and returns the screen that the splash routes to. */
	@SuppressWarnings("unchecked")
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
