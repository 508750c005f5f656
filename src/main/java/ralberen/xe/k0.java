package ralberen.xe;

/**
 * kotlin-reflect's SourceElement: a() is the source file the element comes from.
 */
public interface k0 {
    l0 a();
}
