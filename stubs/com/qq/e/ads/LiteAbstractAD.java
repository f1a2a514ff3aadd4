// Stand-in for the GDT ad SDK's ad base class (com.qq.e.ads.LiteAbstractAD).
package com.qq.e.ads;

import java.util.Map;

public abstract class LiteAbstractAD {
    public abstract int getECPM();

    public abstract Map<String, Object> getExtraInfo();
}
