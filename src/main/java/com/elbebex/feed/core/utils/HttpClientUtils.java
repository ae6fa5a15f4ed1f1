/*
 * The feed's HTTP posts through NetClient: a parameter map as a URL-encoded form (as text or as a
 * NetResponse), or raw bytes with the given headers (the pid they are for rides in the body).
 */
package com.elbebex.feed.core.utils;

import com.elbebex.feed.core.model.NetResponse;

import framework.core.base.NetClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class HttpClientUtils {

    public static NetResponse post(String url, HashMap<String, String> params) {
        NetResponse response = new NetResponse();
        response.content = post(url, params, response);
        return response;
    }

    public static String post(String url, HashMap<String, String> params, NetClient.Callback callback) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        byte[] reply = NetClient.post(url, encodeForm(params).getBytes(StandardCharsets.UTF_8), headers, callback);
        return reply == null ? null : new String(reply, StandardCharsets.UTF_8);
    }

    public static byte[] postBytes(String url, String pid, byte[] body, HashMap<String, String> headers,
                                   NetClient.Callback callback) {
        return NetClient.post(url, body, headers, callback);
    }

    private static String encodeForm(Map<String, String> params) {
        StringBuilder form = new StringBuilder();
        try {
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return form.toString();
    }
}
