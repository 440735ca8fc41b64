package app.utility

import java.io.File
import java.net.URL
import java.security.MessageDigest

/** Keeps the images an ad will show in a cache folder, each under a key of its address. */
class ImageCacheManager(private val cacheDir: File) {

    /** The cached copy of an image, once preloaded. */
    fun cachedFile(url: String): File = File(cacheDir, key(url))

    /** Fetches the image into the cache unless it is there; gives whether it is cached. */
    fun preloadImage(url: String): Boolean {
        val target = cachedFile(url)
        if (target.exists()) return true
        return try {
            cacheDir.mkdirs()
            URL(url).openStream().use { input -> target.outputStream().use { input.copyTo(it) } }
            true
        } catch (e: Exception) {
            target.delete()
            false
        }
    }

    private fun key(url: String): String =
        MessageDigest.getInstance("SHA-1").digest(url.toByteArray()).joinToString("") { "%02x".format(it) }
}
