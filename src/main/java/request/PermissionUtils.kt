package request

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import me.rosuh.filepicker.FilePickerActivity

/** A screen that takes the file the picker returns (and uploads it). */
interface FilePickReceiver {
    fun onFilePicked(path: String)
}

/**
 * The app's file-picker start: opens [FilePickerActivity] for the kind [type] selects (intent
 * extra "type") and hands the chosen path (result extra "path") to the screen that asked: the
 * [FilePickReceiver] fragment of the activity that is shown (added, not hidden) when [start] runs.
 */
class PermissionUtils private constructor(private val activity: FragmentActivity) {
    /** The kind of file, as a bean's contentType: 1 document, 2 image, 3 video. */
    var type = 0

    fun start() {
        val receiver = activity.supportFragmentManager.fragments
            .firstOrNull { it is FilePickReceiver && it.isAdded && !it.isHidden } as FilePickReceiver?
        lateinit var launcher: ActivityResultLauncher<Intent>
        launcher = activity.activityResultRegistry.register(
            "file_picker_" + System.nanoTime(), ActivityResultContracts.StartActivityForResult()
        ) { result ->
            launcher.unregister()
            result.data?.getStringExtra(FilePickerActivity.EXTRA_PATH)?.let { receiver?.onFilePicked(it) }
        }
        launcher.launch(Intent(activity, FilePickerActivity::class.java).putExtra("type", type))
    }

    companion object {
        @JvmStatic
        fun from(activity: FragmentActivity) = PermissionUtils(activity)
    }
}
