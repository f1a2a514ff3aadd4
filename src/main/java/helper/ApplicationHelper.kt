package helper

import android.app.Application

/**
 * Application-wide facts for the browser settings.
 */
class ApplicationHelper(val application: Application)
