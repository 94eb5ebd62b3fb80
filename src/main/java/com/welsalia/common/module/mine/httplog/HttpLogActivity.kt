/*
 * Builds its page in code: a clear button above a list that fills the rest of the screen. The list
 * is loaded from the HTTP log file on create. A() refills the adapter from the file, and h.start
 * opens the page from any Context.
 */
package com.welsalia.common.module.mine.httplog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import com.solveto.mobilewebdiskmaster.module.home_page.DismissOnClickListener
import logfile.LogFileAction
import java.io.File

/** Lists the lines of the HTTP request log; its "清空" button clears the log. */
class HttpLogActivity : AppCompatActivity() {

    private lateinit var adapter: ArrayAdapter<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "请求日志"
        val clear = Button(this)
        clear.text = "清空"
        clear.setOnClickListener(DismissOnClickListener(this, 3))
        adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, ArrayList<String>())
        val list = ListView(this)
        list.adapter = adapter
        val page = LinearLayout(this)
        page.orientation = LinearLayout.VERTICAL
        page.addView(clear)
        // Zero height with weight 1 lets the list take all the height left under the button.
        page.addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        setContentView(page)
        // Fills the list once here; lines appended to the file later show only when A() runs
        // again.
        A()
    }

    /** Reloads the list from the log file. */
    fun A() {
        val file = File(LogFileAction.FILE_PATH)
        // Clears first, so a missing file leaves an empty list instead of the old lines.
        adapter.clear()
        if (file.exists()) {
            // readLines reads the whole file into memory and gives one list row per line.
            adapter.addAll(file.readLines())
        }
    }

    companion object h {
        fun start(context: Context) {
            context.startActivity(Intent(context, HttpLogActivity::class.java))
        }
    }
}
