package com.lidroid.mutils.network;

// Stand-in for MUtils' HttpBack (not served by any registry): result of MUtilsHttpUtils.send,
// always delivered on the main thread.

public interface HttpBack {

    void onSuccess(String body);

    void onFailure(String msg);
}
