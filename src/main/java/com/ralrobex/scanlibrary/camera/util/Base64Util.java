package com.ralrobex.scanlibrary.camera.util;

import android.util.Base64;

import org.jetbrains.annotations.NotNull;

/**
 * Base64 as the recognition service reads it: the standard alphabet, padded, without line breaks.
 */
public final class Base64Util {
    private Base64Util() {
    }

    @NotNull
    public static String encode(@NotNull byte[] from) {
        // NO_WRAP keeps the output on one line; the DEFAULT flag would add a newline every 76
        // characters.
        return Base64.encodeToString(from, Base64.NO_WRAP);
    }
}
