/*
 * Tests of the recycle bin screen: restoring a selected file to its folder, the toasts for an
 * empty selection and an empty bin, and clearing the whole bin after confirming. Files reach the
 * bin through the api before the screen opens, and results are checked both on screen and on the
 * server.
 */
package com.solveto.mobilewebdiskmaster.recycle

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.solveto.mobilewebdiskmaster.AppTest
import com.solveto.mobilewebdiskmaster.R
import com.solveto.mobilewebdiskmaster.module.recycle.RecycleListActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class RecycleJobsTest : AppTest() {

    /**
     * Resolves the file's id by name in the folder, then removes it through the api; first throws
     * when the name is absent.
     */
    private fun deleteFile(folderId: String, name: String) = runBlocking {
        val id = api.getCurrentFileList(folderId, "", "", "")!!.data!!.appNetFiles!!.first { it.name == name }.id!!
        api.doRemoveFile(userId, listOf(id), "", "", "", "1", "10")
    }

    private fun filesIn(folderId: String) =
        runBlocking { api.getCurrentFileList(folderId, "", "", "")!!.data!!.appNetFiles.orEmpty().map { it.name } }

    private fun openBin(main: Activity): RecycleListActivity {
        click(main.findViewById(R.id.tv_recycle))
        val bin = nextScreen(RecycleListActivity::class.java).get()
        // Items are read only after dataLoaded turns true, since an earlier read could see an
        // empty list.
        waitUntil("list loaded") { bin.getViewModel().dataLoaded.value == true }
        return bin
    }

    /**
     * Depth-first search for the first TextView whose text equals text; null when none matches.
     */
    private fun textView(root: View, text: String): View? = when {
        root is TextView && root.text == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { textView(root.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun restoreSelectedAndClearAll() {
        val folder = newFolder("keep")
        newFile("x.txt", folder)
        deleteFile(folder, "x.txt")
        val main = launchMain().get()
        var bin = openBin(main)
        assertEquals(listOf("x.txt"), bin.getViewModel().items.map { it.name })

        click(bin.findViewById(R.id.tv_delete))
        // Delete with nothing selected only shows a toast asking for a selection.
        waitForToast("请选择文件")
        // Checking the single item sets the title to a selection count of 1.
        click(bin.binding.tvCheck)
        assertEquals("已选择1项", bin.binding.tvTitle.text)
        click(bin.findViewById(R.id.tv_restore))
        // After the restore the list is empty and the empty-state view is shown.
        waitUntil("restored") { bin.getViewModel().items.isEmpty() && bin.binding.llNoneData.visibility == View.VISIBLE }
        assertEquals(listOf("x.txt"), filesIn(folder))

        click(bin.findViewById(R.id.tv_clear))
        // Clearing an empty bin only toasts that there is no data.
        waitForToast("暂无数据")

        deleteFile(folder, "x.txt")
        // The bin is closed and reopened so the newly deleted file is loaded.
        bin.finish()
        bin = openBin(main)
        click(bin.findViewById(R.id.tv_clear))
        // The confirm dialog is the latest dialog shown; its views are found by their text.
        val dialog = ShadowDialog.getLatestDialog()!!.window!!.decorView
        assertEquals("确定全部清空吗？", (textView(dialog, "确定全部清空吗？") as TextView).text)
        click(textView(dialog, "提交"))
        waitUntil("bin cleared") { bin.getViewModel().items.isEmpty() }
        assertEquals(0, runBlocking { api.getRecycleList(userId)!!.data!!.size })
    }
}
