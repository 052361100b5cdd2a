/*
 * Checks where the launcher's splash goes next: to ChoiceUI when no user is stored, and to HomeUI
 * once a user with a userId is set.
 */
package com.elsanix.beauty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.elsanix.beauty.beans.UserBean;
import com.elsanix.beauty.ui.GuideUI;
import com.elsanix.beauty.ui.home.HomeUI;
import com.elsanix.beauty.ui.login.ChoiceUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashOpensChoiceWhenNobodyIsLoggedIn() {
		GuideUI guide = Robolectric.buildActivity(GuideUI.class).setup().get();
		// Idling 1900 ms, then 100 ms more, pins the splash delay between the two: the splash is
		// still open at 1900 ms and has moved on by 2000 ms.
		AppDriver.idleFor(Duration.ofMillis(1900));
		assertTrue(!guide.isFinishing());
		AppDriver.idleFor(Duration.ofMillis(100));
		Activity next = AppDriver.follow(guide);
		assertEquals(ChoiceUI.class, next.getClass());
		assertTrue(guide.isFinishing());
	}

	@Test
	public void splashOpensHomeAfterALogin() {
		UserBean user = new UserBean();
		user.setUserId("token-1");
		// The stored user has to be in place before launch, because the splash decides its next
		// screen from it.
		MyApplication.getInstance().setUserBean(user);
		AppDriver.server();
		assertEquals(HomeUI.class, AppDriver.launch().getClass());
	}
}
