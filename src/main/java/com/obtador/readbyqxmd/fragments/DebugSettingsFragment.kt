/*
 * A developer settings screen. onCreate loads the stored ads and API environments, the login state
 * and the debug flags into fields, and onCreateView seeds the spinners and switches from them, so
 * onCreate must run first. Switch changes only update those fields, apart from the ads switch,
 * which also reconfigures AdSettings right away. onDoneButtonPressed compares each spinner
 * position with the loaded value and writes changes to DataManager. It also refreshes the ad
 * parameters or the API request environment, re-runs auth setup and closes the activity. The API
 * environment picker appears only when logged out; the institution-banner reset appears only when
 * logged in.
 */
package com.obtador.readbyqxmd.fragments

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.SwitchCompat

import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import com.obtador.readbyqxmd.R
import com.obtador.readbyqxmd.activities.SSOOnboardingActivity
import com.obtador.readbyqxmd.ads.ReadAdParams
import com.obtador.readbyqxmd.fragments.common.QxRecyclerViewFragment
import com.obtador.readbyqxmd.managers.DataManager
import com.obtador.readbyqxmd.managers.InternetConnectivityManager
import com.obtador.readbyqxmd.managers.UserManager
import com.obtador.readbyqxmd.model.api.request.APIRequest
import com.welrafen.ads.GlobalAdValues
import com.welrafen.ads.appearance.WBMDAdAppAppearanceType
import com.welrafen.ads.debug.AdDebugActivity
import com.welrafen.ads.debug.AdDebugger
import com.welrafen.ads.manager.AdSettings
import com.welrafen.registration.util.setVisible

class DebugSettingsFragment : QxRecyclerViewFragment() {

    /**
     * Assigned in onCreateView and read in onDoneButtonPressed. Pressing Done before the view
     * exists would throw UninitializedPropertyAccessException.
     */
    private lateinit var adsEnvSpinner: Spinner
    /**
     * Stored environments double as spinner positions. For example, a stored 1 selects the second
     * entry, and choosing the third entry saves 2.
     */
    private var adsEnvironmentValue: Int = 0
    private var apiEnvironmentValue: Int = 0
    /**
     * Read once in onCreate. It decides which sections are shown and which values are saved, so a
     * login change while the screen is open is not reflected.
     */
    private var isUserLoggedIn: Boolean = false
    private var isAdsDebuggingEnabled: Boolean = false
    private var isPaperWebViewDebuggingEnabled: Boolean = false
    private var clipboardManager: ClipboardManager? = null

    /**
     * Initialized only when logged out. onDoneButtonPressed reads it only in the same logged-out
     * branch, which keeps this lateinit access valid.
     */
    private lateinit var apiEnvSpinner: Spinner

    /**
     * The screen comes from an inflated layout, not from row items, so there is nothing to
     * rebuild.
     */
    override fun rebuildRowItems() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTitle(getString(R.string.debug_settings))
        setShowDoneButton(true, false)

        adsEnvironmentValue = DataManager.getInstance().getAdsEnvironment()
        apiEnvironmentValue = DataManager.getInstance().getApiEnvironment()
        // The user counts as logged in when an active user id exists.
        isUserLoggedIn = UserManager.getInstance().activeUserId != null
        isAdsDebuggingEnabled = DataManager.getInstance().getAdsDebugging()
        isPaperWebViewDebuggingEnabled = DataManager.getInstance().getPaperWebViewDebugging()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val rootView = inflater.inflate(R.layout.fragment_debug_settings, container, false)
        // Throws from the click handler on purpose, so tapping crashes the app.
        rootView.findViewById<TextView>(R.id.force_crash)
            .setOnClickListener { throw RuntimeException("Force Crash (Test)") }

        val connectivityManager = InternetConnectivityManager.getInstance()
        // The Firebase ids are requested only when connected. Offline, the fields keep their
        // layout text and get no copy-on-long-press handler.
        if (connectivityManager.isConnectedToInternet) {
            val fcmInstanceIdTextView = rootView.findViewById<TextView>(R.id.firebase_instance_id_value)
            // The id arrives asynchronously. The text is set only on success, and a failed task
            // leaves the field unchanged.
            FirebaseInstallations.getInstance().id.addOnCompleteListener {
                if (it.isSuccessful) {
                    val instanceId = it.result
                    fcmInstanceIdTextView.text = instanceId
                }
            }
            // Copies only non-empty text. Returning false leaves the long click unconsumed.
            fcmInstanceIdTextView.setOnLongClickListener {
                clipboardManager = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                if (fcmInstanceIdTextView.text != null && fcmInstanceIdTextView.text.toString().isNotEmpty()) {
                    val clip: ClipData = ClipData.newPlainText("firebaseInstanceId", fcmInstanceIdTextView.text.toString())
                    clipboardManager!!.setPrimaryClip(clip)
                    Toast.makeText(context, R.string.debug_settings_firebase_instance_id_copied, Toast.LENGTH_SHORT).show()
                }
                false
            }

            val fcmPushTokenTextView = rootView.findViewById<TextView>(R.id.firebase_token_value)
            // The same asynchronous fill and copy pattern as the installation id, applied to the
            // messaging token.
            FirebaseMessaging.getInstance().token.addOnCompleteListener {
                if (it.isSuccessful) {
                    val token = it.result
                    fcmPushTokenTextView.text = token
                }
            }
            fcmPushTokenTextView.setOnLongClickListener {
                clipboardManager = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                if (fcmPushTokenTextView.text != null && fcmPushTokenTextView.text.toString().isNotEmpty()) {
                    val clip: ClipData = ClipData.newPlainText("firebasePnToken", fcmPushTokenTextView.text.toString())
                    clipboardManager!!.setPrimaryClip(clip)
                    Toast.makeText(context, R.string.debug_settings_firebase_push_token_copied, Toast.LENGTH_SHORT).show()
                }
                false
            }
        }

