package unnamed

/** One row of the pen screens' lists: a title, a detail line and the choice it stands for. */
data class NovoPenScanItem(val title: String, val detail: String? = null, val value: Any? = null)
