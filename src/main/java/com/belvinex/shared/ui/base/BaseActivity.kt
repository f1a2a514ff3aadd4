/*
 * Gives subclasses a shared frame around their content. setContentView inflates a base layout with
 * an app bar and toolbar, nests the subclass's view inside its container, installs the toolbar as
 * the action bar with a back arrow, and applies edge-to-edge handling. The toolbar's home button
 * then runs onBackPressed, so a subclass that overrides back handling also governs the up arrow.
 */
package com.belvinex.shared.ui.base

import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.internal.EdgeToEdgeUtils
import com.belvinex.share.R
import com.belvinex.shared.ui.webview.WebViewActivity

/**
 * Base activity that wraps the content in a layout with a toolbar
 */
abstract class BaseActivity : AppCompatActivity() {

    override fun setContentView(view: View) {
        val root = layoutInflater.inflate(R.layout.belvinex_common_activity_base, null, false)

        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        // Each lookup throws NullPointerException naming the resource if the base layout lacks
        // that view; the app bar and toolbar are only checked, not kept.
        val container: ViewGroup = ViewBindings.findChildViewById<FrameLayout>(root, R.id.activity_container)
            ?: missingView(R.id.activity_container)
        ViewBindings.findChildViewById<AppBarLayout>(root, R.id.appbar) ?: missingView(R.id.appbar)
        ViewBindings.findChildViewById<MaterialToolbar>(root, R.id.toolbar) ?: missingView(R.id.toolbar)
        val layout = root as ConstraintLayout
        container.addView(view)
        super.setContentView(layout)
        findViewById<MaterialToolbar>(R.id.toolbar)?.let {
            setSupportActionBar(it)
            if (supportActionBar != null) {
                // show back button
                supportActionBar?.setHomeAsUpIndicator(R.drawable.belvinex_common_ic_arrow_back_24)
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
                supportActionBar?.setDisplayShowTitleEnabled(true) // 确保显示标题
            }
        }
        // The flag passed is true only when this activity is a WebViewActivity.
        EdgeToEdgeUtils.applyEdgeToEdge(window, this is WebViewActivity)
    }

    /**
     * Final, so subclasses cannot change home-to-back; returns true for the home item and defers
     * every other item to the superclass.
     */
    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }
}
