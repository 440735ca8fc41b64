package initialization

/** The page's initialization bridge; its calls are the page's, so it declares none. */
interface InitializationCallback
