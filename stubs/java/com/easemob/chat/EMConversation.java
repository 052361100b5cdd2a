// Plain stand-in for the Easemob chat SDK's EMConversation: an in-memory list of the messages exchanged with
// one user, oldest first; the messages received from that user are unread until markAllMessagesAsRead.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    private final String userName;
    private final List<EMMessage> messages = new ArrayList<EMMessage>();
    private int unread;

    EMConversation(String userName) { this.userName = userName; }

    public String getUserName() { return userName; }

    public synchronized void addMessage(EMMessage msg) { if (msg != null) messages.add(msg); }

    /** A message from the user: kept unread. */
    synchronized void receive(EMMessage msg) { messages.add(msg); unread++; }

    /** A copy, oldest first. */
    public synchronized List<EMMessage> getAllMessages() { return new ArrayList<EMMessage>(messages); }

    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public synchronized int getUnreadMsgCount() { return unread; }

    public synchronized void markAllMessagesAsRead() { unread = 0; }
}
