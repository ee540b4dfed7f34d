// Stand-in for Juspay's payment browser (in.juspay, served by no registry): the base of the host's
// web view client; it adds nothing to WebViewClient, so page loads stay in the browser's web view.
package in.juspay.godel.browser;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import in.juspay.godel.ui.JuspayBrowserFragment;

public class JuspayWebViewClient extends WebViewClient {
    public JuspayWebViewClient(WebView webView, JuspayBrowserFragment browserFragment) {
    }
}
