/*
 * Shows short toasts through the application context.
 */
package com.calvorix.nettools.utils

import android.widget.Toast
import com.calvorix.nettools.App

fun toast(message: String) {
    Toast.makeText(App.getContext(), message, Toast.LENGTH_SHORT).show()
}

/**
 * Both functions would compile to a static toast(String). The rename avoids that JVM signature
 * clash.
 */
@JvmName("toastThis")
fun String.toast() = toast(this)
