package permission

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * The app's runtime-permission check ([hasPermissions]) and request: the permissions are asked
 * through the activity's result registry and the answer goes to a [PermissionCallback].
 */
class PermissionRequest(private val activity: FragmentActivity?) {
    private val permissions = ArrayList<String>()

    fun permission(vararg names: String): PermissionRequest {
        permissions.addAll(names)
        return this
    }

    /** Asks for the permissions once; the launcher is unregistered when the answer is in. */
    fun request(callback: PermissionCallback) {
        val activity = activity ?: return
        lateinit var launcher: ActivityResultLauncher<Array<String>>
        launcher = activity.activityResultRegistry.register(
            "permission_" + System.nanoTime(), ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher.unregister()
            val granted = ArrayList(result.filterValues { it }.keys)
            val denied = ArrayList(result.filterValues { !it }.keys)
            if (granted.isNotEmpty()) callback.onPermissionResult(granted, denied.isEmpty())
            if (denied.isNotEmpty()) {
                val never = denied.any { !ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }
                callback.onPermissionDenied(denied, never)
            }
        }
        launcher.launch(permissions.toTypedArray())
    }

    companion object {
        /** Whether every one of [names] is granted. */
        @JvmStatic
        fun hasPermissions(context: Context, vararg names: String) = names.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }

        /** A request from the activity [fragment] (a dialog) is shown in. */
        @JvmStatic fun with(fragment: Fragment?) = PermissionRequest(fragment?.activity)
    }
}
