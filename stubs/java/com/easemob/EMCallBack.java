// Plain stand-in for the Easemob chat SDK's EMCallBack: the result callback of the stand-in chat calls.
package com.easemob;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String message);
}
