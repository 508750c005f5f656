/*
 * Pairs a payload with its Class; toString prints, for example, Event{type: class
 * java.lang.String, payload: hi}.
 */
package ralberen.event2;

public class Event<T> {

    public T payload;

    public Class<T> type;

    @Override
    public String toString() {
        return String.format("Event{type: %s, payload: %s}", type,
                payload);
    }
}
