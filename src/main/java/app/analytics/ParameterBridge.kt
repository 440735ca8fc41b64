package app.analytics

/** The page's bridge for request parameters; its calls are the page's, so it declares none. */
interface ParameterBridge
