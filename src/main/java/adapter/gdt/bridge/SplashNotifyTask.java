package adapter.gdt.bridge;

import com.qq.e.ads.splash.SplashAD;

/**
 * A Runnable that performs one splash-ad action on a SplashAdHolder. Action 0 sends a win notice,
 * and any other value finishes the zoom-out animation.
 */
public final class SplashNotifyTask implements Runnable {

    public final SplashAdHolder holder;
    public final int action;

    public SplashNotifyTask(SplashAdHolder holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public final void run() {
        SplashAdHolder holder;
        switch (this.action) {
            case 0:
                holder = this.holder;
                // The price is getCpm() truncated to int, so 88.6 is sent as 88.
                holder.splashAd.sendWinNotification((int) holder.getCpm());
                break;
            default:
                holder = this.holder;
                SplashAD splashAd = holder.splashAd;
                // Any non-zero action does nothing when the holder's splash ad is null.
                if (splashAd != null) {
                    splashAd.zoomOutAnimationFinish();
                }
                break;
        }
    }
}
