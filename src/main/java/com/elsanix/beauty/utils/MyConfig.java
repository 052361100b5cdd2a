package com.elsanix.beauty.utils;

import com.elsanix.beauty.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

/**
 * Shared image options: avatars are shown round, with the user placeholder while loading, for an
 * empty address and on failure.
 */
public class MyConfig {

	public static DisplayImageOptions optionsRound = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ico_user)
			.showImageForEmptyUri(R.drawable.ico_user).showImageOnFail(R.drawable.ico_user).cacheInMemory(true).cacheOnDisk(true)
			.displayer(new CircleBitmapDisplayer()).build();
}
