/*
 * Keeps a fixed two-way mapping between three Priority constants and the ints 0 to 2, built once
 * in the static block. toValue and fromValue fail instead of returning a default when a value has
 * no entry.
 */
package ralberen.priority;

import android.util.SparseArray;

import java.util.EnumMap;

import ralberen.text.Strings;
import ralberen.transport.Priority;

/**
 * Provides a fixed mapping between {@link Priority} values and integers, so that stored
 * integers do not depend on the ordinal order of the enum.
 */
public final class PriorityMapping {

    public static SparseArray<Priority> priorityByValue = new SparseArray<>();
    public static EnumMap<Priority, Integer> valueByPriority = new EnumMap<>(Priority.class);

    static {
        valueByPriority.put(Priority.DEFAULT, 0);
        valueByPriority.put(Priority.VERY_LOW, 1);
        valueByPriority.put(Priority.HIGHEST, 2);

        // EnumMap iterates keys in ordinal order, and SparseArray.append still places keys
        // correctly if they are not increasing.
        for (Priority priority : valueByPriority.keySet()) {
            priorityByValue.append(valueByPriority.get(priority), priority);
        }
    }

    /**
     * For example, HIGHEST gives 2. A constant without an entry, or null (EnumMap.get returns null
     * for it), throws IllegalStateException.
     */
    public static int toValue(Priority priority) {
        Integer value = valueByPriority.get(priority);
        //noinspection ConstantConditions
        if (value == null) {
            throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
        }
        return value;
    }

    /**
     * For example, 2 gives HIGHEST, while 5 or -1 throws IllegalArgumentException.
     */
    public static Priority fromValue(int value) {
        Priority priority = priorityByValue.get(value);
        if (priority == null) {
            throw new IllegalArgumentException(Strings.concat("Unknown Priority for value ", value));
        }
        return priority;
    }
}
