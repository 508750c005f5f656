package ralberen.expandable;

/**
 * A sub-interface of {@link ExpandableWidget}.
 */
public interface ExpandableWidgetHost extends ExpandableWidget {}
