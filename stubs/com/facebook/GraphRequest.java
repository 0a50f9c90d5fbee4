// Stand-in for the Facebook SDK's GraphRequest (sign-in service, not rebuilt here): no network;
// the reply comes only from a test's Replier, else the response is an error.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    public interface GraphJSONArrayCallback {
        void onCompleted(JSONArray objects, GraphResponse response);
    }

    /** A test's answer to a request: the reply JSON object as text, or null for no reply. */
    public interface Replier {
        String reply(String graphPath, Bundle parameters);
    }

    private static volatile Replier replier;

    private final String graphPath;
    private Bundle parameters;
    private final Callback callback;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters,
            HttpMethod httpMethod, Callback callback) {
        // The token and method are dropped, so the Replier sees only path and parameters, unlike
        // the SDK, which sends both.
        this.graphPath = graphPath;
        this.parameters = parameters;
        this.callback = callback;
    }

    /** Sets (or clears, with null) the hook that answers every request. */
    public static void setReplier(Replier newReplier) {
        replier = newReplier;
    }

    public static GraphRequest newMyFriendsRequest(AccessToken accessToken, final GraphJSONArrayCallback callback) {
        return new GraphRequest(accessToken, "/me/friends", null, HttpMethod.GET, new Callback() {

            @Override
            public void onCompleted(GraphResponse response) {
                JSONObject root = response.getJSONObject();
                callback.onCompleted(root == null ? null : root.optJSONArray("data"), response);
            }
        });
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /** Asks the Replier and delivers the response to the callback, both on the main looper. */
    public void executeAsync() {
        final Bundle sent = parameters == null ? new Bundle() : new Bundle(parameters);
        new Handler(Looper.getMainLooper()).post(new Runnable() {

            @Override
            public void run() {
                GraphResponse response = respond(sent);
                if (callback != null) {
                    callback.onCompleted(response);
                }
            }
        });
    }

    private GraphResponse respond(Bundle sent) {
        Replier current = replier;
        String text = current == null ? null : current.reply(graphPath, sent);
        if (text == null) {
            return new GraphResponse(null, new FacebookRequestError("no reply for " + graphPath));
        }
        try {
            return new GraphResponse(new JSONObject(text), null);
        } catch (JSONException e) {
            return new GraphResponse(null, new FacebookRequestError("unreadable reply for " + graphPath));
        }
    }
}
