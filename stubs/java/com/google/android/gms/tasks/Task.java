// Stand-in for com.google.android.gms.tasks.Task (play-services-tasks), with the one member the
// app calls; used with the FirebaseInstanceId stand-in.
package com.google.android.gms.tasks;

import android.app.Activity;

public abstract class Task<TResult> {

    /** The listener runs on the main thread once the task has succeeded. */
    public abstract Task<TResult> addOnSuccessListener(Activity activity, OnSuccessListener<? super TResult> listener);
}
