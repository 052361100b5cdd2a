package com.lidroid.xutils.http;

// Stand-in for xUtils 2's HttpHandler (not served by any registry): the handle of a request
// started by MUtilsHttpUtils.send.

import java.util.concurrent.Future;

public class HttpHandler<T> {

    private final Future<?> future;

    public HttpHandler(Future<?> future) {
        this.future = future;
    }

    /** Interrupts the request; its callback is skipped unless it was already posted. */
    public void cancel() {
        future.cancel(true);
    }
}
