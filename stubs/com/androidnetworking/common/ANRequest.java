/* Stand-in for Fast Android Networking (not served here): a GET request done with okhttp on okhttp's
   threads, parsed with Gson or org.json and answered on the main thread. */
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** One built request. */
public class ANRequest {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Request request;

    ANRequest(Request request) {
        this.request = request;
    }

    /** Parses the reply body into objectClass with Gson. */
    public <T> void getAsObject(Class<T> objectClass, ParsedRequestListener<T> listener) {
        send(body -> {
            T value = new Gson().fromJson(body, objectClass);
            MAIN.post(() -> listener.onResponse(value));
        }, listener::onError);
    }

    /** Parses the reply body as a JSON object. */
    public void getAsJSONObject(JSONObjectRequestListener listener) {
        send(body -> {
            JSONObject value = new JSONObject(body);
            MAIN.post(() -> listener.onResponse(value));
        }, listener::onError);
    }

    private void send(BodyHandler onBody, ErrorHandler onError) {
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> onError.handle(new ANError(e)));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response reply = response) {
                    if (!reply.isSuccessful()) {
                        throw new IOException("HTTP " + reply.code());
                    }
                    onBody.handle(reply.body().string());
                } catch (Exception e) {
                    MAIN.post(() -> onError.handle(new ANError(e)));
                }
            }
        });
    }

    /** Turns a reply body into a call back. */
    private interface BodyHandler {
        void handle(String body) throws Exception;
    }

    /** Reports a failure. */
    private interface ErrorHandler {
        void handle(ANError error);
    }

    /** Builder of a GET request. */
    public static class GetRequestBuilder {
        private final Request.Builder builder;

        public GetRequestBuilder(String url) {
            builder = new Request.Builder().url(url);
        }

        public GetRequestBuilder addHeaders(String key, String value) {
            builder.addHeader(key, value);
            return this;
        }

        public ANRequest build() {
            return new ANRequest(builder.build());
        }
    }
}
