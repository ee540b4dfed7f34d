/*
 * Two callbacks an implementer uses to show and hide a progress indicator.
 */
package in.freecharge.checkout.android.handler;

public interface WebProgressLoaderHandler {

    public void showProgress();

    public void hideProgress();

}
