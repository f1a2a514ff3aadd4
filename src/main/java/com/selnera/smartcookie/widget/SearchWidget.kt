package com.selnera.smartcookie.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews

import com.selnera.smartcookie.MainActivity
import com.selnera.smartcookie.R

class SearchWidget : AppWidgetProvider() {
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // Perform this loop procedure for each widget that belongs to this
        // provider
        for (appWidgetId in appWidgetIds) {
            // Create an Intent to launch MainActivity
            val pendingLaunch = PendingIntent.getActivity(
                context, 0, Intent(context, MainActivity::class.java),
                PendingIntent.FLAG_IMMUTABLE
            )

            val views = RemoteViews(
                context.packageName,
                R.layout.search_widget
            )
            // A tap anywhere on the widget opens the browser
            views.setOnClickPendingIntent(R.id.search_container, pendingLaunch)

            // Tell the AppWidgetManager to perform an update on the current app widget
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }
}
