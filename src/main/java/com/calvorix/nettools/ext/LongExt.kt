package com.calvorix.nettools.ext

/**
 * A byte count as text in the largest unit that keeps it at 1 or more, e.g. 1536 gives "1.50KB".
 */
fun Long.transformUnit(): String {
    val units = listOf("KB", "MB", "GB")
    if (this < 1024) return "${this}B"
    var value = this / 1024.0
    var unit = 0
    // Stops at GB, so 2^41 bytes gives "2048.00GB".
    while (value >= 1024 && unit < units.lastIndex) {
        value /= 1024
        unit++
    }
    // Formatted in the default locale, so the decimal mark may be a comma.
    return String.format("%.2f%s", value, units[unit])
}
