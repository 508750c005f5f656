package ralberen.expandable;

import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Helper class that keeps and saves the expansion state of an expandable view.
 *
 */
public final class ExpandableStateHelper {

  public final View anchorView;
  public boolean expanded = false;
  public int expandedComponentIdHint = 0;

  /**
   * Saves the current expansion state of the expandable view.
   * @return saved state bundle for the view
   */
  public Bundle saveState() {
    // These keys and types must match the ones read in restoreState.
    Bundle bundle = new Bundle();
    bundle.putBoolean("expanded", expanded);
    bundle.putInt("expandedComponentIdHint", expandedComponentIdHint);
    return bundle;
  }

  /**
   * The widget must itself be a View, or this throws ClassCastException.
   */
  public ExpandableStateHelper(ExpandableWidget expandableWidget) {
    anchorView = (View) expandableWidget;
  }

  /**
   * Restores the expansion state from a saved state bundle.
   *
   * <p>If the restored state is expanded, the coordinator parent of the view is notified about
   * the view.
   *
   * @param bundle bundle state to restore
   */
  public void restoreState(Bundle bundle) {
    // Missing keys restore as collapsed with hint 0.
    expanded = bundle.getBoolean("expanded", false);
    expandedComponentIdHint = bundle.getInt("expandedComponentIdHint", 0);
    if (expanded) {
      ViewParent coordinatorParent = anchorView.getParent();
      // Only a direct CoordinatorLayout parent is handled. Any other parent gets no notification.
      if (coordinatorParent instanceof CoordinatorLayout) {
        ((CoordinatorLayout) coordinatorParent).dispatchDependentViewsChanged(anchorView);
      }
    }
  }
}
