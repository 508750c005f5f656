/*
 * Loads per-module mapping data on request: a reads META-INF/<name>.kotlin_module through the
 * class loader, parses it with r.a, and stores the result by module name, using the empty mapping
 * g.c when the file is absent or unreadable.
 */
package ralberen.ue;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.InputStream;
import java.util.concurrent.ConcurrentHashMap;

import ralberen.eg.l;
import ralberen.kotlin.Intrinsics;
import ralberen.q8.r;
import ralberen.serial.g;
import ralberen.xe.a0;

public final class i implements a0 {
    public final ClassLoader classLoader;
    public final ConcurrentHashMap<String, g> a_4;

    public final void a(String moduleName) {
        g mapping = null;
        if (moduleName == null) {
            Intrinsics.a("moduleName");
            throw null;
        }

        try {
            String resourcePath = "META-INF/" + moduleName + ".kotlin_module";
            InputStream stream = this.classLoader.getResourceAsStream(resourcePath);
            if (stream != null) {
                g loaded;
                try {
                    g.a companion = g.e;
                    // The buffer starts at the stream's available count but never below 8192; with
                    // 20000 available it starts at 20000.
                    int initialSize = Math.max(8192, stream.available());
                    ByteArrayOutputStream buffer = new ByteArrayOutputStream(initialSize);
                    r.a(stream, buffer, 0, 2);
                    byte[] bytes = buffer.toByteArray();
                    Intrinsics.a(bytes, "buffer.toByteArray()");
                    loaded = r.a(companion, bytes, resourcePath, l.a.a);
                } catch (Throwable failure) {
                    // On failure the stream is closed with the error passed along and the error
                    // rethrown; on success it is closed with null.
                    r.a(stream, failure);
                    throw failure;
                }
                r.a((Closeable) stream, (Throwable) null);
                mapping = loaded;
            }
        } catch (Exception ignored) {
            // A missing or unreadable module file falls back to the empty mapping
        }

        // putIfAbsent keeps the first mapping stored for a name; later calls for that name read
        // the file again but do not replace it.
        a_4.putIfAbsent(moduleName, mapping == null ? g.c : mapping);
    }

    public i(ClassLoader classLoader) {
        if (classLoader == null) {
            Intrinsics.a("classLoader");
            throw null;
        }
        this.classLoader = classLoader;
        this.a_4 = new ConcurrentHashMap<>();
    }
}
