package logfile

import com.welsalia.common.AhzyLib
import java.io.File

/** The HTTP request log: one line per request, in the app's files dir. */
object LogFileAction {

    val FILE_PATH: String
        get() = File(AhzyLib.app.filesDir, "http_log.txt").path

    /** Adds [line] to the log. */
    @Synchronized
    fun append(line: String) {
        File(FILE_PATH).appendText(line + "\n")
    }
}
