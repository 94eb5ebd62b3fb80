package logging

import android.util.Log

/**
 * The app's log: every message goes to Android's log under one tag, through [write]. The other
 * names are the levels the callers use.
 */
object AppLogger {
    private const val TAG = "AppLogger"

    /** The same logger, for the callers that reach it as `instance` or `writer`. */
    val instance get() = this
    val writer get() = this

    private fun write(priority: Int, message: String) {
        Log.println(priority, TAG, message)
    }

    @JvmStatic fun log(message: String) = write(Log.INFO, message)
    @JvmStatic fun i(message: String) = write(Log.INFO, message)
    @JvmStatic fun info(message: String) = write(Log.INFO, message)
    @JvmStatic fun logInfo(message: String) = write(Log.INFO, message)
    @JvmStatic fun d(message: String) = write(Log.DEBUG, message)
    @JvmStatic fun debug(message: String) = write(Log.DEBUG, message)
    @JvmStatic fun w(message: String) = write(Log.WARN, message)
    @JvmStatic fun e(message: String) = write(Log.ERROR, message)
    @JvmStatic fun error(message: String) = write(Log.ERROR, message)
    @JvmStatic fun logError(message: String) = write(Log.ERROR, message)
}
