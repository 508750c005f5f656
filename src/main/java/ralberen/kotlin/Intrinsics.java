package ralberen.kotlin;

/**
 * kotlin.jvm.internal.Intrinsics under the project's name. The one-letter a(...) overloads are the
 * obfuscated spellings: a() = throwNpe, a(name) = throwParameterIsNullException,
 * a(value, expression) = checkExpressionValueIsNotNull, a(first, second) = areEqual.
 * ralberen.le.i and ralberen.kotlin.i are the same class under other names.
 */
public class Intrinsics {
    protected Intrinsics() {
    }

    public static boolean areEqual(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    /** Throws the exception Kotlin raises for a null non-null parameter (checkNotNullParameter on null). */
    public static void throwParameterIsNullException(String paramName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, paramName);
    }

    public static void checkExpressionValueIsNotNull(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(value, expression);
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }

    /** The one-argument form: the parameter is already known to be null. */
    public static void checkNotNullParameter(String paramName) {
        throwParameterIsNullException(paramName);
    }

    public static void a() {
        kotlin.jvm.internal.Intrinsics.throwNpe();
    }

    public static void a(String paramName) {
        throwParameterIsNullException(paramName);
    }

    public static void a(Object value, String expression) {
        checkExpressionValueIsNotNull(value, expression);
    }

    public static boolean a(Object first, Object second) {
        return areEqual(first, second);
    }
}
