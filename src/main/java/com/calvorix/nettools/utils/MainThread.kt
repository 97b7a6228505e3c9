package com.calvorix.nettools.utils

import android.os.Handler
import android.os.Looper

/**
 * Runs the block on the main thread, after what is already queued there.
 */
fun postOnMainThread(block: () -> Unit) {
    // Always posts, even from the main thread, so the block never runs inline.
    Handler(Looper.getMainLooper()).post(block)
}
