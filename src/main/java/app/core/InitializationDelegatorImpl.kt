package app.core

import initialization.InitializationDelegator

/** Hands the SDK's application module to its initialization. */
class InitializationDelegatorImpl(val applicationModule: h.b.a.a.f.a) : InitializationDelegator
