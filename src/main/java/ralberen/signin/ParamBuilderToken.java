package ralberen.signin;

/**
 * Marks the ParamBuilder constructor as the one for ParamBuilder's own factory; it carries nothing.
 */
public final class ParamBuilderToken {
    private ParamBuilderToken() {}
}
