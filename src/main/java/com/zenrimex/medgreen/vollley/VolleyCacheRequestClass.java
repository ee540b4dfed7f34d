package com.zenrimex.medgreen.vollley;

/**
 * The request helper under the package some screens import; all the work is in
 * activity.VolleyCacheRequestClass.
 */
public class VolleyCacheRequestClass extends com.zenrimex.medgreen.activity.VolleyCacheRequestClass {

    /**
     * Static methods are hidden, not overridden, so this package gets its own instance, separate
     * from the parent's.
     */
    private static VolleyCacheRequestClass instance;

    public static synchronized VolleyCacheRequestClass getInstance() {
        if (instance == null) {
            instance = new VolleyCacheRequestClass();
        }
        return instance;
    }
}
