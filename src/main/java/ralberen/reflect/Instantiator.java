package ralberen.reflect;

import java.lang.reflect.Modifier;

import ralberen.b2.Strings;

/**
 * A utility class to instantiate a class.
 */
public abstract class Instantiator {

    /**
     * Instantiate a class.
     *
     * @param clazz The class to be instantiated.
     * @param <T>   The type of the instantiated class.
     * @return Return the instance of the class.
     * @throws Exception Throws exception when the class can't be instantiated,
     *                   e.g. the class is an interface.
     */
    public abstract <T> T newInstance(Class<T> clazz) throws Exception;

    /**
     * Check if the class can be instantiated. Being interface and being abstract are the two cases it
     * can't be instantiated.
     *
     * @param clazz The class to be instantiated.
     */
    public static void checkInstantiable(Class<?> clazz) {
        // A null clazz fails here with a NullPointerException before either check runs.
        final int modifiers = clazz.getModifiers();
        // Checked before the abstract test because interface modifiers also carry the abstract
        // bit. Swapping the branches would report every interface as an abstract class.
        if (Modifier.isInterface(modifiers)) {
            throw new UnsupportedOperationException(
                    Strings.newBuilder("Interface can't be instantiated! Interface name: ")
                            .append(clazz.getName())
                            .toString());
        } else if (Modifier.isAbstract(modifiers)) {
            throw new UnsupportedOperationException(
                    Strings.newBuilder("Abstract class can't be instantiated! Class name: ")
                            .append(clazz.getName())
                            .toString());
        }
    }
}
