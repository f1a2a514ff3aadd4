/*
 * Supplies lazily computed values and deferred callbacks, choosing the work by kind and casting
 * target to the type that kind expects. Several kinds inflate an activity's layout and assemble
 * its view binding, failing at once when a required child view is absent. Other kinds build the
 * serial descriptors for Unit and for open polymorphic classes, compute a built descriptor's hash
 * code, show toasts, or close the main screen's task. LazyDescriptorSerializer passes kind 0 as
 * its lazy initializer.
 */
package app.serialization

import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.selnera.smartcookie.MainActivity
import com.selnera.smartcookie.R
import com.selnera.smartcookie.databinding.ActivityDownloadBinding
import com.selnera.smartcookie.databinding.ActivityHistoryBinding
import com.selnera.smartcookie.databinding.ActivityLauncherBinding
import com.selnera.smartcookie.databinding.ReadingViewBinding
import com.selnera.smartcookie.download.DownloadActivity
import com.selnera.smartcookie.history.HistoryActivity
import com.selnera.smartcookie.launcher.LauncherActivity
import com.selnera.smartcookie.reading.activity.ReadingActivity
import com.selnera.smartcookie.settings.fragment.AdBlockSettingsFragment
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.belvinex.share.R as ShareR
import com.belvinex.share.databinding.BelvinexCommonActivityWebviewBinding
import com.belvinex.shared.ui.webview.WebViewActivity
import app.hosts.HostsRepository
import app.lambdas.SelectorLambda
import app.serialization.building.DescriptorBuilders
import app.serialization.core.PolymorphicSerializer
import app.serialization.descriptors.BuiltSerialDescriptor
import app.serialization.descriptors.ClassBoundDescriptor
import app.serialization.descriptors.ObjectKind
import app.serialization.descriptors.OpenPolymorphicKind

