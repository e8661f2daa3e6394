/*
 * readString copies a stream into memory in 4096-byte blocks until read returns -1, then decodes
 * all the bytes at once with the given charset. It leaves the stream open. closeQuietly ignores
 * null and swallows any IOException thrown by close.
 */
package common.io;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a whole stream as text and closes streams without throwing.
 */
public class StreamUtils {

    public static String readString(InputStream in, String charset) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] block = new byte[4096];
        int length;
        while ((length = in.read(block)) != -1) {
            // Only the bytes actually read are written, so a short last block adds no stale data
            // from the buffer.
            out.write(block, 0, length);
        }
        return out.toString(charset);
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignore) {
        }
    }
}
