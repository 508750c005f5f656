/*
 * Callback that takes no input and closes the feedback screen by calling finish on the activity
 * reached through the handler's outer-instance reference, then returns r.a.
 */
package ralberen.feedback;

import com.elnorix.ralberen.modules.general.feedback.FeedbackActivity;

import ralberen.kotlin.j;
import ralberen.zd.r;

public final class FeedbackCloseAction  extends j<kotlin.Unit> implements ralberen.ke.a<kotlin.Unit> {
    public final FeedbackActivity.ResultHandler activity;

    // Closes the feedback screen.
    @Override
    public kotlin.Unit b() {
        activity.this$0.finish();
        return r.a;
    }

    public FeedbackCloseAction(FeedbackActivity.ResultHandler activity) {
        super(0);
        this.activity = activity;
    }

}
