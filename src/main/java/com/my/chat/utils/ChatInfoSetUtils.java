/*
 * Keeps one map of every partner's chat settings, loaded once from shared storage as JSON. Beans
 * handed out by getBean are the map's own objects, so changes to them are written only when save
 * serializes the whole map back.
 */
package com.my.chat.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.lidroid.mutils.MUtils;
import com.my.chat.beans.ChatInfoSetBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 聊天设置 of every partner, kept under ChatConfig.CHATINFOSET.
 */
public class ChatInfoSetUtils {

	private static ChatInfoSetUtils chatInfoSetUtils;

	public static ChatInfoSetUtils getChatInfoSetUtils() {
		if (chatInfoSetUtils == null) {
			chatInfoSetUtils = new ChatInfoSetUtils();
		}
		return chatInfoSetUtils;
	}

	private Map<String, ChatInfoSetBean> map;

	private ChatInfoSetUtils() {
		String json = MUtils.getMUtils().getShared(ChatConfig.CHATINFOSET);
		// A missing or empty stored value starts an empty map, and otherwise the JSON is read back
		// into partner to settings.
		map = TextUtils.isEmpty(json) ? new HashMap<String, ChatInfoSetBean>()
				: JSONObject.parseObject(json, new TypeReference<HashMap<String, ChatInfoSetBean>>() {
				});
	}

	/**
	 * The partner's settings; a partner without any gets new ones, kept by the next save().
	 */
	public ChatInfoSetBean getBean(String user) {
		// An unknown partner gets default settings added to the map right away, so a repeat call
		// returns the same object.
		ChatInfoSetBean bean = map.get(user);
		if (bean == null) {
			bean = new ChatInfoSetBean();
			map.put(user, bean);
		}
		return bean;
	}

	public void save() {
		MUtils.getMUtils().setShared(ChatConfig.CHATINFOSET, JSONObject.toJSONString(map));
	}
}
