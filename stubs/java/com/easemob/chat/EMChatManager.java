// Plain stand-in for the Easemob chat SDK's EMChatManager. There is no chat server: login accepts any non-empty
// user name and password, sendMessage only stores the message in the receiver's conversation, and all state
// lives in this in-memory singleton (logout forgets the user and the conversations). Callbacks run
// synchronously on the calling thread; event listeners hear of each stored message (only sent ones: nothing
// is ever received).
package com.easemob.chat;

import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private static final EMChatManager INSTANCE = new EMChatManager();
    private final Map<String, EMConversation> conversations = new LinkedHashMap<String, EMConversation>();
    private final List<EMEventListener> listeners = new CopyOnWriteArrayList<EMEventListener>();
    private String currentUser;

    private EMChatManager() {}

    public static EMChatManager getInstance() { return INSTANCE; }

    public void login(String user, String pwd, EMCallBack cb) {
        boolean ok = user != null && user.length() > 0 && pwd != null && pwd.length() > 0;
        if (ok) synchronized (this) { currentUser = user; }
        if (cb == null) return;
        if (ok) cb.onSuccess(); else cb.onError(-1, "用户名或密码为空");
    }

    public synchronized void logout() { currentUser = null; conversations.clear(); }

    public void sendMessage(EMMessage msg, EMCallBack cb) {
        if (msg == null || msg.getTo() == null || msg.getTo().length() == 0) {
            if (cb != null) cb.onError(-1, "消息或接收者为空");
            return;
        }
        synchronized (this) {
            msg.setFrom(currentUser);
            msg.setMsgTime(System.currentTimeMillis());
            getConversation(msg.getTo()).addMessage(msg);
        }
        for (EMEventListener l : listeners) l.onEvent(new EMNotifierEvent(msg));
        if (cb != null) cb.onSuccess();
    }

    public void registerEventListener(EMEventListener listener) { listeners.add(listener); }

    /** Created on demand. */
    public synchronized EMConversation getConversation(String user) {
        EMConversation c = conversations.get(user);
        if (c == null) conversations.put(user, c = new EMConversation(user));
        return c;
    }

    /** A copy, keyed by user name, in creation order. */
    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<String, EMConversation>(conversations);
    }
}
