/*
 * The token answer as Gson reads it; expires_in is the token's lifetime in seconds, for example
 * 2592000.
 */
package com.ralrobex.scanlibrary.bean;

/** The service's OAuth token answer. */
public final class DiscernTokenBean {
    private String access_token;
    private long expires_in;

    public final String getAccess_token() {
        return access_token;
    }

    public final long getExpires_in() {
        return expires_in;
    }
}
