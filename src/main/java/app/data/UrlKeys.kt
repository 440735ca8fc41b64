package app.data

import java.security.MessageDigest

/** Cache keys of asset addresses. */
object UrlKeys {
    fun keyFor(url: String): String =
        MessageDigest.getInstance("MD5").digest(url.toByteArray()).joinToString("") { "%02x".format(it) }
}
