package com.lidroid.mutils.network;

// Stand-in for MUtils' MUtilsHttpUtils (not served by any registry): asynchronous HTTP over
// HttpURLConnection. Query parameters go into the URL; body parameters are POSTed urlencoded
// (UTF-8), or as multipart/form-data when a File is among them; without body parameters it is a
// GET (the only HttpMethod the app names, so the method arguments are accepted and ignored). The
// callback is always posted to the main looper. No response cache: the cache arguments are
// accepted and ignored.

import com.lidroid.mutils.MUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MUtilsHttpUtils {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final int connTimeout;

    public MUtilsHttpUtils(int connTimeout, long cacheExpiry, HttpRequest.HttpMethod defaultMethod, boolean defaultCache) {
        this.connTimeout = connTimeout;
    }

    public HttpHandler<String> send(boolean isCache, String url, RequestParams params, HttpBack back) {
        return send(url, params, back);
    }

    public HttpHandler<String> send(String url, RequestParams params, HttpRequest.HttpMethod method, HttpBack back) {
        return send(url, params, back);
    }

    public HttpHandler<String> send(boolean isCache, String url, RequestParams params, HttpRequest.HttpMethod method,
            HttpBack back) {
        return send(url, params, back);
    }

    public HttpHandler<String> send(final String url, final RequestParams params, final HttpBack back) {
        EXECUTOR.execute(() -> {
            String body = null;
            String error;
            try {
                HttpURLConnection conn = open(url, params == null ? new RequestParams() : params);
                try {
                    int code = conn.getResponseCode();
                    error = code == 200 ? null : "网络连接失败(" + code + ")";
                    body = code == 200 ? read(conn.getInputStream()) : null;
                } finally {
                    conn.disconnect();
                }
            } catch (Exception e) {
                error = "网络连接失败";
            }
            final String result = body;
            final String failure = error;
            MUtils.getMUtils().getHandler().post(() -> {
                if (failure == null) {
                    back.onSuccess(result);
                } else {
                    back.onFailure(failure);
                }
            });
        });
        return new HttpHandler<>();
    }

    /** Opens the connection and writes the request body, if any. */
    private HttpURLConnection open(String url, RequestParams params) throws IOException {
        List<Map.Entry<String, Object>> body = params.getBodyParams();
        if (!params.getQueryStringParams().isEmpty()) {
            url += (url.contains("?") ? "&" : "?") + encode(params.getQueryStringParams());
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(connTimeout);
        conn.setReadTimeout(connTimeout);
        if (body.isEmpty()) {
            return conn;
        }
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        boolean multipart = false;
        for (Map.Entry<String, Object> entry : body) {
            multipart |= entry.getValue() instanceof File;
        }
        if (!multipart) {
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(encode(body).getBytes(StandardCharsets.UTF_8));
            }
            return conn;
        }
        String boundary = "----MUtilsBoundary" + System.nanoTime();
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try (OutputStream out = conn.getOutputStream()) {
            for (Map.Entry<String, Object> entry : body) {
                Object value = entry.getValue();
                String head = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey() + "\"";
                if (value instanceof File) {
                    File file = (File) value;
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    head += "; filename=\"" + file.getName() + "\"\r\nContent-Type: "
                            + (type != null ? type : "application/octet-stream") + "\r\n\r\n";
                    out.write(head.getBytes(StandardCharsets.UTF_8));
                    try (InputStream in = new FileInputStream(file)) {
                        copy(in, out);
                    }
                } else {
                    out.write((head + "\r\n\r\n" + (value != null ? value : "")).getBytes(StandardCharsets.UTF_8));
                }
                out.write("\r\n".getBytes(StandardCharsets.UTF_8));
            }
            out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        }
        return conn;
    }

    /** name=value pairs, URL-encoded as UTF-8 and joined with '&'; null values become "". */
    private static String encode(List<? extends Map.Entry<String, ?>> params) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, ?> entry : params) {
            Object value = entry.getValue();
            sb.append(sb.length() == 0 ? "" : "&").append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(value != null ? value.toString() : "", "UTF-8"));
        }
        return sb.toString();
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(input, out);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
    }
}
