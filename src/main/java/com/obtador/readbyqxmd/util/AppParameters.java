package com.obtador.readbyqxmd.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.managers.UserManager;
import com.obtador.readbyqxmd.model.api.request.APIRequest;

/**
 * Settings of the app that depend on where it runs (addresses of the profile page and comments
 * site, overridable by system properties of the same meaning) and the device and app details
 * sent with the login calls. The API server's address is read by APIRequest.setApiEnvironment.
 */
public class AppParameters {

    /**
     * Adds the device id, platform, OS and app version to a login or registration call.
     */
    public static void setDeviceAndAppParameters(APIRequest request, Context context) {
        UserManager userManager = UserManager.getInstance();
        if (userManager != null) {
            request.setParameter("device_id", userManager.getDeviceId());
        }
        request.setParameter("platform", "android");
        request.setParameter("os_version", Build.VERSION.RELEASE);
        request.setParameter("device_model", Build.MANUFACTURER + " " + Build.MODEL);
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            request.setParameter("app_version", info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // the running app is always installed
        }
    }

    /**
     * Starts a new launch without the force-update prompt and SSO refresh of the last one.
     */
    public static void resetForceupAndAuthFlags(Context context) {
        UserManager userManager = UserManager.getInstance();
        if (userManager != null) {
            userManager.setIsSsoSessionRefreshed(false);
            userManager.hasTriedSSOMigrationThisAppLaunch = false;
        }
    }

    /**
     * The account page of the sign-in service, opened in a WebView.
     */
    public static String getProfilePageUrl(Context context) {
        return setting("read.profile.url", context.getString(R.string.profile_page_url));
    }

    public static String getGalverenSiteUuid(Context context) {
        return setting("read.galveren.site.uuid", context.getString(R.string.galveren_site_uuid));
    }

    public static String getGalverenSiteDomain(Context context) {
        return setting("read.galveren.site.domain", context.getString(R.string.galveren_site_domain));
    }

    private static String setting(String property, String fallback) {
        String value = System.getProperty(property);
        return value != null ? value : fallback;
    }
}
