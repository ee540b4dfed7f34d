// Stand-in for com.google.firebase.iid.FirebaseInstanceId (firebase-iid): the served library needs
// a configured Firebase project and Google's servers and gives no token here, while the app puts
// the token into request headers. This one issues a token made on this device (a random UUID,
// kept for the life of the process).
package com.google.firebase.iid;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.UUID;

public class FirebaseInstanceId {

    private static FirebaseInstanceId instance;

    private final String token = UUID.randomUUID().toString();

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public String getToken() {
        return token;
    }

    public Task<InstanceIdResult> getInstanceId() {
        final InstanceIdResult result = new InstanceIdResult() {
            @Override
            public String getToken() {
                return token;
            }
        };
        return new Task<InstanceIdResult>() {
            @Override
            public Task<InstanceIdResult> addOnSuccessListener(Activity activity, final OnSuccessListener<? super InstanceIdResult> listener) {
                // The activity is ignored, though Play services would drop this listener once the
                // activity stops.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess(result);
                    }
                });
                return this;
            }
        };
    }
}
