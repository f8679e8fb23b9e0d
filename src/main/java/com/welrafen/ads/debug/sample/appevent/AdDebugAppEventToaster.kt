package com.welrafen.ads.debug.sample.appevent

import android.content.Context
import android.widget.Toast
import com.welrafen.ads.IAppEventListener
import com.welrafen.ads.manager.IAdListener

/**
 * Sample app event listener: shows each app event in a toast.
 */
class AdDebugAppEventToaster : IAppEventListener {
    override fun onAppEvent(context: Context, name: String, info: String, listener: IAdListener?) {
        Toast.makeText(context, "App event $name: $info", Toast.LENGTH_SHORT).show()
    }
}
