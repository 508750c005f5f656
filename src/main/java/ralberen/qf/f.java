package ralberen.qf;

/**
 * kotlin-reflect's JvmProtoBuf: h is StringTableTypes, h.c its Record, h.c.c_2 the Record's
 * Operation (how a string of the table is turned into a name).
 */
public final class f {
    public static final class h {
        public static final class c {
            public enum c_2 {
                NONE,
                INTERNAL_TO_CLASS_ID,
                DESC_TO_CLASS_ID
            }

            private c() {}
        }

        private h() {}
    }

    private f() {}
}
