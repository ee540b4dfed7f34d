/*
 * Extends the Juspay web view client so that page loads drive a progress loader and end-of-flow
 * detection. Each page start first runs the parent handling, then checks the URL against the SDK's
 * end URLs, then records a TRANSACTION_STEPS analytics event. Each finished page with a non-null
 * URL hides the loader. The map given to setRequestParam is attached to every step event, so until
 * it is set those events carry a null TRANSACTION_INIT_PARAMS.
 */
package in.freecharge.checkout.android.pay.internal;

import android.graphics.Bitmap;
import android.webkit.WebView;

import in.freecharge.checkout.android.FreeChargePaymentSdk;
import in.freecharge.checkout.android.handler.WebProgressLoaderHandler;
import in.freecharge.checkout.android.utils.SdkAnalytics.Analytics;
import in.juspay.godel.browser.JuspayWebViewClient;
import in.juspay.godel.ui.JuspayBrowserFragment;
import in.juspay.juspaysafe.JuspaySafeBrowser;

import java.util.HashMap;
import java.util.Map;

public class FreeChargeWebViewClient extends JuspayWebViewClient {


    WebProgressLoaderHandler webProgressLoaderHandler;
    private HashMap<String, String> requestData;

    private String TAG = getClass().getName();

    public FreeChargeWebViewClient(WebView webView, JuspayBrowserFragment juspayBrowserFragment, WebProgressLoaderHandler webProgressLoaderHandler) {
        super(webView, juspayBrowserFragment);
        this.webProgressLoaderHandler = webProgressLoaderHandler;
    }


    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        super.onPageStarted(webView, s, bitmap);
        // The end-URL check runs before the step event is tracked, so the end-URL callback fires
        // before the analytics event for that page.
        checkUrl(s);
        tracktxUrls(s);
    }


    public boolean shouldOverrideUrlLoading(WebView webView, String s) {
        return super.shouldOverrideUrlLoading(webView, s);
    }

    public void onPageFinished(WebView webView, String s) {

        super.onPageFinished(webView, s);

        if (s != null) {
            // The loader is hidden for any finished page, not only the pages that showed it.
            webProgressLoaderHandler.hideProgress();
        }
    }

    public void setRequestParam(HashMap<String, String> requestCheckout) {
        this.requestData = requestCheckout;
    }

    private void tracktxUrls(String url) {
        Map<String,Object> map_params = new HashMap<>();

        map_params.put("EVENT","TRANSACTION_STEPS");
        map_params.put("TRANSACTION_INIT_PARAMS",requestData);
        map_params.put("TRANSACTION_STEP_URL",url);
        map_params.put("TRANSACTION_TYPE",FreeChargePaymentSdk.getPaymentMode().name());
        Analytics.getInstance().trackEvent(map_params);
    }

    public void checkUrl(String currentUrl) {
        String[] endurls = FreeChargePaymentSdk.getEndUrls();
        if (endurls != null && currentUrl != null) {

            // Only pages on these two checkout hosts show the loader. It stays up until a later
            // page finishes.
            if(currentUrl.contains("https://checkout-sandbox.pay.example") || currentUrl.contains("https://checkout.pay.example")){
                webProgressLoaderHandler.showProgress();
            }

            for (String string : endurls) {
                // A URL matches an end URL that it contains, or one equal to it ignoring case. For
                // example, an end URL "/done" matches any page URL containing "/done". Every
                // matching entry fires the callback, so one URL can fire it more than once.
                if (currentUrl.contains(string) || string.equalsIgnoreCase(currentUrl)) {
                    // The callback is a static field on the Juspay browser and may be unset.
                    if(JuspaySafeBrowser.callBack != null) {
                        JuspaySafeBrowser.callBack.endUrlReached(currentUrl);
                    }
                }
            }
        }

    }


}
