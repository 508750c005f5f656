package ralberen.kotlin

// Upper bound for the size of a grown result array.
private const val MAX_SIZE = Int.MAX_VALUE - 2

/**
 * Shared instance for every empty result, so callers must not rely on getting a fresh array.
 */
@JvmField
val EMPTY_ARRAY: Array<Any?> = arrayOfNulls<Any>(0)

/**
 * Returns a new array containing all the elements of [collection].
 */
fun toArray(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size != 0) {
        val iterator = collection.iterator()
        // The iteration may yield fewer or more elements than size reported, and the loop copes
        // with both.
        if (iterator.hasNext()) {
            var result: Array<Any?> = arrayOfNulls<Any>(size)
            var count = 0
            while (true) {
                result[count++] = iterator.next()
                if (count >= result.size) {
                    if (!iterator.hasNext()) return result
                    // Grow by about half; fall back to the maximum size on overflow
                    var newSize = (count * 3 + 1) ushr 1
                    if (newSize <= count) {
                        if (count >= MAX_SIZE) throw OutOfMemoryError()
                        newSize = MAX_SIZE
                    }
                    result = result.copyOf(newSize)
                } else if (!iterator.hasNext()) {
                    // Trims the result when fewer elements arrived than size reported.
                    return result.copyOf(count)
                }
            }
        }
    }
    return EMPTY_ARRAY
}

/**
 * Returns an array containing all the elements of [collection], using [array] if they fit into it.
 * Otherwise a new array with the runtime element type of [array] is allocated.
 */
@Suppress("UNCHECKED_CAST")
fun toArrayInto(collection: Collection<*>, array: Array<Any?>?): Array<Any?> {
    if (array == null) throw NullPointerException()
    val size = collection.size
    if (size == 0) {
        // An empty collection still marks the end by nulling the first slot.
        if (array.size > 0) array[0] = null
    } else {
        val iterator = collection.iterator()
        if (iterator.hasNext()) {
            var result: Array<Any?> =
                if (size <= array.size) {
                    array
                } else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
            var count = 0
            while (true) {
                result[count++] = iterator.next()
                if (count >= result.size) {
                    if (!iterator.hasNext()) return result
                    // Grow by about half; fall back to the maximum size on overflow
                    var newSize = (count * 3 + 1) ushr 1
                    if (newSize <= count) {
                        if (count >= MAX_SIZE) throw OutOfMemoryError()
                        newSize = MAX_SIZE
                    }
                    result = result.copyOf(newSize)
                } else if (!iterator.hasNext()) {
                    // Null out the first element past the end when the passed array is reused
                    if (result === array) {
                        // The null marks the end for callers whose collection holds no nulls.
                        array[count] = null
                        return array
                    }
                    return result.copyOf(count)
                }
            }
        }
        // Reached when size was nonzero but the iterator gave nothing.
        if (array.size > 0) array[0] = null
    }
    return array
}
