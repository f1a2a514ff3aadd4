package app.webview

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.belvinex.shared.ui.webview.WebViewActivity

/**
 * A class which represents an implementation of the class [WebChromeClient] which is used
 * to show the load progress of the current webpage.
 * It shows or hides a [ProgressBar] depending on the current load state.
 */

class ProgressChromeClient(private val activity: WebViewActivity) : WebChromeClient() {

    override fun onProgressChanged(view: WebView, progress: Int) {
        activity.binding.progressBar.progress=progress
        // WebView reports progress from 0 to 100. The bar is hidden only at exactly 100 and shown
        // again on any lower value, such as when the next page starts.
        if(progress==100){
            activity.binding.progressBar.visibility= View.GONE
        }else{
            activity.binding.progressBar.visibility= View.VISIBLE
        }
    }

}
