package ralberen.sf;

/**
 * kotlin-reflect's FqName: a fully qualified dotted name; a() tells whether it is the root (empty) name.
 */
public final class b {
    public final c a;

    public b(String fqName) {
        this.a = new c(fqName);
    }

    public boolean a() {
        return a.a.isEmpty();
    }

    @Override
    public String toString() {
        return a.a;
    }
}
