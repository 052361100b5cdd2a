// Plain stand-in for the Easemob chat SDK's EMChatManager. There is no chat server: login accepts any non-empty
// user name and password, and this in-memory singleton keeps every user's conversations for the process, as the
// server would: sendMessage stores the message in the sender's conversation with the receiver and, unread, in the
// receiver's conversation with the sender; logout only forgets the user; reset() forgets all. Callbacks run
// synchronously on the calling thread; event listeners hear of each message sent.
package com.easemob.chat;

import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private static final EMChatManager INSTANCE = new EMChatManager();
    private final Map<String, Map<String, EMConversation>> conversations = new HashMap<String, Map<String, EMConversation>>();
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

    public synchronized void logout() { currentUser = null; }

    public synchronized void reset() { conversations.clear(); }

    public void sendMessage(EMMessage msg, EMCallBack cb) {
        if (msg == null || msg.getTo() == null || msg.getTo().length() == 0) {
            if (cb != null) cb.onError(-1, "消息或接收者为空");
            return;
        }
        synchronized (this) {
            msg.setFrom(currentUser);
            msg.setMsgTime(System.currentTimeMillis());
            getConversation(msg.getTo()).addMessage(msg);
            conversation(msg.getTo(), currentUser).receive(msg);
        }
        for (EMEventListener l : listeners) l.onEvent(new EMNotifierEvent(msg));
        if (cb != null) cb.onSuccess();
    }

    public void registerEventListener(EMEventListener listener) { listeners.add(listener); }

    /** The logged-in user's conversation with user, created on demand. */
    public synchronized EMConversation getConversation(String user) { return conversation(currentUser, user); }

    /** A copy of the logged-in user's conversations, keyed by partner, in creation order. */
    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<String, EMConversation>(of(currentUser));
    }

    private Map<String, EMConversation> of(String owner) {
        Map<String, EMConversation> m = conversations.get(owner);
        if (m == null) conversations.put(owner, m = new LinkedHashMap<String, EMConversation>());
        return m;
    }

    private EMConversation conversation(String owner, String user) {
        EMConversation c = of(owner).get(user);
        if (c == null) of(owner).put(user, c = new EMConversation(user));
        return c;
    }
}
