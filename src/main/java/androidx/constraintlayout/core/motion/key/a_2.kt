package androidx.constraintlayout.core.motion.key

import text.MessageFormatter

/** The app's string join under its build name: see [MessageFormatter.concat]. */
object a_2 {
    @JvmStatic fun c(first: String, second: String?) = MessageFormatter.concat(first, second)
}
