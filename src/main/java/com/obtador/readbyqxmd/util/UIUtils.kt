package com.obtador.readbyqxmd.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.os.Build
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.snackbar.Snackbar
import com.obtador.readbyqxmd.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Small UI helpers shared by the screens: popups, a snackbar, initials avatars, the pager's drag
 * sensitivity, and the timestamp and device line sent with consent updates.
 */
class UIUtils {

    companion object {

        /**
         * Shows the "what's new" popup over parent. The flags make it focusable, close it on a
         * touch outside, and stretch it to the parent's width and height.
         */
        fun createChangeLogPopup(
            activity: Activity,
            parent: View,
            focusable: Boolean,
            outsideTouchable: Boolean,
            fullWidth: Boolean,
            fullHeight: Boolean
        ): PopupWindow {
            val content = LayoutInflater.from(activity).inflate(R.layout.popup_changelog, null)
            val popup = PopupWindow(
                content,
                if (fullWidth) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT,
                if (fullHeight) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT,
                focusable
            )
            popup.isOutsideTouchable = outsideTouchable
            content.findViewById<View>(R.id.bt_close)?.setOnClickListener { popup.dismiss() }
            popup.showAtLocation(parent, Gravity.CENTER, 0, 0)
            return popup
        }

        fun createSnackbar(
            activity: Activity,
            coordinatorLayout: CoordinatorLayout,
            message: String,
            actionText: String,
            action: View.OnClickListener
        ): Snackbar {
            return Snackbar.make(coordinatorLayout, message, Snackbar.LENGTH_LONG).setAction(actionText, action)
        }

        /**
         * Shows the popup that asks the user to allow notifications; its buttons
         * bt_open_notification_settings and bt_cancel are wired by the caller.
         */
        fun createNotificationsPermissionPopupWindow(activity: Activity, parent: View?, focusable: Boolean): PopupWindow {
            val content = LayoutInflater.from(activity).inflate(R.layout.popup_notifications_permission, null)
            val popup = PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, focusable)
            val anchor = parent ?: activity.window.decorView
            popup.showAtLocation(anchor, Gravity.CENTER, 0, 0)
            return popup
        }

        fun launchActionAppNotificationSettings(activity: Activity, requestCode: Int) {
            val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
            activity.startActivityForResult(intent, requestCode)
        }

        /** Makes a horizontal swipe need factor times the usual distance before the pager turns. */
        fun reduceDragSensitivity(factor: Int, viewPager: ViewPager2) {
            try {
                val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
                recyclerViewField.isAccessible = true
                val recyclerView = recyclerViewField.get(viewPager) as RecyclerView
                val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
                touchSlopField.isAccessible = true
                val touchSlop = touchSlopField.get(recyclerView) as Int
                touchSlopField.set(recyclerView, touchSlop * factor)
            } catch (e: ReflectiveOperationException) {
                // the pager keeps its own sensitivity
            }
        }

        /** A round avatar showing the initials of the name, size pixels wide. */
        fun getUserInitialsDrawable(firstName: String?, lastName: String?, size: Int): Drawable {
            val initials = listOfNotNull(firstName, lastName)
                .mapNotNull { it.trim().firstOrNull()?.uppercaseChar() }
                .joinToString("")
            return InitialsDrawable(initials, size)
        }

        /** Now, in UTC, as yyyy-MM-dd'T'HH:mm:ss'Z'. */
        fun getCurrentTimestamp(): String {
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
            format.timeZone = TimeZone.getTimeZone("UTC")
            return format.format(Date())
        }

        /** The device line of a consent record: system, version, maker and model. */
        fun getDeviceConsentInfo(context: Context): String {
            return "Android ${Build.VERSION.RELEASE}; ${Build.MANUFACTURER} ${Build.MODEL}"
        }
    }

    private class InitialsDrawable(private val initials: String, private val size: Int) : Drawable() {
        private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(21, 101, 192) }
        private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            textAlign = Paint.Align.CENTER
            textSize = size * 0.4f
        }

        override fun draw(canvas: Canvas) {
            val bounds = bounds
            val radius = minOf(bounds.width(), bounds.height()) / 2f
            canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, circlePaint)
            val y = bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2
            canvas.drawText(initials, bounds.exactCenterX(), y, textPaint)
        }

        override fun getIntrinsicWidth(): Int = size
        override fun getIntrinsicHeight(): Int = size
        override fun setAlpha(alpha: Int) {
            circlePaint.alpha = alpha
            textPaint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            circlePaint.colorFilter = colorFilter
        }

        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }
}
