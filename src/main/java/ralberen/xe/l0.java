package ralberen.xe;

/**
 * kotlin-reflect's SourceFile; a is NO_SOURCE_FILE, the file of elements that have none.
 */
public interface l0 {
    l0 a = new l0() {
        @Override
        public String toString() {
            return "NO_SOURCE_FILE";
        }
    };
}
