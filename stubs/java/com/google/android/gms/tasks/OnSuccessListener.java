// Stand-in for com.google.android.gms.tasks.OnSuccessListener (play-services-tasks), used with the
// FirebaseInstanceId stand-in.
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {

    void onSuccess(TResult result);
}
