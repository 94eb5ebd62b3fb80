package com.solveto.mobilewebdiskmaster.module.middle_page

import android.view.View
import android.widget.Toast

class FileLevelItemClick(private val position: Int, private val adapter: FileLevelAdapter) : (View) -> Unit {
    override fun invoke(v: View) {
        // The last level is the current one, so it cannot be selected again
        if (position == adapter.dataList.size - 1) {
            Toast.makeText(adapter.context, "当前已经是最底层目录，无法继续选择", Toast.LENGTH_SHORT).show()
            return
        }
        // Earlier levels go to onLevelClick; when no listener is set, the click does nothing.
        adapter.onLevelClick?.invoke(position)
    }
}
