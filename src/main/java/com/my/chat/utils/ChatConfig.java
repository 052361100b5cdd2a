/*
 * Holds string key constants and two Universal Image Loader display option sets, both built once
 * in static initializers.
 */
package com.my.chat.utils;

import com.lidroid.mutils.utils.Utils;
import com.my.chat.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class ChatConfig {
	public static String NAME = "name", ICO = "ico", PLAYING = "playing", READ = "read", CHATINFOSET = "chatinfoset";

	/**
	 * Circular crop that shows ico_chat_info while loading, for empty URIs and on failure, and
	 * caches in memory and on disk.
	 */
	public static DisplayImageOptions optionsRound = new DisplayImageOptions.Builder().showStubImage(R.drawable.ico_chat_info)
			.showImageForEmptyUri(R.drawable.ico_chat_info).showImageOnFail(R.drawable.ico_chat_info).cacheInMemory(true).cacheOnDisk(true)
			.displayer(new CircleBitmapDisplayer()).build();

	/**
	 * Rounded corners whose radius is read from dm040 once, when the class is initialized, with
	 * the launcher icon as every placeholder.
	 */
	public static DisplayImageOptions options = new DisplayImageOptions.Builder().showStubImage(R.drawable.ic_launcher)
			.showImageForEmptyUri(R.drawable.ic_launcher).showImageOnFail(R.drawable.ic_launcher).cacheInMemory(true).cacheOnDisc(true)
			.displayer(new RoundedBitmapDisplayer(Utils.getUtils().getDimen(R.dimen.dm040))).build();
}
