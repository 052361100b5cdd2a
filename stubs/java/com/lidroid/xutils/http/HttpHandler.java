package com.lidroid.xutils.http;

// Stand-in for xUtils 2's HttpHandler (not served by any registry): the handle of a request
// started by MUtilsHttpUtils.send; nothing in the app keeps or cancels it, so it has no members.

public class HttpHandler<T> {
}
