/*
 * Callbacks for a request outcome: the response body, the sent parameters, or failure.
 */
package in.freecharge.checkout.android.utils;

public interface NetworkHandler {
    public void onSuccessRtnResponse(String response);
    public void onSuccessRtnRequest(String params);
    public void onFailed();
}
