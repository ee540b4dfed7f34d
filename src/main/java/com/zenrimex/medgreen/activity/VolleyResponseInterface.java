package com.zenrimex.medgreen.activity;

/**
 * Receives the replies of VolleyCacheRequestClass on the main thread: the raw body, or an error
 * message, with the request code the caller passed.
 */
public interface VolleyResponseInterface {

    /**
     * response is the body exactly as received; parsing it is up to the caller.
     */
    void vResponse(int requestCode, String response);

    /**
     * error is never null: it is the message or the error's toString.
     */
    void vErrorMsg(int requestCode, String error);
}
