/*
 * A no-argument click action that resolves a URL string resource and opens it in WebViewActivity.
 */
package app.settings.privacy

import android.content.Intent
import androidx.fragment.app.Fragment
import com.belvinex.shared.ui.webview.WebViewActivity
import com.selnera.smartcookie.R

/**
 * Click action of the About screen's links: kind 0 opens the user agreement and any other kind the
 * privacy policy, each in WebViewActivity.
 * @param fragment the settings screen that starts the page
 * @param kind which page to open
 */
class PreferenceClickHandler(private val fragment: Fragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // Every kind except 0, for example 1 or 5, opens the privacy policy.
        val url = fragment.getString(if (kind == 0) R.string.about_user_agreement_url else R.string.about_privacy_policy_url)
        // requireContext throws IllegalStateException if the fragment is detached when clicked.
        // The URL travels in the "url" extra.
        fragment.startActivity(Intent(fragment.requireContext(), WebViewActivity::class.java).putExtra("url", url))
    }
}
