package app.util

import org.json.JSONObject

/** Copies every key of [other] into this object. */
infix fun JSONObject.putAll(other: JSONObject) {
    for (key in other.keys()) put(key, other.get(key))
}
