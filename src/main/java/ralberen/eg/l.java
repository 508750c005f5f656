package ralberen.eg;

/**
 * kotlin-reflect's DeserializationConfiguration; l.a.a is the default configuration.
 */
public interface l {
    final class a implements l {
        public static final a a = new a();

        private a() {}
    }
}
