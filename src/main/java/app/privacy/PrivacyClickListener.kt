package app.privacy

import android.view.View
import androidx.lifecycle.viewModelScope
import app.ads.LauncherSyncJob
import com.selnera.smartcookie.launcher.LauncherActivity
import com.belvinex.shared.ui.dialog.PrivacyPolicyBottomDialog
import com.umeng.commonsdk.UMConfigure
import kotlinx.coroutines.launch

/**
 * Button listener for the privacy policy dialog: mode 0 dismisses it and finishes its activity,
 * any other mode dismisses it, updates the launcher state and submits the policy grant.
 */
class PrivacyClickListener(
    val dialog: PrivacyPolicyBottomDialog,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            // Closes the dialog and finishes the activity that hosts it.
            0 -> {
                dialog.dismiss()
                dialog.activity.finish()
            }
            else -> {
                // Without a dismiss listener it returns early and leaves the dialog showing.
                val callback = dialog.dismissListener ?: return
                dialog.dismiss()
                // Assumes the listener is a LauncherActivity.
                val host = callback as LauncherActivity
                val viewModel = host.viewModel
                viewModel.policySheetNeeded.value = false
                viewModel.consentState.postValue(false)
                viewModel.viewModelScope.launch(block = LauncherSyncJob(viewModel, null))
                // The grant is reported only after the local consent state and sync job are set.
                UMConfigure.submitPolicyGrantResult(host, true)
            }
        }
    }
}
