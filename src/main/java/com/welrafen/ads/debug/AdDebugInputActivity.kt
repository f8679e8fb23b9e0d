/*
 * Lets a tester edit four ad settings, each paired with an override toggle, and then open one of
 * two sample screens. Values move between the form's views and an AdDebugStore: loadData copies
 * the store into the views on every resume, and saveData copies the views back to the store on
 * pause and before each launch. onCreate must run first, because it creates the store and binds
 * every view that both helpers use.
 */
package com.welrafen.ads.debug

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ToggleButton
import androidx.appcompat.app.AppCompatActivity
import com.welrafen.ads.R
import com.welrafen.ads.debug.sample.AdDebugActivityWithBannerAd
import com.welrafen.ads.debug.sample.AdDebugListActivityWithAds
import com.welrafen.ads.debug.sample.model.AdDebugStore

class AdDebugInputActivity : AppCompatActivity() {
    private lateinit var store: AdDebugStore

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ad_debug_input)
        // Created here so the store exists by the time onResume first calls loadData.
        store = AdDebugStore(this)

        adUnitEditText = findViewById(R.id.ad_debug_input_ad_unit)
        adParametersEditText = findViewById(R.id.ad_debug_input_ad_parameters)
        adBannerSizeEditText = findViewById(R.id.ad_debug_input_ad_banner_size)
        adCustomFormatIdsEditText = findViewById(R.id.ad_debug_input_ad_custom_format_ids)
        loadBannerButton = findViewById(R.id.ad_debug_input_load_banner_button)
        loadListButton = findViewById(R.id.ad_debug_input_load_list_button)

        adUnitToggleButton = findViewById(R.id.ad_debug_input_ad_unit_toggle)
        adParametersToggleButton = findViewById(R.id.ad_debug_input_parameters_toggle)
        adBannerSizeToggleButton = findViewById(R.id.ad_debug_input_banner_ad_size_toggle)
        adCustomFormatToggleButton = findViewById(R.id.ad_debug_input_custom_format_ids_toggle)


        // Saving before startActivity means the store holds the current text and toggle states
        // when the sample screen starts; onPause then saves the same values again as this screen
        // is covered.
        loadBannerButton.setOnClickListener {
            saveData()
            startActivity(Intent(this, AdDebugActivityWithBannerAd::class.java))
        }
        loadListButton.setOnClickListener {
            saveData()
            startActivity(Intent(this, AdDebugListActivityWithAds::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume overwrites the views with the store's values, so any change
        // made to the store while this screen was hidden shows up here.
        loadData()
    }

    override fun onPause() {
        super.onPause()
        saveData()
    }

    private fun loadData() {
        adUnitEditText.setText(store.adUnit)
        adParametersEditText.setText(store.adParameters)
        adBannerSizeEditText.setText(store.adBannerSize)
        adCustomFormatIdsEditText.setText(store.adCustomFormatIds)

        adUnitToggleButton.isChecked = store.adUnitOverridden
        adParametersToggleButton.isChecked = store.adParametersOverridden
        adBannerSizeToggleButton.isChecked = store.adBannerSizeOverridden
        adCustomFormatToggleButton.isChecked = store.adCustomFormatIdsOverridden

    }

    /**
     * Text is copied as plain strings, so an empty field stores an empty string rather than null;
     * each toggle's checked state is stored apart from its text.
     */
    private fun saveData() {
        store.adUnit = adUnitEditText.text.toString()
        store.adParameters = adParametersEditText.text.toString()
        store.adBannerSize = adBannerSizeEditText.text.toString()
        store.adCustomFormatIds = adCustomFormatIdsEditText.text.toString()

        store.adUnitOverridden = adUnitToggleButton.isChecked
        store.adParametersOverridden = adParametersToggleButton.isChecked
        store.adBannerSizeOverridden = adBannerSizeToggleButton.isChecked
        store.adCustomFormatIdsOverridden = adCustomFormatToggleButton.isChecked
    }

    /**
     * Assigned in onCreate; reading any of these before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adUnitEditText: EditText
    private lateinit var adParametersEditText: EditText
    private lateinit var adBannerSizeEditText: EditText
    private lateinit var adCustomFormatIdsEditText: EditText
    private lateinit var loadBannerButton: Button
    private lateinit var loadListButton: Button

    private lateinit var adUnitToggleButton: ToggleButton
    private lateinit var adParametersToggleButton: ToggleButton
    private lateinit var adBannerSizeToggleButton: ToggleButton
    private lateinit var adCustomFormatToggleButton: ToggleButton
}
