/*
 * Reads a whole file from the app's assets into one string.
 */
package dalvenix.zensator.cc.core.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class AssetUtils {

    /** The asset's text (UTF-8), or "" when it cannot be read. */
    public static String readAsset(Context context, String fileName) {
        // The try-with-resources block closes the stream whether the read succeeds or fails.
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // All bytes are collected before decoding, so a multi-byte UTF-8 character split
            // across two 4096-byte reads is still decoded whole.
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            // A missing asset, a read error and an empty file all give "", so callers cannot tell
            // them apart.
            return "";
        }
    }
}
