// Plain stand-in for the Easemob chat SDK's EMEventListener: hears the chat manager's events.
package com.easemob;

public interface EMEventListener {
    void onEvent(EMNotifierEvent event);
}
