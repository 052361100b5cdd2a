package com.lidroid.xutils.http.client;

// Stand-in for xUtils 2's HttpRequest (not served by any registry): only holds the HttpMethod enum,
// with the one method the app names.

public class HttpRequest {

    public enum HttpMethod {
        GET
    }
}
