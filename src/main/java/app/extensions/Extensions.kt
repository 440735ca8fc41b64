package app.extensions

import android.content.Context

/** Pixels to density-independent pixels on this device. */
fun Int.pixelsToDp(context: Context): Int = Math.round(this / context.resources.displayMetrics.density)

/** The catalog-frame parameters as the text of a POST body. */
fun String.asString(): String = trim()
