/*
 * Shows ad debug records as a newest-first list with summary counters, a menu action that clears
 * them and a button that opens AdDebugInputActivity. onCreate wires the views and hands the shared
 * data list to AdDebugAdapter. Each onResume refills that same list from AdDebugger.map's values,
 * notifies the adapter and then asks it for every counter, so the totals are counted from exactly
 * the rows shown.
 */
package com.welrafen.ads.debug

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welrafen.ads.R

class AdDebugActivity : AppCompatActivity() {
    /**
     * Passed by reference to the adapter, which reads it for rows and totals, so it is refilled in
     * place rather than replaced.
     */
    private val data = arrayListOf<AdDebugInfo>()
    private lateinit var adDebugAdapter: AdDebugAdapter
    private lateinit var recyclerView: RecyclerView
    private lateinit var totalRequestsTextView: TextView
    private lateinit var totalCodeServedTextView: TextView
    private lateinit var totalImpressionsTextView: TextView
    private lateinit var totalNoFillTextView: TextView
    private lateinit var totalBannerServedTextView: TextView
    private lateinit var totalBannerImpressionsTextView: TextView
    private lateinit var totalNativeAdsServedTextView: TextView
    private lateinit var totalNativeAdsImpressionTextView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_ad_debug)
        // No result is awaited here; onResume refreshes the list when this screen comes back to
        // the front.
        findViewById<Button>(R.id.ad_debug_input_test_button).setOnClickListener {
            startActivity(Intent(this, AdDebugInputActivity::class.java));
        }



        // The adapter starts with an empty list, which stays empty until onResume runs reloadData.
        adDebugAdapter = AdDebugAdapter(data)
        recyclerView = findViewById(R.id.ad_debug_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adDebugAdapter
        totalRequestsTextView = findViewById(R.id.ad_debug_total_param_info_requests_value)
        totalNoFillTextView = findViewById(R.id.ad_debug_total_no_fill_value)
        totalBannerServedTextView = findViewById(R.id.ad_debug_total_param_info_banner_served_value)
        totalBannerImpressionsTextView = findViewById(R.id.ad_debug_total_param_info_banner_impressions_value)
        totalNativeAdsServedTextView = findViewById(R.id.ad_debug_total_param_info_native_served_value)
        totalNativeAdsImpressionTextView = findViewById(R.id.ad_debug_total_param_info_native_impressions_value)
        totalCodeServedTextView = findViewById(R.id.ad_debug_total_code_served_value)
        totalImpressionsTextView = findViewById(R.id.ad_debug_total_impressions_value)
    }

    override fun onResume() {
        super.onResume()
        // Reloading here rather than in onCreate makes entries recorded while another screen was
        // in front appear on return.
        reloadData()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.ad_debug_activity_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The clear item is still passed on to the superclass after clearing, like any other
            // item.
            R.id.ad_debug_activity_clear_button -> {
                clearData()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Order matters: the list must be refilled before the adapter is notified and before any
     * counter is read. Example: entries built at 5, 9 and 7 are shown as 9, 7, 5.
     */
    private fun reloadData() {
        data.clear()
        data.addAll(AdDebugger.map.values
            .sortedByDescending { it.requestBuiltDate })
        recyclerView.adapter?.notifyDataSetChanged()
        totalRequestsTextView.setText(adDebugAdapter.totalNumberOfAdCalls().toString())
        totalNoFillTextView.setText(adDebugAdapter.totalNumberOfNoFill().toString())
        totalBannerServedTextView.setText(adDebugAdapter.totalNumberOfBannerAdsServed().toString())
        totalBannerImpressionsTextView.setText(adDebugAdapter.totalNumberOfBannerAdsImpressions().toString())
        totalNativeAdsServedTextView.setText(adDebugAdapter.totalNumberOfNativeAdsServed().toString())
        totalNativeAdsImpressionTextView.setText(adDebugAdapter.totalNumberOfNativeAdsImpression().toString())
        totalCodeServedTextView.setText(adDebugAdapter.totalNumberOfCodeServed().toString())
        totalImpressionsTextView.setText(adDebugAdapter.totalNumberOfImpressions().toString())

    }

    private fun clearData() {
        // This empties the shared map itself, not just this view, and the reload then shows no
        // rows and zero counts.
        AdDebugger.map.clear()
        reloadData()
    }
}
