package com.valtefen.mibhagya.services;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Posts form fields to the backend and reads its reply. One connection is kept between
 * sendPostRequest and readMultipleLinesRespone, so a caller must do both on the same thread before
 * the next request; every caller runs them in an AsyncTask, whose default executor runs one task at
 * a time.
 */
public class HttpUtility {

    /**
     * When this system property is set (e.g. http://127.0.0.1:8080), requests keep their path but
     * go to its scheme, host and port instead of the ones in the code.
     */
    public static final String SERVER_PROPERTY = "mibhagya.server";

    private static HttpURLConnection httpConn;

    /**
     * A null value is sent as an empty field.
     */
    public static HttpURLConnection sendPostRequest(String requestURL, Map<String, String> params, Context context)
            throws IOException {
        URL url = new URL(requestURL);
        String server = System.getProperty(SERVER_PROPERTY);
        if (server != null && !server.isEmpty()) {
            url = new URL(server + url.getFile());
        }
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            String value = param.getValue() == null ? "" : param.getValue();
            body.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
        }
        httpConn = (HttpURLConnection) url.openConnection();
        httpConn.setUseCaches(false);
        httpConn.setDoInput(true);
        httpConn.setDoOutput(true);
        httpConn.setRequestMethod("POST");
        httpConn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (Writer writer = new OutputStreamWriter(httpConn.getOutputStream(), StandardCharsets.UTF_8)) {
            writer.write(body.toString());
        }
        return httpConn;
    }

    /**
     * The lines of the reply to the last sendPostRequest. A failed status throws IOException.
     */
    public static String[] readMultipleLinesRespone() throws IOException {
        if (httpConn == null) {
            throw new IOException("Connection is not opened");
        }
        List<String> response = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(httpConn.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                response.add(line);
            }
        }
        return response.toArray(new String[0]);
    }

    public static void disconnect() {
        if (httpConn != null) {
            httpConn.disconnect();
        }
    }
}
