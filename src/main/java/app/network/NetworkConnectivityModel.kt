package app.network

import android.app.Application
import android.net.ConnectivityManager

/**
 * Tells whether the device is online.
 */
class NetworkConnectivityModel(val connectivityManager: ConnectivityManager, val application: Application)
