/*
 * Builds a 200-row sample list with periodic "ad" entries and shows it through
 * AdDebugAdapterWithAds, using the saved debug parameters. If the parameters are null, it shows a
 * toast and returns before any adapter is attached.
 */
package com.welrafen.ads.debug.sample

import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.welrafen.ads.R
import com.welrafen.ads.debug.sample.appevent.AdDebugAppEventToaster
import com.welrafen.ads.debug.sample.model.AdDebugStore
import com.welrafen.ads.debug.sample.nativeevent.AdDebugNativeAdEvent
import com.welrafen.ads.manager.AdManager

class AdDebugListActivityWithAds : AppCompatActivity() {
    private lateinit var adDebugStore: AdDebugStore

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ad_debug_activity_list_with_ads)

        // The second argument is null here, while the banner activity passes a SampleAdConversion.
        val adManager: AdManager =
            AdManager(AdDebugAppEventToaster(), null, AdDebugNativeAdEvent())

        adDebugStore = AdDebugStore(this)

        val adParams = adDebugStore.getSavedParams()
        if (adParams == null) {
            Toast.makeText(this, "Invalid parameters", Toast.LENGTH_SHORT).show()
            return
        }

        // Indices 4, 8 and so on up to 196 become "ad", which is 49 ad rows. Index 0 is excluded
        // by the it > 0 check.
        val sampleDataList: Array<String> = Array(200) {
            if (it > 0 && it % 4 == 0)
                "ad"
            else
                "Sample Data $it"
        }

        val adapter = AdDebugAdapterWithAds(sampleDataList, adManager, adParams)

        val list: RecyclerView = this.findViewById(R.id.sampleList)
        list.adapter = adapter
        list.layoutManager = LinearLayoutManager(this)
    }
}
