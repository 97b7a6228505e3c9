// Stand-in for XXPermissions' Permission (com.hjq.permissions), which no registry here serves:
// the permission names that HomeFragment asks for.
package com.hjq.permissions

import android.Manifest

object Permission {
    const val ACCESS_FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION
    const val READ_PHONE_STATE = Manifest.permission.READ_PHONE_STATE
}
