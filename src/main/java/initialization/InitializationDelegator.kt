package initialization

/** What starts the SDK's initialization. */
interface InitializationDelegator
