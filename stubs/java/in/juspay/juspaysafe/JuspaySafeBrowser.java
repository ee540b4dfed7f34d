// Stand-in for Juspay's payment browser (in.juspay, served by no registry): holds the host's
// callback, which the browser fragment and the web view client report to.
package in.juspay.juspaysafe;

public class JuspaySafeBrowser {
    public static BrowserCallback callBack;
}
