/*
 * Runs the runtime-permission flow for one fragment and reports each outcome to a
 * PermissionListener. checkForPermissions reports an existing grant at once. Otherwise it either
 * reports a denial and asks the listener to explain the permission, or shows the system dialog,
 * whose answer arrives later in the registered callback. Launchers are registered while the helper
 * is constructed, so it must be created no later than the fragment's onCreate.
 */
package com.obtador.readbyqxmd.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

class PermissionHelper(context: Fragment,permissionListener: PermissionListener) {

    private val TAG = PermissionHelper::class.java.simpleName
    private var context: Fragment? = null
    private var permissionListener:  PermissionListener? = null


    /**
     * The constructor arguments are kept in nullable fields, which the public methods read with
     * safe calls.
     */
    init {
        this.context = context
        this.permissionListener = permissionListener
    }

    // Register the permissions callback, which handles the user's response to the
    // system permissions dialog.
    private val requestPermissionLauncher =
        context.registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            permissionListener.showNotificationsSnackbar()
            // Runs after the system dialog closes, for grant and denial alike; the snackbar call
            // comes first, then the result.
            permissionListener.isPermissionGranted(isGranted)
        }

    private val requestMultiplePermissionsLauncher =
        context.registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions: Map<String, Boolean> ->
            val iterator: Iterator<Map.Entry<String, Boolean>> =
                permissions.entries.iterator()
            while (iterator.hasNext()) {
                val entry: Map.Entry<String, Boolean> =
                    iterator.next()
                // Reports true once per granted entry and nothing for denied ones, so the listener
                // may hear true several times or not at all.
                if (entry.value) {
                    permissionListener.isPermissionGranted(true)
                }
            }
        }

    fun checkForPermissions(manifestPermission:String) {

        context?.let {

            if (ContextCompat.checkSelfPermission(
                    it.requireContext(),
                    manifestPermission
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                permissionListener?.isPermissionGranted(true)
                return
            }
        }

        // Directly ask for the permission
        if(ActivityCompat.shouldShowRequestPermissionRationale(context?.requireContext() as Activity, manifestPermission)) {
            // The denial is reported before the info request, so the listener sees the false
            // result first.
            permissionListener?.isPermissionGranted(false)
            permissionListener?.shouldShowInfoPermissions(manifestPermission)
        } else {
            launchPermissionDialog(manifestPermission)
        }
    }

    private fun launchPermissionDialog(manifestPermission: String) {
        // Permission request logic
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && manifestPermission == Manifest.permission.POST_NOTIFICATIONS) {
            // Below API 33 there is no notifications dialog and a launch never answers: notifications are off.
            permissionListener?.showNotificationsSnackbar()
            permissionListener?.isPermissionGranted(false)
            return
        }
        // The launch returns at once; the answer reaches the listener through the callback
        // registered above.
        requestPermissionLauncher.launch(manifestPermission)
    }

    /**
     * Reads the app-level notification setting through the given context, not through this
     * helper's fragment.
     */
    fun areSystemNotificationsEnabled(context: Context): Boolean {
        val notificationManagerCompat : NotificationManagerCompat = NotificationManagerCompat.from(context)
        return notificationManagerCompat.areNotificationsEnabled()
    }


}
