package app.vast

import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

/** The request parameters of the preloaded VAST ads, per placement. */
class VastCache {
    val parameters = ConcurrentHashMap<String, JSONObject>()

    fun getParameters(placement: String): JSONObject = parameters[placement] ?: JSONObject()
}
