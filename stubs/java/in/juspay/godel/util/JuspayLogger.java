// Stand-in for Juspay's payment browser (in.juspay, served by no registry): its logging switch;
// the stand-in browser logs the pages it opens only while it is on.
package in.juspay.godel.util;

public class JuspayLogger {
    public static boolean a = true;
}
