package com.elsanix.beauty;

import android.app.Activity;

import com.elsanix.beauty.ui.GuideUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/**
 * Starts the app as a phone would: the backend stand-in, then the launcher activity, which routes
 * after its splash. Each screen reached is saved to target/screens and its name printed.
 * Run with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		AppDriver.server();
		Activity screen = Robolectric.buildActivity(GuideUI.class).setup().get();
		show(screen);
		AppDriver.idleFor(Duration.ofMillis(2000));
		show(AppDriver.follow(screen));
	}

	private static void show(Activity screen) throws Exception {
		String name = screen.getClass().getSimpleName();
		AppDriver.screenshot(screen, name);
		System.out.println("screen: " + name);
	}
}
