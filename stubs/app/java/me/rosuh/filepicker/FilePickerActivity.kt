// Stands in for AndroidFilePicker's me.rosuh.filepicker.FilePickerActivity (not served here),
// keeping the build's short member names v, b, z, x that FileListRefreshListener calls.
package me.rosuh.filepicker

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.solveto.mobilewebdiskmaster.module.filelist.FileListRefreshListener
import java.io.File

/**
 * Lists every file on the external storage; tapping one finishes with RESULT_OK and its path in
 * the extra [EXTRA_PATH]. Pulling down reloads the list.
 */
class FilePickerActivity : Activity() {
    private val files = FileList()
    private lateinit var adapter: ArrayAdapter<File>
    private lateinit var refreshLayout: SwipeRefreshLayout

    /** The files on show. */
    class FileList {
        private val items = ArrayList<File>()

        fun b(): MutableList<File> = items
    }

    fun v() = files

    /** Reads the files on the external storage into the list. */
    fun z() {
        files.b().addAll(Environment.getExternalStorageDirectory().walkTopDown().filter { it.isFile }.sortedBy { it.path })
    }

    /** Shows the list as it is now and ends the refresh. */
    fun x() {
        adapter.notifyDataSetChanged()
        refreshLayout.isRefreshing = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, files.b())
        val list = ListView(this)
        list.adapter = adapter
        list.setOnItemClickListener { _, _, position, _ ->
            setResult(RESULT_OK, Intent().putExtra(EXTRA_PATH, files.b()[position].path))
            finish()
        }
        refreshLayout = SwipeRefreshLayout(this)
        refreshLayout.addView(list)
        refreshLayout.setOnRefreshListener(FileListRefreshListener(this))
        setContentView(refreshLayout)
        z()
        x()
    }

    companion object {
        const val EXTRA_PATH = "path"
    }
}
