/*
 * Checks the version prompt shown on launch: the backend's edition record is set newer than or
 * equal to "1.0", the app starts through its splash, and the test looks for the download popup. A
 * user bean holding only a token is set as logged in before each launch.
 */
package com.elsanix.beauty;

import static com.elsanix.beauty.AppDriver.popup;
import static com.elsanix.beauty.AppDriver.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.elsanix.beauty.beans.UserBean;
import com.elsanix.beauty.ui.home.HomeUI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	@Before
	public void loggedIn() {
		AppDriver.server();
		UserBean user = new UserBean();
		user.setUserId("token-home");
		MyApplication.getInstance().setUserBean(user);
	}

	/**
	 * Puts the edition back to "1.0" after each test, so no newer version remains set for a later
	 * launch.
	 */
	@After
	public void currentVersion() {
		Backend.store().setEdition("no", "1.0");
	}

	/**
	 * Launches to the home screen and waits until the loading dialog of the first server answer
	 * closes.
	 */
	private static HomeUI homeAfterVersionCheck() {
		HomeUI home = AppDriver.launch();
		until(() -> !ShadowDialog.getLatestDialog().isShowing());
		return home;
	}

	@Test
	public void newerVersionOffersTheDownload() {
		Backend.store().setEdition("no", "1.1");
		HomeUI home = homeAfterVersionCheck();
		until(() -> popup() != null && popup().isShowing()); // the loading dialog is shared, so any answer may close it
		popup().getContentView().findViewById(R.id.tv_pop_version_confirm).performClick();
		Intent download = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		// The confirm button starts a view intent whose data is the edition's download URL.
		assertEquals(Backend.store().edition().getString("DownLoadUrl"), download.getDataString());
	}

	@Test
	public void sameVersionShowsNoPopup() {
		homeAfterVersionCheck();
		assertNull(popup());
	}
}
