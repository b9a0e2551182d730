// Stand-in for com.google.android.gms.tasks.OnCompleteListener of Google Play services
// (play-services-tasks): the Firebase services it serves cannot be had here.
package com.google.android.gms.tasks;


public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
