package toast

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.fragment.app.Fragment
import org.koin.core.context.GlobalContext

/**
 * The app's toast: a screen, a view model's application or a dialog (a Fragment) is the place to
 * show it.
 */
object ToastUtil {

    /** Shows [text] as a short toast, on the main thread. */
    @JvmStatic
    fun show(context: Context, text: String) {
        val app = context.applicationContext
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(app, text, Toast.LENGTH_SHORT).show()
        } else {
            Handler(Looper.getMainLooper()).post { Toast.makeText(app, text, Toast.LENGTH_SHORT).show() }
        }
    }

    /** A dialog may already be dismissed (detached): then the application shows the text. */
    @JvmStatic
    fun show(fragment: Fragment?, text: String) =
        show(fragment?.context ?: GlobalContext.get().get<Application>(), text)
}
