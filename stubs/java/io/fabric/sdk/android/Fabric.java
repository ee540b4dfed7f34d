// Stand-in for io.fabric.sdk.android.Fabric (Fabric SDK, served by no registry): Fabric.with
// keeps the application context and starts each kit given.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

public class Fabric {

    private static Fabric singleton;

    private final Context context;
    private final List<Kit> kits;

    private Fabric(Context context, List<Kit> kits) {
        this.context = context;
        this.kits = kits;
    }

    public static synchronized Fabric with(Context context, Kit... kits) {
        // Each call replaces the singleton and restarts every kit given, whereas Fabric keeps the
        // first instance and ignores later calls.
        singleton = new Fabric(context.getApplicationContext(), Arrays.asList(kits));
        for (Kit kit : kits) {
            kit.onInit(singleton.context);
        }
        return singleton;
    }
}
