package logging

import android.util.Log

/**
 * The app's log: every message goes to Android's log under one tag, at the level the call names.
 */
object AppLogger {
    private const val TAG = "AppLogger"

    private fun write(priority: Int, message: String) {
        Log.println(priority, TAG, message)
    }

    @JvmStatic fun i(message: String) = write(Log.INFO, message)
    @JvmStatic fun d(message: String) = write(Log.DEBUG, message)
    @JvmStatic fun w(message: String) = write(Log.WARN, message)
    @JvmStatic fun e(message: String) = write(Log.ERROR, message)
}