/** Lazy initializers and callbacks, chosen by [kind]. */
class DispatchLambda(
    val target: Any,
    val kind: Int,
) : () -> Any {
    /**
     * Kinds with only side effects still end in an expression, so the function type holds. The
     * else branch covers every kind above 9.
     */
    override fun invoke(): Any = when (kind) {
        0 -> {
            // Unit is described as an object with no type parameters. Its element setup is handed
            // to SelectorLambda kind 5, bound to the owning serializer.
            DescriptorBuilders.buildSerialDescriptor(
                "kotlin.Unit",
                ObjectKind,
                emptyArray(),
                SelectorLambda(target as LazyDescriptorSerializer, 5)
            )
        }
        1 -> {
            target as WebViewActivity
            // Inflated with no parent and without attaching, so the returned view is the layout's
            // own root and has no parent yet.
            var rootView = target.layoutInflater
                .inflate(ShareR.layout.belvinex_common_activity_webview, null, false)
            var id = ShareR.id.progressbar
            // findChildViewById searches the root's descendants. A missing required child throws a
            // NullPointerException naming its resource entry, so a layout change that drops a view
            // fails right here.
            val progressbar = ViewBindings.findChildViewById<View>(rootView, id)
            if (progressbar == null) {
                throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))
            }

            val progressbar1 = progressbar as LinearProgressIndicator
            id = ShareR.id.web_view
            val webview = ViewBindings.findChildViewById<View>(rootView, id)
            if (webview == null) {
                throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))
            }

            // The root must be a ConstraintLayout; any other root type throws ClassCastException.
            rootView as ConstraintLayout
            val webview1 = webview as WebView
            BelvinexCommonActivityWebviewBinding(rootView, progressbar1, webview1)
        }
        2 -> {
            target as LauncherActivity
            var rootView = target.layoutInflater.inflate(R.layout.activity_launcher, null, false)
            val adContainer = R.id.ad_container
            // The ad container is the only required child in this layout.
            val adContainerView = ViewBindings.findChildViewById<View>(rootView, adContainer)
            if (adContainerView == null) {
                throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(adContainer)))
            }

            val binding = rootView as ConstraintLayout
            val adContainerFrameLayout = adContainerView as FrameLayout
            ActivityLauncherBinding(binding, adContainerFrameLayout)
        }
        3 -> {
            target as ReadingActivity
            // Body, title and toolbar must all be present. The binding receives the root, body and
            // title.
            var rootView = target.layoutInflater.inflate(R.layout.reading_view, null, false)
            var id = R.id.textViewBody
            val textViewBody = ViewBindings.findChildViewById<View>(rootView, id)
            if (textViewBody == null) {
                throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))
            }

            val textViewBody1 = textViewBody as TextView
            id = R.id.textViewTitle
            val textViewTitle = ViewBindings.findChildViewById<View>(rootView, id)
            if (textViewTitle == null) {
                throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))
            }

            val textViewTitle1 = textViewTitle as TextView
            id = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<View>(rootView, id)
            if (toolbar == null) {
                throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))
            }

            rootView as LinearLayout
            val toolbar1 = toolbar as MaterialToolbar
            ReadingViewBinding(rootView, textViewBody1, textViewTitle1)
        }
        4 -> {
            target as MainActivity
            // Exit preparation runs first, while the activity is still alive. The task then moves
            // to the back and is finished and removed from recents.
            target.prepareExit()
            target.moveTaskToBack(true)
            target.finishAndRemoveTask()
        }
        5 -> {
            target as DownloadActivity
            // The downloads list and the toolbar are both required children, and the root must be
            // a LinearLayout.
            var rootView = target.layoutInflater.inflate(R.layout.activity_download, null, false)
            var id = R.id.downloads
            val downloads = ViewBindings.findChildViewById<View>(rootView, id)
            if (downloads == null) {
                throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))
            }

            val recyclerView = downloads as RecyclerView
            id = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<View>(rootView, id)
            if (toolbar == null) {
                throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))
            }

            rootView as LinearLayout
            val materialToolbar = toolbar as MaterialToolbar
            ActivityDownloadBinding(rootView)
        }
        6 -> {
            val repository = target as HostsRepository
            // Reports a hosts load failure using the repository's context.
            Toast.makeText(repository.context, R.string.ad_block_load_failure, Toast.LENGTH_SHORT).show()
        }
        7 -> {
            val serializer = target as PolymorphicSerializer
            // Uses the open polymorphic kind with no type parameters, and SelectorLambda kind 15
            // fills in the elements. The wrapper then ties the descriptor to the serializer's base
            // class.
            val descriptor: BuiltSerialDescriptor = DescriptorBuilders.buildSerialDescriptor(
                "kotlinx.serialization.Polymorphic",
                OpenPolymorphicKind,
                emptyArray(),
                SelectorLambda(serializer, 15)
            )
            val baseClass = serializer.baseClass
            ClassBoundDescriptor(descriptor, baseClass)
        }
        8 -> {
            target as AdBlockSettingsFragment
            val activity: FragmentActivity? = target.activity
            // A detached fragment has no activity, so no toast is shown in that case.
            if (activity != null) {
                Toast.makeText(activity, R.string.action_message_canceled, Toast.LENGTH_SHORT).show()
            }
            Unit
        }
        9 -> {
            target as HistoryActivity
            // The empty view, the history list and the toolbar must all exist under a LinearLayout
            // root. The binding keeps the root and the empty view.
            var rootView = target.layoutInflater.inflate(R.layout.activity_history, null, false)
            var id = R.id.empty_view
            val emptyView = ViewBindings.findChildViewById<View>(rootView, id)
            if (emptyView == null) {
                throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))
            }

            val emptyView1 = emptyView as TextView
            id = R.id.history
            val history = ViewBindings.findChildViewById<View>(rootView, id)
            if (history == null) {
                throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))
            }

            val recyclerView = history as RecyclerView
            id = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<View>(rootView, id)
            if (toolbar == null) {
                throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))
            }

            rootView as LinearLayout
            val materialToolbar = toolbar as MaterialToolbar
            ActivityHistoryBinding(rootView, emptyView1)
        }
        else -> {
            val descriptor = target as BuiltSerialDescriptor
            // Hashes the descriptor together with its type parameter descriptors.
            DescriptorUtils.descriptorHashCode(descriptor, descriptor.typeParameterDescriptors)
        }
    }
}
