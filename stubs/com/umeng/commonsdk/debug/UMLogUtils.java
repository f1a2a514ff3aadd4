// Stand-in for the Umeng analytics SDK's log helper (com.umeng.commonsdk.debug.UMLogUtils).
package com.umeng.commonsdk.debug;

public final class UMLogUtils {
    private UMLogUtils() {
    }

    /** The text of a log line that points at a help page: the page name as given. */
    public static String makeUrl(String page) {
        return page;
    }
}
