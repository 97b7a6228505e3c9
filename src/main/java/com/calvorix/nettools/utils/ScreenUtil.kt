/*
 * Reads system bar sizes and a navigation-bar flag from the platform's own resources by name, and
 * applies immersive flags or status-bar padding to views. Both bar heights go through
 * getSystemDimension, which answers 0 when the platform has no such dimen. In that case callers
 * get no padding rather than an error.
 */
package com.calvorix.nettools.utils

import android.app.Activity
import android.content.Context
import android.view.View

object ScreenUtil {

    fun hideSystemUI(activity: Activity) {
        activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    fun getStatusBarHeight(context: Context) = getSystemDimension(context, "status_bar_height")

    fun getNavigationBarHeight(context: Context) = getSystemDimension(context, "navigation_bar_height")

    fun checkDeviceHasNavigationBar(context: Context): Boolean {
        // Answers false both when the resource is absent (id 0) and when it is present but false.
        val id = context.resources.getIdentifier("config_showNavigationBar", "bool", "android")
        return id > 0 && context.resources.getBoolean(id)
    }

    fun getScreenWidth(context: Context) = context.resources.displayMetrics.widthPixels

    /**
     * Moves the view's content below the status bar, which the screens draw under.
     */
    fun setStatusBarHeightToPadding(view: View) {
        // The bar height is added to the current top padding, so each call adds it again. With a
        // 63 px bar, two calls give 126 px more.
        view.setPadding(view.paddingLeft, view.paddingTop + getStatusBarHeight(view.context),
            view.paddingRight, view.paddingBottom)
    }

    private fun getSystemDimension(context: Context, name: String): Int {
        val id = context.resources.getIdentifier(name, "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
