// Stands in for the CSJ/Pangle ad SDK's TTAdSdk (placeholder for the ads work's stand-in): only isSdkReady.
package com.bytedance.sdk.openadsdk;

public final class TTAdSdk {
  private TTAdSdk() {}

  /** The SDK never starts here. */
  public static boolean isSdkReady() {
    return false;
  }
}
