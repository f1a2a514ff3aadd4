// Stand-in for the CSJ/Pangle mediation SDK's request settings
// (com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot).
package com.bytedance.sdk.openadsdk.mediation.ad;

public final class MediationAdSlot {
    private final MediationSplashRequestInfo splashRequestInfo;

    private MediationAdSlot(MediationSplashRequestInfo splashRequestInfo) {
        this.splashRequestInfo = splashRequestInfo;
    }

    public MediationSplashRequestInfo getMediationSplashRequestInfo() {
        return splashRequestInfo;
    }

    public static final class Builder {
        private MediationSplashRequestInfo splashRequestInfo;

        public Builder setMediationSplashRequestInfo(MediationSplashRequestInfo info) {
            splashRequestInfo = info;
            return this;
        }

        public MediationAdSlot build() {
            return new MediationAdSlot(splashRequestInfo);
        }
    }
}
