package com.calvorix.nettools.ext

import android.content.Context
import android.os.SystemClock
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

/**
 * Like setOnClickListener, but a tap that comes within [interval] ms of the last one it took is
 * dropped.
 */
fun View.setBlockingOnClickListener(interval: Long = 500, listener: (View) -> Unit) {
    // Starts one interval back, so the first tap always passes.
    var lastClick = -interval
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= interval) {
            // Dropped taps don't move lastClick, so the interval counts from the last tap that was
            // taken.
            lastClick = now
            listener(it)
        }
    }
}

fun Context.dp2px(dp: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)

fun ImageView.loadImage(resId: Int) {
    Glide.with(this).load(resId).into(this)
}
