// Stand-in for io.fabric.sdk.android.Kit (Fabric SDK, served by no registry): the base of a
// Fabric kit, started by Fabric.with.
package io.fabric.sdk.android;

import android.content.Context;

public abstract class Kit {

    protected void onInit(Context context) {
    }
}
