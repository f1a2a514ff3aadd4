/*
 * Starts the app and decides when the browser opens. The consent state either shows the policy
 * sheet or starts loading the ad config. The config then either starts the ad SDKs, with this
 * activity as listener, or opens the browser. After all SDKs report done, the splash is shown in
 * the ad container. Config failure, a config without a splash, and the splash's finished signal
 * all lead to openBrowser, which runs only once.
 */
package com.selnera.smartcookie.launcher

import ads.model.ProfileData
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.di.AdComponent
import app.ads.AdStateListener
import com.belvinex.shared.ui.dialog.PrivacyPolicyBottomDialog
import com.belvinex.shared.viewmodel.LauncherViewModel
import com.belvinex.shared.viewmodel.SplashAdViewModel
import com.selnera.smartcookie.BrowserApp
import com.selnera.smartcookie.MainActivity
import com.selnera.smartcookie.R
import event.AdPlatform

/**
 * The app's start screen: until the user consents, the privacy policy sheet; then the ad config is
 * fetched, the splash ad shown when the config asks for one, and the browser opened.
 */
class LauncherActivity : AppCompatActivity(), AdStateListener {

    lateinit var viewModel: LauncherViewModel
    lateinit var splashViewModel: SplashAdViewModel

    /**
     * Looked up on every access; requireViewById throws if the layout has no such view.
     */
    private val adContainer: FrameLayout
        get() = ActivityCompat.requireViewById(this, R.id.ad_container)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_launcher)
        val ads = AdComponent((application as BrowserApp).applicationComponent)
        // The factory runs only when this activity has no retained view models yet. Each
        // initializer is keyed by the class it returns.
        val provider = ViewModelProvider(this, viewModelFactory {
            initializer { ads.provider(4).get() as LauncherViewModel }
            initializer { ads.provider(5).get() as SplashAdViewModel }
        })
        viewModel = provider[LauncherViewModel::class.java]
        splashViewModel = provider[SplashAdViewModel::class.java]

        viewModel.consentState.observe(this) { needed ->
            if (needed) showPrivacyPolicy() else splashViewModel.loadConfig()
        }
        // Null configs are ignored; only a present config moves the flow on.
        splashViewModel.configLiveData.observe(this) { config -> if (config != null) onConfig(config) }
        splashViewModel.configFailedLiveData.observe(this) { failed ->
            if (failed) {
                // The held config is cleared before leaving.
                splashViewModel.clearConfig()
                openBrowser()
            }
        }
        // Each splash view delivered is added to the container.
        splashViewModel.splashLiveData.observe(this) { view -> adContainer.addView(view) }
        splashViewModel.finished.observe(this) { finished -> if (finished) openBrowser() }
    }

    private fun showPrivacyPolicy() {
        val dialog = PrivacyPolicyBottomDialog(this, 0, getString(R.string.launcher_privacy_policy_content))
        dialog.dismissListener = this
        // The sheet cannot be dismissed by back or by an outside touch.
        dialog.setCancelable(false)
        dialog.show()
    }

    /** The splash needs the ad SDKs started; without a splash the browser opens at once. */
    private fun onConfig(config: ProfileData) {
        val splash = config.splash
        // The splash is shown only when config.enabled is true, a splash section exists, and its
        // isEnable is true. For example, enabled with splash.isEnable false opens the browser.
        if (config.enabled && splash != null && splash.isEnable) {
            (application as BrowserApp).initAdSdk(config, this)
        } else {
            openBrowser()
        }
    }

    override fun onAllInitCompleted() {
        // Reads the config held now; if it or its splash is gone, nothing is shown.
        val splash = splashViewModel.configLiveData.value?.splash ?: return
        splashViewModel.showSplash(this, splash, adContainer)
    }

    override fun onAdInitialized(platform: AdPlatform) {}

    override fun onAdFailed(platform: AdPlatform, code: Int, message: String) {}

    private fun openBrowser() {
        // Several signals can reach this method, and this guard starts MainActivity only once.
        if (isFinishing) return
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}
