/*
 * Shows the page named by the "url" extra inside BaseActivity's toolbar frame, with JavaScript on,
 * a progress chrome client, a custom web client and a long-click listener. Back presses, including
 * the toolbar's up arrow, walk the WebView history before closing the activity.
 */
package com.belvinex.shared.ui.webview

import android.graphics.Color
import android.os.Bundle
import android.webkit.WebViewClient
import app.webview.LongClickListener
import app.webview.ProgressChromeClient
import app.webview.WebViewClientImpl
import com.belvinex.share.databinding.BelvinexCommonActivityWebviewBinding
import com.belvinex.shared.ui.base.BaseActivity

/**
 * Webview activity
 */
class WebViewActivity : BaseActivity() {
    /**
     * Lazy, so the layout is inflated on first access, which happens in onCreate after the
     * activity is set up.
     */
    val binding: BelvinexCommonActivityWebviewBinding by lazy {
        BelvinexCommonActivityWebviewBinding.inflate(layoutInflater)
    }

    override fun onBackPressed() {
        if (binding.webView.canGoBack()) binding.webView.goBack() else super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        intent.getStringExtra("url")?.let { binding.webView.loadUrl(it) }
        binding.webView.settings.javaScriptEnabled = true
        // This plain client is replaced by WebViewClientImpl a few statements later.
        binding.webView.webViewClient = WebViewClient()
        // The window background shows through.
        binding.webView.setBackgroundColor(Color.TRANSPARENT)
        binding.webView.webChromeClient = ProgressChromeClient(this)
        binding.webView.webViewClient = WebViewClientImpl(this)
        binding.webView.setOnLongClickListener(LongClickListener())
    }
}
