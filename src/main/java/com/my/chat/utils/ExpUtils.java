package com.my.chat.utils;

import android.app.Application;

import com.lidroid.mutils.MUtils;
import com.my.chat.beans.ExpBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 表情: the token written in a message, e.g. "[expression00]", mapped to the expression drawable of
 * that name (expression00 to expression90, those the app has).
 */
public class ExpUtils {

	private static ExpUtils expUtils;

	public static ExpUtils getExpUtils() {
		if (expUtils == null) {
			expUtils = new ExpUtils();
		}
		return expUtils;
	}

	private Map<String, ExpBean> map = new HashMap<String, ExpBean>();

	private ExpUtils() {
		Application app = MUtils.getMUtils().getApplication();
		for (int i = 0; i <= 90; i++) {
			String name = String.format("expression%02d", i);
			int drawable = app.getResources().getIdentifier(name, "drawable", app.getPackageName());
			if (drawable != 0) {
				map.put("[" + name + "]", new ExpBean(drawable));
			}
		}
	}

	public Map<String, ExpBean> getMap() {
		return map;
	}
}
