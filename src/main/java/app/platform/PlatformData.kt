package app.platform

/** What the SDK knows of the platform, such as the banner size the server chose. */
class PlatformData {
    var bannerSize: Int = 0
}
