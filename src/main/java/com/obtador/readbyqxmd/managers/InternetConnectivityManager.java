/*
 * Tracks whether the device has a network and what its public IP address is, through one
 * process-wide instance, and tests whether an IP lies between two bounds. initializeInstance must
 * run before getInstance is used. setUpIpListener must run before currentIpAddress holds anything.
 */
package com.obtador.readbyqxmd.managers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.lifecycle.Observer;

import com.creative.ipfyandroid.IPAddressData;
import com.creative.ipfyandroid.Ipfy;

import inet.ipaddr.IPAddress;
import inet.ipaddr.IPAddressString;

public class InternetConnectivityManager {

    private static InternetConnectivityManager ourInstance;

    /**
     * Returns null until initializeInstance has been called.
     */
    public static InternetConnectivityManager getInstance() {
        return ourInstance;
    }

    private Context context;

    private InternetConnectivityManager(Context context) {
        this.context = context;
    }

    /**
     * Synchronized so that concurrent first calls build only one instance; any call after the
     * first keeps the original context.
     */
    public static synchronized void initializeInstance(Context context) {
        if (ourInstance == null) {
            ourInstance = new InternetConnectivityManager(context);
        }
    }


    public boolean isConnectedToInternet(){

        ConnectivityManager cm =
                (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // No active network gives false, and a network that is still connecting already counts as
        // connected.
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();
        return isConnected;
    }

    /**
     * Stays null until the observer below receives its first value.
     */
    public String currentIpAddress;
    /**
     * Each call registers one more permanent observer, and LiveData requires observeForever to be
     * called on the main thread.
     */
    public void setUpIpListener() {
        Ipfy.Companion.getInstance1().getPublicIpObserver().observeForever(new Observer<IPAddressData>() {
            @Override
            public void onChanged(IPAddressData ipAddressData) {
                currentIpAddress = ipAddressData.getCurrentIpAddress();
            }
        });
    }

    public boolean ipWithinRange(String ip, String rangeStart, String rangeEnd) {
        try {
            IPAddress lower = new IPAddressString(rangeStart).getAddress();
            IPAddress address = new IPAddressString(ip).toAddress();
            if (lower.spanWithRange((new IPAddressString(rangeEnd).getAddress())).contains(address)) return true;
        } catch (Exception e) {
            //invalid addresses are treated as out of range
        }
        return false;
    }

}
