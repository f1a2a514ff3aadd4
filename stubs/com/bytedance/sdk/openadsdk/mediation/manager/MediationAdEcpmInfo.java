// Stand-in for the CSJ/Pangle mediation SDK's eCPM info of a shown ad
// (com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo).
package com.bytedance.sdk.openadsdk.mediation.manager;

import java.util.Collections;
import java.util.Map;

public final class MediationAdEcpmInfo {
    private final String sdkName;
    private final String slotId;
    private final String ecpm;
    private final String ritType;

    public MediationAdEcpmInfo(String sdkName, String slotId, String ecpm, String ritType) {
        this.sdkName = sdkName;
        this.slotId = slotId;
        this.ecpm = ecpm;
        this.ritType = ritType;
    }

    public String getSdkName() { return sdkName; }

    public String getCustomSdkName() { return null; }

    public String getSlotId() { return slotId; }

    public String getLevelTag() { return "1"; }

    public String getEcpm() { return ecpm; }

    public int getReqBiddingType() { return 1; }

    public String getErrorMsg() { return null; }

    /**
     * Made up from the slot id here, where the SDK gives the id of the request that filled the ad.
     */
    public String getRequestId() { return "req-" + slotId; }

    public String getRitType() { return ritType; }

    public String getSegmentId() { return null; }

    public String getChannel() { return null; }

    public String getSubChannel() { return null; }

    public String getAbTestId() { return null; }

    public String getScenarioId() { return null; }

    public Map<String, String> getCustomData() { return Collections.emptyMap(); }
}
