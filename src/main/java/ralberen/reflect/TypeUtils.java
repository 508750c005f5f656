/*
 * Forwards four Type helpers to Gson's $Gson$Types so the TypeToken code can call them by these
 * names. Each method passes its arguments straight through.
 */
package ralberen.reflect;

import com.google.gson.internal.$Gson$Types;
import java.lang.reflect.Type;

/** Gson's $Gson$Types, under the names the TypeToken copy uses. */
public final class TypeUtils {
    private TypeUtils() {
    }

    public static Type canonicalize(Type type) {
        return $Gson$Types.canonicalize(type);
    }

    public static Class<?> getRawType(Type type) {
        return $Gson$Types.getRawType(type);
    }

    /**
     * This compares the two Types by structure through $Gson$Types.equals, not by identity.
     */
    public static boolean typesEqual(Type a, Type b) {
        return $Gson$Types.equals(a, b);
    }

    public static String typeToString(Type type) {
        return $Gson$Types.typeToString(type);
    }
}
