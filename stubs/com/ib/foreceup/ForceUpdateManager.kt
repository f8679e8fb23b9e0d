// Stand-in for the force-update library (com.ib.foreceup): reads the bundled remote-config defaults; no remote config can be fetched, so no update is ever demanded.
package com.ib.foreceup

import android.content.Context
import android.content.res.XmlResourceParser
import androidx.appcompat.app.AppCompatActivity

class ForceUpdateManager(
    private val activity: AppCompatActivity,
    private val defaultsResId: Int,
    private val packageName: String,
    private val listener: Any?
) {
    /** The key/value entries of the defaults file. */
    val defaults: Map<String, String> by lazy { readDefaults() }

    fun checkRemoteConfigWithReceiver(context: Context, receiver: Any?) {
        defaults
    }

    private fun readDefaults(): Map<String, String> {
        val values = HashMap<String, String>()
        val parser = activity.resources.getXml(defaultsResId)
        var key: String? = null
        var tag: String? = null
        while (parser.next() != XmlResourceParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlResourceParser.START_TAG -> tag = parser.name
                XmlResourceParser.TEXT -> when (tag) {
                    "key" -> key = parser.text
                    "value" -> key?.let { values[it] = parser.text }
                }
                XmlResourceParser.END_TAG -> tag = null
            }
        }
        return values
    }
}
