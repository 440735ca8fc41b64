package app.api.data

import app.utility.ErrorType
import app.utility.ParseResult
import com.hyprmx.android.sdk.analytics.ClientErrorControllerIf
import org.json.JSONException
import org.json.JSONObject

/** An ad offer: its id, the reward token it pays with and how long a preload of it is kept, in seconds. */
open class Offer(val id: String?, val rewardToken: String?, val holdDuration: Int) {
    companion object {
        /** Reads an offer as an [MraidAd], whose page address is null when it names none. A bad offer is reported. */
        fun parse(json: String, preload: Boolean, errors: ClientErrorControllerIf): ParseResult<Any> = try {
            val data = JSONObject(json)
            val offer = Offer(data.optString("id", null), data.optString("reward_token", null), data.optInt("hold_duration", 0))
            ParseResult.Success(MraidAd(offer, data.optString("mraid_url", null), data.optInt("page_ready_timeout", 0)))
        } catch (e: JSONException) {
            errors.sendClientError(ErrorType.HYPRErrorTypeUnspecified, "Offer could not be parsed: ${e.message}", 3)
            ParseResult.Failure(e.message ?: "bad offer")
        }
    }
}

/** An MRAID offer: the page to load and how long it may take to say it is ready, in seconds. */
class MraidAd(val offer: Offer, val url: String?, val pageReadyTimeout: Int)
