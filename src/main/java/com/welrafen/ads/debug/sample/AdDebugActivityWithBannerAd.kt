/*
 * Loads one ad into the ad_container_layout frame, once when the activity is created and again on
 * each tap of the reload button. Each request reads the saved debug parameters from AdDebugStore,
 * and stops with a toast if they are null. Otherwise it calls AdManager.loadAd with three bidders
 * and a listener. Both the success and the failure callbacks bind the returned container into the
 * frame, and a successful ad also gets a close handler that hides the frame.
 */
package com.welrafen.ads.debug.sample

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.welrafen.ads.R
import com.welrafen.ads.bidders.proclivity.ProclivityBidder
import com.welrafen.ads.debug.sample.adconversion.SampleAdConversion
import com.welrafen.ads.debug.sample.appevent.AdDebugAppEventToaster
import com.welrafen.ads.debug.sample.bidding.AdDebugExampleBidder
import com.welrafen.ads.debug.sample.bidding.AdDebugExampleBidder2
import com.welrafen.ads.debug.sample.model.AdDebugStore
import com.welrafen.ads.debug.sample.nativeevent.AdDebugNativeAdEvent
import com.welrafen.ads.manager.AdManager
import com.welrafen.ads.manager.IAdListener
import com.welrafen.ads.model.AdContainer
import com.welrafen.ads.utils.AdContainerViewBinder

class AdDebugActivityWithBannerAd : AppCompatActivity() {

    /**
     * One AdManager is built per activity instance and reused by every reload.
     */
    private val adManager = AdManager(AdDebugAppEventToaster(), SampleAdConversion(), AdDebugNativeAdEvent())
    lateinit var activityBinding: ViewDataBinding
    lateinit var adDebugStore: AdDebugStore
    private val TAG = "SampleAdapterWithAds"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set first, because requestAD and the click listener look up views
        // that come from this layout.
        activityBinding = DataBindingUtil.setContentView(
            this,
            R.layout.ad_debug_activity_with_banner_ad
        )

        // The store must exist before the requestAD call below, which reads from it.
        adDebugStore = AdDebugStore(this)

        requestAD()

        findViewById<Button>(R.id.reload_ad).setOnClickListener {
            requestAD()
        }
    }

    private fun requestAD() {
        // The parameters are read again on every request, so values saved to the store after
        // launch take effect on the next reload.
        val adParams = adDebugStore.getSavedParams()

        if (adParams == null) {
            //TODO handle situation where ad params could not be constructed.
            Toast.makeText(this, "Invalid parameters", Toast.LENGTH_SHORT).show()
            return
        }

        adManager.loadAd(
            this,
            adParams,
            arrayOf(AdDebugExampleBidder(true), AdDebugExampleBidder2(), ProclivityBidder()),
            object : IAdListener {
                override fun onAdLoaded(adContainer: AdContainer) {
                    Log.d(TAG, "AD Loaded")
                    // The ?. skips registering the close handler when the container holds no ad,
                    // and binding below still runs either way.
                    adContainer.ad?.setAdHeaderCloseClickedEvent {
                        // hide the ad container when the ad header close button is clicked
                        findViewById<FrameLayout>(R.id.ad_container_layout).visibility = View.GONE
                    }
                    AdContainerViewBinder.bindAdContainerView(
                        adContainer,
                        findViewById(R.id.ad_container_layout)
                    )
                }

                override fun onAdFailed(adContainer: AdContainer, errorCode: Int) {
                    Log.d(TAG, "AD Load Failed, Google Error code: $errorCode")
                    // A failure passes its container to the same binder as a success, so the frame
                    // is bound in both outcomes.
                    AdContainerViewBinder.bindAdContainerView(
                        adContainer,
                        findViewById(R.id.ad_container_layout)
                    )
                }
            })
    }
}
