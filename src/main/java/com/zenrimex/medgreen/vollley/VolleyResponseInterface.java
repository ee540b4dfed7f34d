package com.zenrimex.medgreen.vollley;

/**
 * The same callback under the package some screens import.
 */
public interface VolleyResponseInterface extends com.zenrimex.medgreen.activity.VolleyResponseInterface {
}
