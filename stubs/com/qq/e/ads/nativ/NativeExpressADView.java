// Stand-in for the GDT ad SDK's native express ad view (com.qq.e.ads.nativ.NativeExpressADView).
package com.qq.e.ads.nativ;

public class NativeExpressADView {
}
