/*
 * Holds a static helper that reads an entire input stream into a UTF-8 string.
 */
package com.quanovex.usdk.common;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class FileUtil {
    /**
     * Reads the whole stream as UTF-8 text and closes it.
     */
    public static String readFile(InputStream inputStream) throws IOException {
        // The try-with-resources block closes the caller's stream even when read throws.
        try (InputStream in = inputStream) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Copies in 4 KB chunks and decodes only once at the end, so a multi-byte character
            // split across two reads is still decoded correctly.
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
