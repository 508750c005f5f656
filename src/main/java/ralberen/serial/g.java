package ralberen.serial;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import ralberen.eg.l;

/**
 * kotlin-reflect's ModuleMapping: what a META-INF/*.kotlin_module file says, read by e.a(...);
 * c is the empty mapping. The file starts with its metadata version (a count, then the numbers).
 */
public final class g {
    public static final a e = new a();
    public static final g c = new g("EMPTY", new int[0], new byte[0]);

    public final String debugName;
    public final int[] version;
    public final byte[] data;

    private g(String debugName, int[] version, byte[] data) {
        this.debugName = debugName;
        this.version = version;
        this.data = data;
    }

    public static final class a {
        /** The mapping in bytes; a file whose version header can't be read gives the empty mapping. */
        public g a(byte[] bytes, String debugName, l configuration) {
            try {
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
                int count = in.readInt();
                if (count < 0 || count > 1024) {
                    return c;
                }
                int[] version = new int[count];
                for (int i = 0; i < count; i++) {
                    version[i] = in.readInt();
                }
                return new g(debugName, version, bytes);
            } catch (IOException e) {
                return c;
            }
        }
    }
}
