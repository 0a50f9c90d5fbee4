package com.renroto.pxltools;

import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Posts a JSON body in the background, then hands the listener, on that background thread once
 * the reply is read, the HTTP status and the reply parsed as JSON.
 */
public class asyncPostHttps extends AsyncTask<Void, Void, Void> {

    public interface Listener {
        /**
         * httpResponseCode is -1 when no connection was made; jsonResponse is null when the reply
         * is empty or not JSON.
         */
        void onResponse(int httpResponseCode, JSONObject jsonResponse);
    }

    private final String url;
    private final JSONObject jsonBody;
    private final Listener listener;

    public asyncPostHttps(String url, JSONObject jsonBody, Listener listener) {
        this.url = url;
        this.jsonBody = jsonBody;
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Stays -1 when opening, connecting or writing fails before a status arrives.
        int httpResponseCode = -1;
        JSONObject jsonResponse = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setDoOutput(true);
            OutputStream out = connection.getOutputStream();
            // The body is always sent as UTF-8.
            out.write(jsonBody.toString().getBytes(StandardCharsets.UTF_8));
            out.close();

            httpResponseCode = connection.getResponseCode();
            // HttpURLConnection throws from getInputStream on statuses of 400 and up, so their
            // body comes from the error stream. That stream may be null when there is no body.
            InputStream in = httpResponseCode < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (in != null) {
                ByteArrayOutputStream reply = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    reply.write(buffer, 0, read);
                }
                in.close();
                // An empty or non-JSON reply throws here. The status code is kept and jsonResponse
                // stays null.
                jsonResponse = new JSONObject(reply.toString("UTF-8"));
            }
            connection.disconnect();
        } catch (IOException | JSONException e) {
            // Failures are logged under this tag. The tests count these lines.
            Log.e("asyncPostHttps", "POST " + url + " failed: " + e);
        }
        // Runs on every path, even after an error, and always on the background thread.
        listener.onResponse(httpResponseCode, jsonResponse);
        return null;
    }
}
