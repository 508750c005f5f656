package ralberen.q8;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import ralberen.eg.l;
import ralberen.serial.g;

/**
 * Kotlin library helpers under one obfuscated name: a(loader, name) loads a class or gives null,
 * a(in, out, size, mask) copies a stream, a(companion, bytes, name, config) reads a module mapping,
 * a(closeable, cause) closes after a block.
 */
public final class r {
    public static Class<?> a(ClassLoader classLoader, String name) {
        try {
            return Class.forName(name, false, classLoader);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** Bit 2 of mask means bufferSize was left at its default, 8192. */
    public static long a(InputStream in, OutputStream out, int bufferSize, int mask) throws IOException {
        if ((mask & 2) != 0) {
            bufferSize = 8 * 1024;
        }
        return kotlin.io.ByteStreamsKt.copyTo(in, out, bufferSize);
    }

    public static g a(g.a companion, byte[] bytes, String debugName, l configuration) {
        return companion.a(bytes, debugName, configuration);
    }

    /** Closes; a failure to close is added to cause when there is one, else thrown. */
    public static void a(Closeable closeable, Throwable cause) throws IOException {
        if (closeable == null) {
            return;
        }
        if (cause == null) {
            closeable.close();
        } else {
            try {
                closeable.close();
            } catch (Throwable closeFailure) {
                cause.addSuppressed(closeFailure);
            }
        }
    }

    private r() {}
}
