// Stand-in for com.google.android.gms.tasks.Task of Google Play services (play-services-tasks):
// the Firebase services it serves cannot be had here. A Task of this stand-in is already
// complete when it is returned, so a listener added to it is called at once.
package com.google.android.gms.tasks;

public class Task<TResult> {
    private final boolean successful;
    private final TResult result;
    private final Exception exception;

    private Task(boolean successful, TResult result, Exception exception) {
        this.successful = successful;
        this.result = result;
        this.exception = exception;
    }

    /** A task that completed successfully with the given result. */
    public static <T> Task<T> forResult(T result) {
        return new Task<>(true, result, null);
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        listener.onComplete(this);
        return this;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public TResult getResult() {
        return result;
    }

    public Exception getException() {
        return exception;
    }
}
