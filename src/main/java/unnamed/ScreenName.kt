package unnamed

/** The Kotlin screens' name for Screen. */
typealias ScreenName = Screen
