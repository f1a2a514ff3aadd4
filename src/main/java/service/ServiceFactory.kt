package service

import android.app.Application

/**
 * Builds the app's background services.
 */
class ServiceFactory(val application: Application)
