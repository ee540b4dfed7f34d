// Stand-in for Juspay's payment browser (in.juspay, served by no registry): the start page of a
// payment (url, form data to POST, extra headers) as the arguments JuspayBrowserFragment reads.
package in.juspay.juspaysafe;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class BrowserParams {
    public static final String URL = "url";
    public static final String POST_DATA = "postData";
    public static final String CUSTOM_HEADERS = "customHeaders";

    private String url;
    private String postData;
    private Map<String, String> customHeaders;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPostData(String postData) {
        this.postData = postData;
    }

    public void setCustomHeaders(Map<String, String> customHeaders) {
        this.customHeaders = customHeaders;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString(URL, url);
        bundle.putString(POST_DATA, postData);
        if (customHeaders != null) {
            bundle.putSerializable(CUSTOM_HEADERS, new HashMap<>(customHeaders));
        }
        return bundle;
    }
}
