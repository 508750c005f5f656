/*
 * Lets a handler implement onViewAction instead of onClick. Clicks still arrive through
 * ClickDispatcher's onClick, carrying the stored source id.
 */
package ralberen.callback;

import android.view.View;

/** ClickDispatcher under another name, whose callback is onViewAction(sourceId, view). */
public class ViewActionListener extends ClickDispatcher {
    public ViewActionListener(ViewActionHandler listener, int sourceId) {
        super(listener, sourceId);
    }

    public interface ViewActionHandler extends ClickDispatcher.ClickCallback {
        void onViewAction(int sourceId, View view);

        @Override
        default void onClick(int sourceId, View view) {
            // Bridges the dispatcher's callback to onViewAction, so implementers write only that
            // one method.
            onViewAction(sourceId, view);
        }
    }
}
