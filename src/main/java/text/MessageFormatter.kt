package text

/** The app's string join: the two values' texts one after the other ("null" for null). */
object MessageFormatter {
    @JvmStatic
    fun concat(first: Any?, second: Any?): String = "$first$second"
}
