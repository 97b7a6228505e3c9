// Stand-in for XXPermissions (com.hjq.permissions), which no registry here serves: asks for
// runtime permissions through the activity's result registry and answers through the callback.
package com.hjq.permissions

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

class XXPermissions private constructor(private val fragment: Fragment) {
    private val permissions = mutableListOf<String>()

    fun permission(vararg permissions: String) = apply { this.permissions.addAll(permissions) }

    /**
     * Answers at once when all are granted; otherwise asks for the missing ones, then reports the
     * granted and the refused ones.
     */
    fun request(callback: OnPermissionCallback) {
        val activity = fragment.requireActivity()
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            callback.onGranted(permissions.toMutableList(), true)
            return
        }
        var launcher: ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register(
            "XXPermissions#${requestCount++}", ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher?.unregister()
            val denied = permissions.filter { it in missing && result[it] != true }
            val granted = permissions - denied
            if (granted.isNotEmpty()) callback.onGranted(granted.toMutableList(), denied.isEmpty())
            if (denied.isNotEmpty()) {
                callback.onDenied(denied.toMutableList(),
                    denied.none { activity.shouldShowRequestPermissionRationale(it) })
            }
        }
        launcher.launch(missing.toTypedArray())
    }

    companion object {
        private var requestCount = 0

        @JvmStatic
        fun with(fragment: Fragment) = XXPermissions(fragment)

        /**
         * Opens the app's own settings page, where refused permissions can still be granted.
         */
        @JvmStatic
        fun startPermissionActivity(activity: Activity, permissions: List<String>) {
            activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.packageName, null)))
        }
    }
}
