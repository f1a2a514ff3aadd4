package com.selnera.smartcookie.view

import android.app.Activity
import android.webkit.WebChromeClient

/**
 * The WebChromeClient of the browser's tabs, on [context]'s screen.
 */
class SmartCookieChromeClient(val context: Activity) : WebChromeClient()
