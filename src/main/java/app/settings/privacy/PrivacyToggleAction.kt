/*
 * Writes one switch value into the fragment's userPreferences, picking the field by index. Indices
 * 0 to 12 map to fixed fields, and any other index sets sslWarnings. Index 5, location, is handled
 * differently: turning it on first checks the fine-location permission. When that permission is
 * missing, a dialog asks the user, and its buttons call fragment callbacks instead of writing the
 * preference directly.
 */
package app.settings.privacy

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.selnera.smartcookie.R
import com.selnera.smartcookie.settings.fragment.PrivacySettingsFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * 处理隐私设置页面的各种开关设置
 * @param fragment 隐私设置页面的 Fragment 对象
 * @param index 开关设置的索引
 */
class PrivacyToggleAction(private val fragment: PrivacySettingsFragment, private val index: Int) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        when (index) {
            0 -> fragment.userPreferences.vibrate = enabled
            1 -> fragment.userPreferences.devMenu = enabled
            2 -> fragment.userPreferences.basicContentFilters = enabled
            3 -> fragment.userPreferences.advancedContentFilters = enabled
            4 -> fragment.userPreferences.thirdPartyCookies = enabled
            5 -> {
                // Turning location off needs no permission, so it is saved at once.
                if (!enabled) {
                    fragment.userPreferences.updateLocationPermission(false)
                } else if (ContextCompat.checkSelfPermission(fragment.requireActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    fragment.userPreferences.updateLocationPermission(true)
                } else {
                    // Without the permission, nothing is stored here. The result is left to the
                    // fragment's enable or disable callback, chosen through the dialog.
                    MaterialAlertDialogBuilder(fragment.requireActivity())
                        .apply {
                            setTitle(fragment.requireActivity().getString(R.string.location))
                            setMessage(fragment.requireActivity().getString(R.string.location_request_message))
                            setPositiveButton(fragment.requireActivity().getString(R.string.action_allow)) { _, _ ->
                                fragment.enableLocationBeforePreferenceChanger()
                            }
                            setNegativeButton(fragment.requireActivity().getString(R.string.action_dont_allow)) { _, _ ->
                                fragment.disableLocationBeforePreferenceChanger()
                            }
                            // Cancelling the dialog, for example with the back button, is treated
                            // like the negative button and declines location.
                            setOnCancelListener {
                                fragment.disableLocationBeforePreferenceChanger()
                            }
                        }
                        .show()
                }
            }
            6 -> fragment.userPreferences.saveHistory = enabled
            7 -> fragment.userPreferences.saveSearchHistory = enabled
            8 -> fragment.userPreferences.textReflow = enabled
            9 -> fragment.userPreferences.blockJavaScript = enabled
            10 -> fragment.userPreferences.wikiSearchByDefault = enabled
            11 -> fragment.userPreferences.blockInvalidSsl = enabled
            12 -> fragment.userPreferences.onScrollHideToolbar = enabled
            else -> fragment.userPreferences.sslWarnings = enabled
        }
    }
}
