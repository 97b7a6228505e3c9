/*
 * Pairs an app's ApplicationInfo with its mobile and Wi-Fi counts.
 */
package com.calvorix.nettools.module.home

import android.content.pm.ApplicationInfo

data class AppNetInfo (val mobile: Long, val wifi: Long, val info: ApplicationInfo)
