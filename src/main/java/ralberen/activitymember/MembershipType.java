/*
 * Defines two membership kinds, each with a fixed int value, and looks up a localized title for
 * each from the given context.
 */
package ralberen.activitymember;

import android.content.Context;

import ralberen.kotlin.Intrinsics;
import ralberen.lang.NoWhenBranchMatchedException;
import ralberen.ids4.Str;

public enum MembershipType {

    /**
     * The values 1 and 2 are set explicitly, so code that stores or sends getValue() does not
     * depend on the order of the constants.
     */
    Member(1),
    NonMember(2);

    public final int value;

    public final String getTitle(Context context) {
        if (context == null) {
            Intrinsics.throwParameterIsNullException("context");
            throw null;
        }
        String string;
        // Each constant picks its own string resource. The default branch covers any constant
        // without a case and throws NoWhenBranchMatchedException instead of returning null.
        switch (this) {
            case Member:
                string = context.getString(Str.activity_add_memebrs);
                Intrinsics.checkExpressionValueIsNotNull((Object) string, "context.getString(R.string.activity_add_memebrs)");
                break;
            case NonMember:
                string = context.getString(Str.activity_add_non_memebrs);
                Intrinsics.checkExpressionValueIsNotNull((Object) string, "context.getString(R.stri\u2026activity_add_non_memebrs)");
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return string;
    }

    MembershipType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
