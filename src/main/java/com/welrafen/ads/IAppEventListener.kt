package com.welrafen.ads

import android.content.Context
import com.welrafen.ads.manager.IAdListener

/**
 * Receives the app events that an ad's creative sends.
 */
interface IAppEventListener {
    fun onAppEvent(context: Context, name: String, info: String, listener: IAdListener?)
}
