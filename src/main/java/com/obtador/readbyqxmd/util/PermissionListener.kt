/*
 * Callbacks PermissionHelper uses to report permission results and request UI.
 */
package com.obtador.readbyqxmd.util

interface PermissionListener {

    fun isPermissionGranted(isGranted:Boolean)

    fun showNotificationsSnackbar()

    fun shouldShowInfoPermissions(manifestPermission: String)

}
