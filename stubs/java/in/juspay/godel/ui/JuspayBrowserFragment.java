// Stand-in for Juspay's payment browser (in.juspay.godel.ui.JuspayBrowserFragment, served by no
// registry). The fragment holds a real JuspayWebView, tells the host when it is ready, then opens
// the payment's start page in it (POSTing the form data). No payer is behind it: the payment ends
// unpaid, i.e. the transaction is aborted (JuspaySafeBrowser.callBack.ontransactionAborted), unless
// a test sets endUrl, the page the payment goes to next (e.g. the host's success or failure URL).
// The stand-in reports the pages it opens to the web view's client itself (onPageStarted /
// onPageFinished), after startPaymentWithArguments returns, as a browser engine would.
package in.juspay.godel.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import in.juspay.godel.util.JuspayLogger;
import in.juspay.juspaysafe.BrowserParams;
import in.juspay.juspaysafe.JuspaySafeBrowser;

import java.nio.charset.StandardCharsets;
import java.util.Map;

public class JuspayBrowserFragment extends Fragment {

    public interface JuspayWebviewCallback {
        void webviewReady();
    }

    /** Test hook: the page the payment goes to after the start page; null (the default): the payer leaves unpaid. */
    public static String endUrl;

    private JuspayWebView webView;
    private JuspayWebviewCallback webviewCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new JuspayWebView(inflater.getContext());
        return webView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        notifyReady();
    }

    public void setupJuspayWebviewCallbackInterface(JuspayWebviewCallback callback) {
        webviewCallback = callback;
        notifyReady();
    }

    /** Calls the host once both the web view and its callback are there. */
    private void notifyReady() {
        if (webView != null && webviewCallback != null) {
            JuspayWebviewCallback callback = webviewCallback;
            webviewCallback = null;
            callback.webviewReady();
        }
    }

    public JuspayWebView getWebView() {
        return webView;
    }

    @SuppressWarnings("unchecked")
    public void startPaymentWithArguments(Bundle arguments) {
        final String url = arguments.getString(BrowserParams.URL);
        String postData = arguments.getString(BrowserParams.POST_DATA);
        if (postData != null) { // a WebView POST carries no extra headers
            webView.postUrl(url, postData.getBytes(StandardCharsets.UTF_8));
        } else {
            Map<String, String> headers = (Map<String, String>) arguments.getSerializable(BrowserParams.CUSTOM_HEADERS);
            webView.loadUrl(url, headers);
        }
        final String paymentEnd = endUrl;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) {
                    return;
                }
                pageOpened(url);
                if (paymentEnd != null) {
                    webView.loadUrl(paymentEnd);
                    pageOpened(paymentEnd);
                } else {
                    juspayBackPressedHandler(false);
                }
            }
        });
    }

    private void pageOpened(String url) {
        if (JuspayLogger.a) {
            Log.d("JuspayBrowserFragment", "page " + url);
        }
        WebViewClient client = webView.getWebViewClient();
        if (client != null) {
            client.onPageStarted(webView, url, (Bitmap) null);
            client.onPageFinished(webView, url);
        }
    }

    /** Leaving the browser aborts the transaction (the stand-in asks no confirmation). */
    public void juspayBackPressedHandler(boolean confirm) {
        if (JuspaySafeBrowser.callBack != null) {
            JuspaySafeBrowser.callBack.ontransactionAborted();
        }
    }
}
