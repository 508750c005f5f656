package ralberen.sf;

/**
 * kotlin-reflect's ClassId: a class's package (a_4) and its name relative to the package (b_4),
 * nested classes separated by dots.
 */
public final class a {
    public final b a_4;
    public final b b_4;

    public a(b packageFqName, b relativeClassName) {
        this.a_4 = packageFqName;
        this.b_4 = relativeClassName;
    }
}
