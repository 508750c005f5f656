package ralberen.expandable;

/**
 * An interface to indicate a view supports expandable states.
 *
 */
public interface ExpandableWidget {

  /**
   * Returns whether the view is expanded.
   */
  boolean isExpanded();
}
