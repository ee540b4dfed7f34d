// Stand-in for Juspay's payment browser (in.juspay, served by no registry): the WebView the
// checkout pages run in, with JavaScript on for the host's JS interface.
package in.juspay.godel.ui;

import android.content.Context;
import android.webkit.WebView;

public class JuspayWebView extends WebView {
    public JuspayWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }
}
