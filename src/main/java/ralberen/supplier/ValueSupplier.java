package ralberen.supplier;

/**
 * Represents a supplier of results.
 *
 * There is no requirement that a new or distinct result be returned each time the supplier is
 * invoked.
 *
 * <p>This is a functional interface whose functional method is {@link #get()}.
 *
 */
public interface ValueSupplier<T> {

	/**
	 * Gets a result.
	 *
	 * @return a result
	 */
	T get();
}
