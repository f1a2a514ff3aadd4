/*
 * Inflates the web view layout and keeps typed references to its progress bar and web view.
 * inflate is the only way to build an instance, because the constructor is private.
 */
package com.belvinex.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belvinex.share.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/** View binding of layout belvinex_common_activity_webview. */
public final class BelvinexCommonActivityWebviewBinding implements ViewBinding {
  private final FrameLayout rootView;
  public final LinearProgressIndicator progressBar;
  public final WebView webView;

  private BelvinexCommonActivityWebviewBinding(FrameLayout rootView, LinearProgressIndicator progressBar, WebView webView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static BelvinexCommonActivityWebviewBinding inflate(LayoutInflater inflater) {
    // The layout is inflated without a parent, so layout params from the XML root are not applied
    // until the caller attaches it.
    View root = inflater.inflate(R.layout.belvinex_common_activity_webview, null, false);
    LinearProgressIndicator progressBar = ViewBindings.findChildViewById(root, R.id.progressbar);
    WebView webView = ViewBindings.findChildViewById(root, R.id.web_view);
    // Both children are required. If both are missing, the error names the progress bar's id,
    // because it is checked first.
    if (progressBar == null || webView == null) {
      int id = progressBar == null ? R.id.progressbar : R.id.web_view;
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    // The cast requires the layout's root to be a FrameLayout.
    return new BelvinexCommonActivityWebviewBinding((FrameLayout) root, progressBar, webView);
  }
}
