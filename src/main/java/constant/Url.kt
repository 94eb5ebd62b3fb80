package constant

import com.solveto.mobilewebdiskmaster.data.AppSettings

/** The user agreement and privacy pages, from the app's settings. */
object Url {
    val userUrl get() = AppSettings.userUrl
    val privacyUrl get() = AppSettings.privacyUrl
}
