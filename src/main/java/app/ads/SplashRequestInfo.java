/*
 * Makes MediationSplashRequestInfo constructible, passing the ad network name, code id, app id and
 * app key straight to the superclass.
 */
package app.ads;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationSplashRequestInfo;

public final class SplashRequestInfo extends MediationSplashRequestInfo {
    public SplashRequestInfo(String adnName, String codeId, String appId, String appKey) {
        super(adnName, codeId, appId, appKey);
    }
}