        adsEnvSpinner = rootView.findViewById(R.id.ads_environment_spinner)

        // The order of this array defines the environment values, because the selected index is
        // what gets stored.
        val adsEnvArray = resources.getStringArray(R.array.debug_settings_ads_environment_list)
        val adsEnvDataAdapter = ArrayAdapter(
            requireActivity(),
            android.R.layout.simple_spinner_item,
            adsEnvArray.asList()
        )
        adsEnvDataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        adsEnvSpinner.adapter = adsEnvDataAdapter
        adsEnvSpinner.setSelection(adsEnvironmentValue)

        rootView.findViewById<TextView>(R.id.ads_debug_menu)
            .setOnClickListener {
                val fIntent = Intent(activity, AdDebugActivity::class.java)
                startActivity(fIntent)
            }

        val adsSwitch = rootView.findViewById<SwitchCompat>(R.id.ads_debug_enabler_switch)
        adsSwitch.isChecked = isAdsDebuggingEnabled
        // The ad SDK is reconfigured immediately, with or without the debugger. The persisted flag
        // is written only on Done.
        adsSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                AdSettings.configure(requireContext(), AdDebugger, false, WBMDAdAppAppearanceType.Medscape)
            } else {
                AdSettings.configure(requireContext(), null, false, WBMDAdAppAppearanceType.Medscape)
            }
            isAdsDebuggingEnabled = isChecked
        }

        // The banner reset is offered only to a logged-in user, since it edits that user's
        // database record.
        if (isUserLoggedIn) {
            val resetInstitutionBannerContainer = rootView.findViewById<TextView>(R.id.reset_institution_banner)
            resetInstitutionBannerContainer.setVisible(true)
            resetInstitutionBannerContainer.setOnClickListener {
                resetInstitutionBannerInDb()
            }
        }

        // The API environment can be changed only while logged out. The matching save in
        // onDoneButtonPressed is guarded the same way.
        if (!isUserLoggedIn) {
            val apiEnvironmentContainer = rootView.findViewById<LinearLayout>(R.id.api_environment_container)
            val separator = rootView.findViewById<View>(R.id.debug_settings_last_separator)
            apiEnvironmentContainer.visibility = View.VISIBLE
            separator.visibility = View.VISIBLE

            // API Environment
            apiEnvSpinner = rootView.findViewById(R.id.api_environment_spinner)
            val envArray = resources.getStringArray(R.array.debug_settings_api_environment_list)
            val envDataSet = envArray.asList()
            val dataAdapter = ArrayAdapter(
                requireActivity(),
                android.R.layout.simple_spinner_item,
                envDataSet
            )
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            apiEnvSpinner.adapter = dataAdapter
            apiEnvSpinner.setSelection(apiEnvironmentValue)
        }

        val paperWebViewDebugSwitch = rootView.findViewById<SwitchCompat>(R.id.paper_webview_debug_enabler_switch)
        paperWebViewDebugSwitch.isChecked = isPaperWebViewDebuggingEnabled
        // Only updates the field; the value is persisted in onDoneButtonPressed.
        paperWebViewDebugSwitch.setOnCheckedChangeListener { _, isChecked ->
            isPaperWebViewDebuggingEnabled = isChecked
        }

        return rootView
    }

    /**
     * Clears the banner-interaction flag on the current user record and writes it back, so the
     * banner can show again.
     */
    private fun resetInstitutionBannerInDb() {
        val dbUser = UserManager.getInstance().dbUser
        dbUser.setDidInteractWithInstitutionBanner(false)
        dbUser.update()
    }

    override fun onDoneButtonPressed() {
        // Writes only when the selection differs from the loaded value.
        if (adsEnvironmentValue != adsEnvSpinner.selectedItemPosition) {
            DataManager.getInstance().setAdsEnvironment(adsEnvSpinner.selectedItemPosition)
            if (isUserLoggedIn) {
                // For logged-in users, the global ad data becomes a provider that builds fresh
                // ReadAdParams on each call, using an empty map when those return null.
                GlobalAdValues.instance.globalAdData = { ReadAdParams().getADParams() ?: hashMapOf() }
            }
        }

        if (!isUserLoggedIn) {
            if (apiEnvironmentValue != apiEnvSpinner.selectedItemPosition) {
                DataManager.getInstance().setApiEnvironment(apiEnvSpinner.selectedItemPosition)
                // The value is read back from DataManager after saving, so APIRequest gets the
                // stored environment.
                APIRequest.setApiEnvironment(DataManager.getInstance().getApiEnvironment())
            }
        }

        // Both debug flags are written on every Done, even when unchanged.
        DataManager.getInstance().setAdsDebugging(isAdsDebuggingEnabled)
        DataManager.getInstance().setPaperWebViewDebugging(isPaperWebViewDebuggingEnabled)

        // Auth setup runs after all of the writes above, and then the hosting activity is closed.
        SSOOnboardingActivity.setupAuthComponent(requireContext())
        requireActivity().finish()
    }

    companion object {
        /**
         * Creates the fragment with no arguments; all state is loaded in onCreate.
         */
        fun newInstance(): DebugSettingsFragment {
            return DebugSettingsFragment()
        }
    }
}
