package ralberen.callback;

import android.view.View;

/**
 * The click listener the data-binding compiler generates for android:onClick expressions: passes
 * the click on to the binding with the id of the expression it came from.
 */
public class ClickDispatcher implements View.OnClickListener {
    final ClickCallback mListener;
    final int mSourceId;

    public ClickDispatcher(ClickCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        mListener.onClick(mSourceId, view);
    }

    public interface ClickCallback {
        void onClick(int sourceId, View view);
    }
}
