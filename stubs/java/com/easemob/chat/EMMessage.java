// Plain stand-in for the Easemob chat SDK's EMMessage: an in-memory message (type, sender, receiver, time,
// one body). Nothing is transmitted.
package com.easemob.chat;

public class EMMessage {
    public enum Type { TXT, IMAGE, VOICE }

    private final Type type;
    private volatile String to, from;
    private volatile long msgTime = System.currentTimeMillis();
    private volatile MessageBody body;

    private EMMessage(Type type) { this.type = type; }

    public static EMMessage createSendMessage(Type type) { return new EMMessage(type); }

    public void setReceipt(String to) { this.to = to; }

    public String getTo() { return to; }

    public String getFrom() { return from; }

    void setFrom(String from) { this.from = from; }

    public long getMsgTime() { return msgTime; }

    void setMsgTime(long msgTime) { this.msgTime = msgTime; }

    public Type getType() { return type; }

    public void addBody(MessageBody body) { this.body = body; }

    public MessageBody getBody() { return body; }
}
