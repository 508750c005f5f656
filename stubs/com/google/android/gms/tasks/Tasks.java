/*
 * Stand-in for Play services' com.google.android.gms.tasks.Tasks (not served on Maven Central):
 * tasks that are already complete, whose listeners are posted to the main thread.
 */
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class Tasks {
    private Tasks() {
    }

    public static <T> Task<T> forResult(T result) {
        return new Completed<>(result, null);
    }

    public static <T> Task<T> forException(Exception e) {
        return new Completed<>(null, e);
    }

    private static final class Completed<T> extends Task<T> {
        private final T result;
        private final Exception exception;
        private final Handler main = new Handler(Looper.getMainLooper());

        Completed(T result, Exception exception) {
            this.result = result;
            this.exception = exception;
        }

        @Override
        public boolean isComplete() {
            return true;
        }

        @Override
        public boolean isSuccessful() {
            return exception == null;
        }

        @Override
        public T getResult() {
            // A failed task gives null here; Play services throws RuntimeExecutionException.
            return result;
        }

        @Override
        public Exception getException() {
            return exception;
        }

        @Override
        public Task<T> addOnSuccessListener(Activity activity, OnSuccessListener<? super T> listener) {
            // Skips the call once the activity is finishing; Play services removes activity-scoped
            // listeners when the activity stops.
            if (exception == null) main.post(() -> {
                if (!activity.isFinishing()) listener.onSuccess(result);
            });
            return this;
        }

        @Override
        public Task<T> addOnFailureListener(Activity activity, OnFailureListener listener) {
            if (exception != null) main.post(() -> {
                if (!activity.isFinishing()) listener.onFailure(exception);
            });
            return this;
        }
    }
}
