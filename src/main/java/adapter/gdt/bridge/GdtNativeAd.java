/*
 * Adapts a unified native ad (NativeUnifiedADData) to the mediation bridge. The host drives it
 * through call(type, valueSet, callbackMethod), where integer type codes select view binding,
 * video pause and resume, app-download pause and resume, negative feedback, win and loss notices,
 * readiness and request-id queries, and destroy. When useExecutor is set, most actions are wrapped
 * in task objects and handed to TaskExecutor, and the two queries submit a Callable and wait at
 * most 500 ms. Otherwise the actions act on nativeAdData directly, and each direct path
 * null-checks it. destroyed is volatile so that a write on one thread is visible to reads on
 * others.
 */
package adapter.gdt.bridge;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.msdk.adapter.gdt.R;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl;
import com.bytedance.sdk.openadsdk.mediation.bridge.native_ad.MediationNativeAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationValueUtil;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.pi.LADI;

import app.ads.listener.AdListenerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public final class GdtNativeAd extends MediationNativeAd {
    /**
     * Never assigned in this class. With it null, the direct paths skip their action and call()
     * still returns the default callback value.
     */
    public NativeUnifiedADData nativeAdData;
    public volatile boolean destroyed;
    /**
     * Optional. When it is null, binding builds a default VideoOption from an empty builder.
     */
    public VideoOption videoOption;
    // When set, ad operations are handed to TaskExecutor instead of running directly
    public boolean useExecutor;
    /**
     * Passed unchanged to bindMediaView when a media view is bound.
     */
    public NativeAdListener mediaListener;

    /**
     * Nothing is bound unless nativeAdData is non-null and adContainer is a FrameLayout. In that
     * case only the view lists are merged. mediationViewBinder is dereferenced only inside that
     * guarded block.
     */
    public final void bindNativeAdToView(Context context, ViewGroup adContainer, List<View> clickViews, List<View> creativeViews, List<View> otherViews, MediationViewBinder mediationViewBinder) {
        // otherViews are merged into creativeViews, so both are registered together. A null
        // creativeViews is replaced with a new list; otherwise the caller's list is changed in
        // place.
        if (otherViews != null) {
            if (creativeViews == null) {
                creativeViews = new ArrayList();
            }
            creativeViews.addAll(otherViews);
        }

        // Under server bidding, the ad's own eCPM is set back as its bid price before binding.
        boolean isBidding = this.isServerBidding();
        NativeUnifiedADData nativeUnifiedADData = this.nativeAdData;
        if (isBidding && nativeUnifiedADData != null) {
            nativeUnifiedADData.setBidECPM(nativeUnifiedADData.getECPM());
        }

        if (nativeUnifiedADData != null && adContainer instanceof FrameLayout) {
            FrameLayout fl = (FrameLayout)adContainer;
            NativeAdContainer nativeAdContainer;
            // A NativeAdContainer already at index 0 means an earlier bind wrapped this layout.
            // Instead of wrapping again, it strips every child that lacks the developer-view
            // marker and keeps the rest.
            if (fl.getChildAt(0) instanceof NativeAdContainer) {
                nativeAdContainer = (NativeAdContainer)fl.getChildAt(0);

                // Keep only the views tagged as developer views; index stays put after a removal
                for(int i = 0; i < nativeAdContainer.getChildCount(); ) {
                    View childView = nativeAdContainer.getChildAt(i);
                    if (childView != null) {
                        Object obj = childView.getTag(R.id.tt_mediation_gdt_developer_view_tag_key);
                        // For children [dev, other, dev], the loop removes other at i=1 and then
                        // checks the second dev at i=1. A null child is skipped by advancing i.
                        if (obj == null || !(obj instanceof String) || !((String)obj).equals("tt_gdt_developer_view")) {
                            nativeAdContainer.removeView(childView);
                            continue;
                        }
                    }
                    ++i;
                }
            } else {
                // First bind: every existing child moves into a new container and is tagged as a
                // developer view, so a later rebind can tell it apart from views added after it.
                nativeAdContainer = new NativeAdContainer(context);
                nativeAdContainer.setTag(R.id.tt_mediation_gdt_developer_view_root_tag_key, "tt_gdt_developer_view_root");

                // Always takes child 0, because each removal shifts the rest down.
                // removeViewInLayout avoids requesting a relayout for each move, and each child
                // keeps its own layout params.
                while(fl.getChildCount() > 0) {
                    View childView = fl.getChildAt(0);
                    childView.setTag(R.id.tt_mediation_gdt_developer_view_tag_key, "tt_gdt_developer_view");
                    fl.removeViewInLayout(childView);
                    nativeAdContainer.addView(childView, childView.getLayoutParams());
                }

                fl.removeAllViews();
                // -1, -1 are MATCH_PARENT for width and height, so the container fills the
                // FrameLayout.
                fl.addView(nativeAdContainer, -1, -1);
            }

            // Looked up after rewrapping. The moved views are still descendants of fl, so the
            // binder's ids still resolve.
            FrameLayout mediaContainer = fl.findViewById(mediationViewBinder.mediaViewId);
            nativeUnifiedADData.bindAdToView(context, nativeAdContainer, null, clickViews, creativeViews);
            VideoOption videoOption = this.videoOption;
            if (videoOption == null) {
                videoOption = (new VideoOption.Builder()).build();
            }

            // A media view is built only when the image mode equals 5 and the binder's media id
            // resolves to a FrameLayout. That container is cleared first, so repeated binds
            // replace the media view instead of stacking another.
            if (mediaContainer != null && this.getImageMode() == 5) {
                MediaView mediaView = new MediaView(context);
                mediaContainer.removeAllViews();
                mediaContainer.addView(mediaView, -1, -1);
                nativeUnifiedADData.bindMediaView(mediaView, videoOption, this.mediaListener);
            }

            // CTA views are registered only when the ad has CTA text. The single-element list
            // holds whatever findViewById returns for the binder's callToActionId.
            if (!TextUtils.isEmpty(nativeUnifiedADData.getCTAText())) {
                View ctaBtn = fl.findViewById(mediationViewBinder.callToActionId);
                ArrayList<View> ctaList = new ArrayList();
                ctaList.add(ctaBtn);
                nativeUnifiedADData.bindCTAViews(ctaList);
            }

            // Ad events go to an AdListenerAdapter built with this ad and the value 2, set after
            // all views are bound.
            AdListenerAdapter listener = new AdListenerAdapter(this, 2);
            nativeUnifiedADData.setNativeAdEventListener(listener);
        }
    }

    /**
     * Reads request_id from the ad's extra-info map and returns it through String.valueOf, so a
     * numeric 123 comes back as "123". Returns null when there is no ad data or no such key, or
     * when anything throws, including a null extras map.
     */
    public final String getRequestId() {
        try {
            LADI nativeUnifiedADData = this.nativeAdData;
            if (nativeUnifiedADData != null) {
                Map<String, Object> extras = nativeUnifiedADData.getExtraInfo();
                Object obj = extras.get("request_id");
                if (obj != null) {
                    return String.valueOf(obj);
                }
            }
        } catch (Throwable e) {
            // no request id available
        }
        return null;
    }

    @Override
    public final Object call(int type, ValueSet valueSet, Class callbackMethod) {
        if (type != 8144) {
            if (type != 8159) {
                if (type == 8120) {
                    // Reports the flag set by the 8109 branch. It reads true as soon as that
                    // branch runs, before the main-thread task it posts has executed.
                    return this.destroyed;
                } else if (type == 8194) {
                    label66: {
                        // With useExecutor set, the action is posted as NativeAdTask action 5 and
                        // nativeAdData is not checked here. The same pattern, with a different
                        // action number, repeats in the branches below.
                        if (this.useExecutor) {
                            TaskExecutor.post(new NativeAdTask(this, 5));
                            break label66;
                        }

                        NativeUnifiedADData nativeUnifiedADData = this.nativeAdData;
                        if (nativeUnifiedADData != null) {
                            nativeUnifiedADData.negativeFeedback();
                        }
                    }
                } else if (type == 8192) {
                    if (this.useExecutor) {
                        TaskExecutor.post(new NativeAdTask(this, 3));
                    } else {
                        NativeUnifiedADData nativeUnifiedADData = this.nativeAdData;
                        if (nativeUnifiedADData != null) {
                            nativeUnifiedADData.resumeAppDownload();
                        }
                    }
                } else if (type == 8121) {
                    MediationConstant.AdIsReadyStatus adIsReadyStatus;
                    if (this.useExecutor) {
                        // The check runs as a Callable on TaskExecutor while this thread blocks
                        // for up to 500 ms. A timeout, interruption or failure is printed and
                        // reported as not ready, and so is a null result.
                        Future future = TaskExecutor.submit(new AdReadyChecker(this));

                        try {
                            adIsReadyStatus = (MediationConstant.AdIsReadyStatus)future.get(500L, TimeUnit.MILLISECONDS);
                            if (adIsReadyStatus == null) {
                                adIsReadyStatus = MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            adIsReadyStatus = MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
                        }
                    } else {
                        label97: {
                        	LADI nativeUnifiedADData = this.nativeAdData;
                            // Direct path: the ad is ready only when ad data exists and isValid()
                            // returns true.
                            if (nativeUnifiedADData != null && nativeUnifiedADData.isValid()) {
                                adIsReadyStatus = MediationConstant.AdIsReadyStatus.AD_IS_READY;
                                break label97;
                            }

                            adIsReadyStatus = MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
                        }
                    }
                    return adIsReadyStatus;
                } else if (type == 8109) {
                    // Set before posting, so every later 8120 query sees true even though the
                    // posted task runs later on the main looper.
                    this.destroyed = true;
                    (new Handler(Looper.getMainLooper())).post(new NativeAdTask(this, 1));
                } else if (type == 8191) {
                    if (this.useExecutor) {
                        TaskExecutor.post(new NativeAdTask(this, 2));
                    } else {
                        NativeUnifiedADData nativeUnifiedADData = this.nativeAdData;
                        if (nativeUnifiedADData != null) {
                            nativeUnifiedADData.pauseAppDownload();
                        }
                    }
                } else if (type == 8142) {
                    // Nothing is sent without ad data, even on the executor path, which uses
                    // execute rather than post. The price is getCpm() truncated to int, so 12.9
                    // reports 12. Exceptions are swallowed and do not reach the caller.
                    IBidding nativeUnifiedADData = this.nativeAdData;
                    if (nativeUnifiedADData != null) {
                        try {
                            if (this.useExecutor) {
                                TaskExecutor.execute(new NativeAdTask(this, 4));
                            } else {
                                nativeUnifiedADData.sendWinNotification((int) this.getCpm());
                            }
                        } catch (Exception e) {
                            // ignored
                        }
                    }
                } else if (type == 8149) {
                    if (this.useExecutor) {
                        TaskExecutor.post(new NativeAdTask(this, 0));
                    } else {
                        NativeUnifiedADData nativeUnifiedADData = this.nativeAdData;
                        if (nativeUnifiedADData != null) {
                            nativeUnifiedADData.pauseVideo();
                        }
                    }
                } else if (type == 8148) {
                    if (this.useExecutor) {
                        TaskExecutor.post(new NativeAdTask(this, 6));
                    } else {
                        NativeUnifiedADData nativeUnifiedADData = this.nativeAdData;
                        if (nativeUnifiedADData != null) {
                            nativeUnifiedADData.resume();
                        }
                    }
                } else if (type == 8147) {
                    String requestId;
                    if (this.useExecutor) {
                        // Runs getRequestId as BridgeCallDispatcher type 0 and waits at most 500
                        // ms. Any Throwable, including a timeout, yields null.
                        Future future = TaskExecutor.submit(new BridgeCallDispatcher(this, 0));

                        try {
                            requestId = (String)future.get(500L, TimeUnit.MILLISECONDS);
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                            requestId = null;
                        }
                    } else {
                        requestId = this.getRequestId();
                    }

                    return requestId;
                }
            } else {
                // Each argument is read from the value set by its own key. The binder arrives as a
                // Bridge: the direct path converts it with BridgeConverter.toViewBinder, while the
                // executor path hands the raw bridge to BindViewTask.
                Activity activity = valueSet.objectValue(20033, Activity.class);
                ViewGroup adContainer = valueSet.objectValue(8067, ViewGroup.class);
                List<View> clickViews = valueSet.objectValue(8068, List.class);
                List<View> creativeViews = valueSet.objectValue(8069, List.class);
                List<View> otherViews = valueSet.objectValue(8070, List.class);
                Bridge bridge = valueSet.objectValue(8071, Bridge.class);
                if (this.useExecutor) {
                    TaskExecutor.post(new BindViewTask(this, activity, adContainer, clickViews, creativeViews, otherViews, bridge, 0));
                } else {
                    this.bindNativeAdToView(activity, adContainer, clickViews, creativeViews, otherViews, BridgeConverter.toViewBinder(bridge));
                }
            }
        } else {
            // Loss notice: the reason comes from the bidding_lose_reason entry of the map under
            // key 8006 and is converted to an int by BridgeConverter.toLossReason. Nothing is sent
            // if the map or the ad data is null, or if the entry is not a BiddingLossReason.
            Map<String, Object> extraData = valueSet.objectValue(8006, Map.class);
            if (extraData != null) {
                NativeUnifiedADData nativeUnifiedADData = this.nativeAdData;
                if (nativeUnifiedADData != null) {
                    try {
                        Object obj = extraData.get("bidding_lose_reason");
                        if (obj instanceof MediationConstant.BiddingLossReason) {
                            int reason = BridgeConverter.toLossReason((MediationConstant.BiddingLossReason)obj);
                            if (this.useExecutor) {
                                TaskExecutor.execute(new LossNotifyTask(this, reason, 0));
                            } else {
                                nativeUnifiedADData.sendLossNotification(0, reason, null);
                            }
                        }
                    } catch (Exception e) {
                        // ignored
                    }
                }
            }
        }

        return MediationValueUtil.checkClassType(callbackMethod);
    }

    /**
     * Only the superclass is set up here. nativeAdData, videoOption, mediaListener and useExecutor
     * stay null or false until assigned from outside.
     */
    public GdtNativeAd(MediationAdLoaderImpl mediationAdLoader, Bridge bridge) {
        super(mediationAdLoader, bridge);
    }
}
