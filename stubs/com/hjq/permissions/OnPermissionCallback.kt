// Stand-in for XXPermissions' OnPermissionCallback (com.hjq.permissions), which no registry here
// serves: the answer to XXPermissions.request.
package com.hjq.permissions

interface OnPermissionCallback {

    /**
     * [permissions] are the granted ones; [allGranted] says whether they are all that was asked.
     */
    fun onGranted(permissions: MutableList<String>, allGranted: Boolean)

    /**
     * [permissions] are the refused ones; [doNotAskAgain] says the user barred asking again.
     */
    fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean)
}
