package ralberen.transport;

/**
 * How urgently an event is sent: PriorityMapping stores each as a fixed integer.
 */
public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
