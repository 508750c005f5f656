package ralberen.reflect;

/** kotlin.reflect.KDeclarationContainer. */
public interface KDeclarationContainer extends kotlin.reflect.KDeclarationContainer {
}
