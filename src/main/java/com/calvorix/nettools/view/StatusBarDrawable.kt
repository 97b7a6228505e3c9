package com.calvorix.nettools.view

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt

/**
 * A root view's background that paints the status-bar colour over the top [statusBarHeight]
 * pixels and the view's old [background] under it: below the strip when the view fits system
 * windows, over the whole view otherwise.
 */
class StatusBarDrawable(
    @ColorInt color: Int,
    private val background: Drawable?,
    private val statusBarHeight: Int,
) : Drawable() {
    private val paint = Paint().apply { this.color = color }

    var fitsSystemWindows = false

    fun setColor(@ColorInt color: Int) {
        paint.color = color
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        background?.let {
            // The bounds are set again on every draw, so the background follows this drawable's
            // bounds and fitsSystemWindows as they change.
            it.setBounds(bounds.left, if (fitsSystemWindows) bounds.top + statusBarHeight else bounds.top,
                bounds.right, bounds.bottom)
            it.draw(canvas)
        }
        // The strip is drawn last, over the background's top when the view doesn't fit system
        // windows.
        canvas.drawRect(bounds.left.toFloat(), bounds.top.toFloat(), bounds.right.toFloat(),
            (bounds.top + statusBarHeight).toFloat(), paint)
    }

    override fun setAlpha(alpha: Int) {
        // Alpha and the colour filter reach only the strip, not the background.
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    /**
     * TRANSLUCENT whatever the colour, so the views behind are still drawn.
     */
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
