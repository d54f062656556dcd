/*
 * Sends form posts without blocking the caller. postBody wraps a url-encoded string in a request
 * body, and postForm enqueues it on one shared OkHttpClient, whose worker threads then call
 * HttpCallback. A failed connection reports -1 with its IOException. Any answer that arrives has
 * its full text read, and is passed on as success when 2xx, or otherwise as a failure with its
 * code.
 */
package com.ralrobex.scanlibrary.ocr;

import org.jetbrains.annotations.NotNull;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts forms asynchronously through one shared OkHttpClient.
 */
public final class HttpClient {
    private static final HttpClient INSTANCE = new HttpClient();
    private static final MediaType FORM = MediaType.parse("application/x-www-form-urlencoded");

    /**
     * One client for all calls, so every post shares its connection pool and dispatcher.
     */
    @NotNull
    private final OkHttpClient client = new OkHttpClient();

    private HttpClient() {
    }

    @NotNull
    public static HttpClient getInstance() {
        return INSTANCE;
    }

    public final void postBody(@NotNull String url, @NotNull String form, @NotNull HttpCallback callback) {
        postForm(url, RequestBody.create(FORM, form), callback);
    }

    public final void postForm(@NotNull String url, @NotNull RequestBody body, @NotNull HttpCallback callback) {
        Request request = new Request.Builder().url(url).post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                callback.onFailure(-1, e);
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                // The try closes the response in every case. The body is read before the status
                // check so that a failure's message carries the server's text, for example "HTTP
                // 500: down".
                try (Response answer = response) {
                    String text = answer.body().string();
                    if (answer.isSuccessful()) {
                        callback.onSuccess(text);
                    } else {
                        callback.onFailure(answer.code(), new IOException("HTTP " + answer.code() + ": " + text));
                    }
                }
            }
        });
    }
}
