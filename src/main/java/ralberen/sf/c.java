package ralberen.sf;

/**
 * kotlin-reflect's FqNameUnsafe: a dotted name, a, taken as given.
 */
public final class c {
    public final String a;

    public c(String a) {
        this.a = a;
    }

    @Override
    public String toString() {
        return a;
    }
}
