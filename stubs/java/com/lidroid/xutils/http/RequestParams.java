package com.lidroid.xutils.http;

// Stand-in for xUtils 2's RequestParams (not served by any registry): query-string and body
// parameters in insertion order; body values are Strings or Files.

import java.io.File;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RequestParams {

    private final List<Map.Entry<String, String>> queryParams = new ArrayList<>();
    private final List<Map.Entry<String, Object>> bodyParams = new ArrayList<>();

    public void addQueryStringParameter(String name, String value) {
        queryParams.add(new SimpleEntry<>(name, value));
    }

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new SimpleEntry<>(name, value));
    }

    public void addBodyParameter(String name, File file) {
        bodyParams.add(new SimpleEntry<>(name, file));
    }

    public List<Map.Entry<String, String>> getQueryStringParams() {
        return queryParams;
    }

    public List<Map.Entry<String, Object>> getBodyParams() {
        return bodyParams;
    }
}
