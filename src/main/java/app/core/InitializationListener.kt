package app.core

/** Hears that the JavaScript engine failed to load a script. */
interface InitializationListener {
    fun onLoadFailed(url: String)
}
