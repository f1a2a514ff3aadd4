package app.ads;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationSplashRequestInfo;

/**
 * Passes its four strings unchanged to MediationSplashRequestInfo.
 */
public final class SplashRequestInfo extends MediationSplashRequestInfo {
    public SplashRequestInfo(String str, String str2, String str3, String str4) {
        super(str, str2, str3, str4);
    }
}
