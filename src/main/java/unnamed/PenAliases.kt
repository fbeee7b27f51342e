package unnamed

/** The activity a pen screen runs in. */
typealias h01 = android.app.Activity

/** The navigation controller of the pen screens. */
typealias zi2 = androidx.navigation.NavController
