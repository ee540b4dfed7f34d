// Stand-in for Juspay's payment browser (in.juspay, served by no registry): how the browser tells
// its host that the payment reached an end URL or was aborted.
package in.juspay.juspaysafe;

public interface BrowserCallback {
    void endUrlReached(String url);

    void ontransactionAborted();
}
