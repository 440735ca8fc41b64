package initialization

import org.json.JSONObject

/**
 * Notifies the javascript that a certain javascript url failed to upgrade
 */
internal class JavascriptUpgradeFailedNotifier(private val controller: InitializationController,
                                               private val otherController: InitializationController,
                                               private val url: String) {

    suspend fun notifyFailed() {
      // Calls the object defined by initialize's script, so it only works after that script has
      // run in the same engine. The url goes in as a quoted JSON string.
      val javascriptCommand = "HYPRInitializationController.javascriptUpgradeFailed(${JSONObject.quote(url)});"
      controller.jsEngine.injectJS(javascriptCommand)
  }
}
