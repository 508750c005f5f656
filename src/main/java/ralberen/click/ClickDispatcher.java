/*
 * Re-exports the callback package's click dispatcher and its callback interface, so both package
 * names behave identically.
 */
package ralberen.click;

/** ralberen.callback.ClickDispatcher under this package's name. */
public class ClickDispatcher extends ralberen.callback.ClickDispatcher {
    public ClickDispatcher(ClickCallback listener, int sourceId) {
        super(listener, sourceId);
    }

    public interface ClickCallback extends ralberen.callback.ClickDispatcher.ClickCallback {
    }
}
