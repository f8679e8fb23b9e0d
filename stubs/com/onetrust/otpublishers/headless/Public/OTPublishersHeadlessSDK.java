// Stand-in for the OneTrust headless consent SDK: keeps consent per category on the device, shows a plain banner while none is given and a preference list, and broadcasts each category's change.
package com.onetrust.otpublishers.headless.Public;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.onetrust.otpublishers.headless.Public.DataModel.OTConfiguration;
import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams;
import com.onetrust.otpublishers.headless.Public.DataModel.OTUXParams;
import com.onetrust.otpublishers.headless.Public.Response.OTResponse;
import com.onetrust.otpublishers.headless.gcm.consent.OTGCMConsentStatus;
import com.onetrust.otpublishers.headless.gcm.consent.OTGCMConsentType;
import com.onetrust.otpublishers.headless.gcm.consent.OTGoogleConsentModeData;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OTPublishersHeadlessSDK {
    /** The extra that carries a category's new status (1 given, 0 not given) in its broadcast. */
    public static final String EXTRA_STATUS = "OTT_EVENT_STATUS";
    /** The consent categories of the domain: strictly necessary, performance, functional, targeting, personalised ads, sale of personal data. */
    public static final List<String> GROUPS = Arrays.asList("C0001", "C0002", "C0003", "C0004", "C0007", "SPD_BG");
    private static final List<String> GROUP_NAMES = Arrays.asList("Strictly Necessary", "Performance", "Functional",
            "Targeting", "Personalised Ads", "Sale of Personal Data");
    private static final List<String> EU = Arrays.asList("AT", "BE", "DE", "DK", "ES", "FI", "FR", "GB", "IE", "IT", "NL", "PL", "PT", "SE");

    private final Context context;
    private final SharedPreferences prefs;
    private final List<OTEventListener> listeners = new ArrayList<>();
    private JSONObject domainInfo;
    private OTUXParams uxParams;

    public OTPublishersHeadlessSDK(Context context) {
        this.context = context.getApplicationContext();
        this.prefs = this.context.getSharedPreferences("OTT_STAND_IN_CONSENT", Context.MODE_PRIVATE);
    }

    /**
     * The params are only stored here and nothing reads them, whereas the OneTrust SDK styles its
     * banner and preference center from them.
     */
    public void setOTUXParams(OTUXParams params) { this.uxParams = params; }

    public void startSDK(String domainUrl, String domainId, String languageCode, OTSdkParams params, OTCallback callback) {
        // Unlike the OneTrust SDK, which downloads the domain's data from the given domain URL,
        // this stub makes no request: it only checks that the URL and id are non-empty, then
        // builds the rule details from the country code alone and answers on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (domainUrl == null || domainUrl.isEmpty() || domainId == null || domainId.isEmpty()) {
                callback.onFailure(new OTResponse("OneTrust", 400, "Invalid domain url or id", null));
                return;
            }
            String country = params != null ? params.getOTCountryCode() : null;
            try {
                JSONObject rule = new JSONObject();
                if (country != null && EU.contains(country.toUpperCase())) {
                    rule.put("name", "Europe").put("type", "GDPR");
                } else if ("US".equalsIgnoreCase(country)) {
                    rule.put("name", "Global").put("type", "CCPA");
                } else {
                    rule.put("name", "Global").put("type", "GDPR");
                }
                domainInfo = new JSONObject().put("ruleDetails", rule).put("language", languageCode);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            callback.onSuccess(new OTResponse("OneTrust", 200, "Data downloaded for " + domainId, domainInfo.toString()));
        });
    }

    public JSONObject getDomainInfo() { return domainInfo; }

    public void addEventListener(OTEventListener listener) { listeners.add(listener); }

    /** True while the user has made no choice on this device. */
    public boolean shouldShowBanner() { return domainInfo != null && !prefs.getBoolean("interacted", false); }

    /** 1 given, 0 not given, -1 not collected (unknown category or no choice yet). */
    public int getConsentStatusForGroupId(String groupId) {
        if ("C0001".equals(groupId)) return 1;
        return prefs.getInt("status_" + groupId, -1);
    }

    public OTGoogleConsentModeData getOtGoogleConsentModeData() {
        OTGCMConsentStatus analytics = getConsentStatusForGroupId("C0002") == 1 ? OTGCMConsentStatus.GRANTED : OTGCMConsentStatus.DENIED;
        OTGCMConsentStatus ads = getConsentStatusForGroupId("C0004") == 1 ? OTGCMConsentStatus.GRANTED : OTGCMConsentStatus.DENIED;
        return new OTGoogleConsentModeData(new OTGCMConsentType(analytics, ads, ads, ads));
    }

    /** Shows the banner at the bottom of the activity's content. */
    public void setupUI(FragmentActivity activity, int uiType, OTConfiguration configuration) {
        // The uiType and configuration arguments are ignored, so this always shows the same fixed
        // banner with fixed texts, whereas the OneTrust SDK builds its UI from the downloaded
        // domain data and applies the configuration's typefaces.
        LinearLayout banner = new LinearLayout(activity);
        banner.setOrientation(LinearLayout.VERTICAL);
        banner.setBackgroundColor(Color.rgb(0x20, 0x2A, 0x44));
        banner.setPadding(32, 32, 32, 32);
        TextView text = new TextView(activity);
        text.setText("We use cookies to run analytics, personalise content and show ads.");
        text.setTextColor(Color.WHITE);
        banner.addView(text);
        Button accept = button(activity, "Accept All", banner);
        Button reject = button(activity, "Reject All", banner);
        Button settings = button(activity, "Cookie Settings", banner);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM);
        activity.addContentView(banner, lp);
        for (OTEventListener l : new ArrayList<>(listeners)) l.onShowBanner();
        accept.setOnClickListener(v -> {
            removeBanner(banner);
            saveAll(1);
            for (OTEventListener l : new ArrayList<>(listeners)) l.onBannerClickedAcceptAll();
            bannerClosed("Banner - Allow All");
        });
        reject.setOnClickListener(v -> {
            removeBanner(banner);
            saveAll(0);
            for (OTEventListener l : new ArrayList<>(listeners)) l.onBannerClickedRejectAll();
            bannerClosed("Banner - Reject All");
        });
        settings.setOnClickListener(v -> {
            removeBanner(banner);
            for (OTEventListener l : new ArrayList<>(listeners)) l.onHideBanner();
            showPreferenceCenterUI(activity, configuration);
        });
    }

    /** Lists the categories with their current choice; confirming saves the ticked ones as given. */
    public void showPreferenceCenterUI(FragmentActivity activity, OTConfiguration configuration) {
        // The categories and their names come from the fixed lists above, not from downloaded
        // domain data as in the OneTrust SDK; the first, strictly necessary, is left out because
        // it always reads as given.
        List<String> groups = GROUPS.subList(1, GROUPS.size());
        String[] names = GROUP_NAMES.subList(1, GROUP_NAMES.size()).toArray(new String[0]);
        boolean[] checked = new boolean[groups.size()];
        for (int i = 0; i < groups.size(); i++) checked[i] = getConsentStatusForGroupId(groups.get(i)) == 1;
        for (OTEventListener l : new ArrayList<>(listeners)) l.onShowPreferenceCenter();
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("Privacy Preference Center")
                .setMultiChoiceItems(names, checked, (d, which, isChecked) -> {
                    checked[which] = isChecked;
                    for (OTEventListener l : new ArrayList<>(listeners))
                        l.onPreferenceCenterPurposeConsentChanged(groups.get(which), isChecked ? 1 : 0);
                })
                .setPositiveButton("Confirm My Choices", (d, w) -> {
                    for (int i = 0; i < groups.size(); i++) save(groups.get(i), checked[i] ? 1 : 0);
                    prefs.edit().putBoolean("interacted", true).apply();
                    for (OTEventListener l : new ArrayList<>(listeners)) l.onPreferenceCenterConfirmChoices();
                    preferenceCenterClosed("Preference Center - Confirm");
                })
                .setNeutralButton("Allow All", (d, w) -> {
                    saveAll(1);
                    for (OTEventListener l : new ArrayList<>(listeners)) l.onPreferenceCenterAcceptAll();
                    preferenceCenterClosed("Preference Center - Allow All");
                })
                .setNegativeButton("Reject All", (d, w) -> {
                    saveAll(0);
                    for (OTEventListener l : new ArrayList<>(listeners)) l.onPreferenceCenterRejectAll();
                    preferenceCenterClosed("Preference Center - Reject All");
                })
                .setOnCancelListener(d -> preferenceCenterClosed("Preference Center - Close"))
                .create();
        dialog.show();
    }

    private Button button(Context context, String label, LinearLayout parent) {
        Button b = new Button(context);
        b.setText(label);
        parent.addView(b);
        return b;
    }

    private void removeBanner(View banner) {
        if (banner.getParent() instanceof ViewGroup) ((ViewGroup) banner.getParent()).removeView(banner);
    }

    private void bannerClosed(String interaction) {
        for (OTEventListener l : new ArrayList<>(listeners)) l.onHideBanner();
        for (OTEventListener l : new ArrayList<>(listeners)) l.allSDKViewsDismissed(interaction);
    }

    private void preferenceCenterClosed(String interaction) {
        for (OTEventListener l : new ArrayList<>(listeners)) l.onHidePreferenceCenter();
        for (OTEventListener l : new ArrayList<>(listeners)) l.allSDKViewsDismissed(interaction);
    }

    private void saveAll(int status) {
        for (String group : GROUPS.subList(1, GROUPS.size())) save(group, status);
        prefs.edit().putBoolean("interacted", true).apply();
    }

    /** Stores a category's status and, when it changed, broadcasts it under the category id. */
    private void save(String group, int status) {
        int old = getConsentStatusForGroupId(group);
        prefs.edit().putInt("status_" + group, status).apply();
        if (old != status) {
            context.sendBroadcast(new Intent(group).setPackage(context.getPackageName()).putExtra(EXTRA_STATUS, status));
        }
    }
}
