// Stand-in for com.google.firebase.iid.InstanceIdResult (firebase-iid): the token of this app
// instance.
package com.google.firebase.iid;

public interface InstanceIdResult {

    String getToken();
}
