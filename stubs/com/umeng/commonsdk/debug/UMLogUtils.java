// Stands in for the Umeng analytics SDK's log helper (com.umeng.commonsdk.debug.UMLogUtils).
package com.umeng.commonsdk.debug;

public class UMLogUtils {
  /** The address that a log line points to; here the text itself. */
  public static String makeUrl(String text) {
    return text;
  }
}
