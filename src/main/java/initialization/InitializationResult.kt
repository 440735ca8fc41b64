/*
 * Each outcome carries its own data: a failure its error, a success its placements JSON, and a
 * script update its URL and patch version.
 */
package initialization

/** How the SDK's initialization ended. */
sealed class InitializationResult {
    object Rejected : InitializationResult()
    data class Failure(val error: String) : InitializationResult()
    data class Success(val placementsJson: String) : InitializationResult()
    data class JavascriptUpdated(val url: String, val patchVersion: Int) : InitializationResult()
}
