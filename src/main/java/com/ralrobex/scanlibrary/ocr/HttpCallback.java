package com.ralrobex.scanlibrary.ocr;

import org.jetbrains.annotations.NotNull;

/**
 * The answer to one post of HttpClient, called on OkHttp's threads.
 */
public interface HttpCallback {
    /** The body of a 2xx answer. */
    void onSuccess(@NotNull String result);

    /** Any other answer (its HTTP code), or none at all (code -1 and the IOException). */
    void onFailure(int code, Throwable error);
}
