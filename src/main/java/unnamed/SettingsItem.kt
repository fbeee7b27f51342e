package unnamed

/** One row of the pen settings: label, info text (shown unless infoVisibility hides it) and what a tap does. */
data class SettingsItem(
    val label: String,
    val info: String? = null,
    val infoVisibility: Int = 0,
    val action: () -> Unit
)
