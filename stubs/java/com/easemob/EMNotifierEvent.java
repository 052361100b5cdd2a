// Plain stand-in for the Easemob chat SDK's EMNotifierEvent: an event of the chat manager; its data is the message.
package com.easemob;

public class EMNotifierEvent {
    private final Object data;

    public EMNotifierEvent(Object data) { this.data = data; }

    public Object getData() { return data; }
}
