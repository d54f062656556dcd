/*
 * Reads a whole file into memory in one call.
 */
package com.ralrobex.scanlibrary.camera.util;

import org.jetbrains.annotations.NotNull;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public final class FileUtil {
    private FileUtil() {
    }

    /** All bytes of the file at filePath. */
    @NotNull
    public static byte[] readFileByBytes(@NotNull String filePath) throws IOException {
        File file = new File(filePath);
        // The array is sized from the file's length before the file is opened; readFully then
        // fills every byte, or throws EOFException when fewer bytes are left.
        byte[] bytes = new byte[(int) file.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.readFully(bytes);
        }
        return bytes;
    }
}
