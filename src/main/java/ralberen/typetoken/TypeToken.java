package ralberen.typetoken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import ralberen.reflect.TypeUtils;

/**
 * Represents a generic type {@code T}. Forces clients to create a
 * subclass of this class which enables retrieval the type information even at
 * runtime.
 *
 * <p>For example, to create a type literal for {@code List<String>}, you can
 * create an empty anonymous inner class:
 *
 * <p>{@code TypeToken<List<String>> list = new TypeToken<List<String>>() {};}
 */
public class TypeToken<T> {

    /**
     * Canonical form of the type argument. Equality looks only at this field, so tokens built
     * through either constructor for the same type compare equal.
     */
    public final Type resolvedType;
    public final Class<? super T> rawType;
    /**
     * Computed once in each constructor from resolvedType. The fields are final, so the value
     * never changes afterwards.
     */
    public final int hash;

    /**
     * Constructs a new type literal. Derives represented class from type
     * parameter.
     *
     * <p>Clients create an empty anonymous subclass. Doing so embeds the type
     * parameter in the anonymous class's type hierarchy so we can reconstitute it
     * at runtime despite erasure.
     */
    @SuppressWarnings("unchecked")
    public TypeToken() {
        // For new TypeToken<List<String>>() {} this is TypeToken<List<String>>, a
        // ParameterizedType that carries the argument.
        Type superType = getClass().getGenericSuperclass();
        // A plain Class means no type argument reached this point, as with a raw new TypeToken()
        // {} or a direct new TypeToken<X>().
        if (superType instanceof Class<?>) {
            throw new RuntimeException("Missing type parameter.");
        }
        // Index 0 is the sole type argument, T.
        resolvedType = TypeUtils.canonicalize(((ParameterizedType) superType).getActualTypeArguments()[0]);
        rawType = (Class<? super T>) TypeUtils.getRawType(resolvedType);
        hash = resolvedType.hashCode();
    }

    /**
     * Constructs a type literal manually.
     *
     * @param resolvedType the underlying type
     */
    public TypeToken(Type resolvedType) {
        // Reject null before any other work.
        if (resolvedType == null) throw new NullPointerException();
        this.resolvedType = TypeUtils.canonicalize(resolvedType);
        this.rawType = (Class<? super T>) TypeUtils.getRawType(this.resolvedType);
        this.hash = this.resolvedType.hashCode();
    }

    /**
     * Tests equality.
     *
     * @param o the second object to compare
     * @return <code>true</code> if the both types are equals
     */
    @Override
    public final boolean equals(Object o) {
        // Final, so no subclass can change equality. Tokens from different anonymous subclasses
        // compare by resolved type alone.
        return o instanceof TypeToken && TypeUtils.typesEqual(resolvedType, ((TypeToken<?>) o).resolvedType);
    }

    /**
     * Returns the cached hash. Equal tokens must also give equal hashes for hashed collections to
     * work.
     */
    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final String toString() {
        return TypeUtils.typeToString(resolvedType);
    }
}
