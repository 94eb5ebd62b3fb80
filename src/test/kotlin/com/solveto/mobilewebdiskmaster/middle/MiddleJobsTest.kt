/*
 * Tests of the Files tab: folder browsing with its breadcrumb, the six sort choices, making a
 * folder, uploading a picture into the folder on show, and the row sheet's rename, collect and
 * delete. Data is seeded through newFolder and newFile and checked both in the view model's
 * fileList and, where it matters, through the api. The screen ignores a click within 500 ms of the
 * last one, so settle must run between consecutive clicks; rows must be laid out before they can
 * be found.
 */
package com.solveto.mobilewebdiskmaster.middle

import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solveto.mobilewebdiskmaster.AppTest
import com.solveto.mobilewebdiskmaster.R
import com.solveto.mobilewebdiskmaster.module.middle_page.MiddlePageFragment
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class MiddleJobsTest : AppTest() {
    /**
     * Set by open; every helper that reads rows or dialogs needs open to have run first.
     */
    private lateinit var files: MiddlePageFragment

    /** The main screen with its Files tab shown. */
    private fun open() {
        val main = launchMain().get()
        click(main.findViewById(R.id.tab_files))
        // Looked up only after the tab click; first throws if no MiddlePageFragment is added.
        files = main.supportFragmentManager.fragments.first { it is MiddlePageFragment } as MiddlePageFragment
    }

    /** Runs the screen's clock on, past the 500 ms guard against double clicks. */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

    /**
     * Names in view model order, which is the order the sorted list shows.
     */
    private fun names() = files.getViewModel().fileList.map { it.name }

    private fun waitForNames(vararg names: String) = waitUntil("rows ${names.toList()}") { names() == names.toList() }

    /** The laid-out rows of a list. */
    private fun rows(list: RecyclerView): List<View> {
        // Idling first lets the adapter take the latest list before layout; only laid-out children
        // are returned, so a row beyond the visible area is not found.
        settle()
        layOut(list)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Finds a row by its nameText and throws NoSuchElementException when no row has that name.
     */
    private fun row(name: String) = rows(files.mViewBinding.rvFile).first { it.findViewById<TextView>(R.id.nameText).text == name }

    private fun levels() = rows(files.mViewBinding.rvLevel)

    /** The view of the dialog shown last over the Files tab. */
    private fun dialog() = dialog(files.childFragmentManager)

    private fun waitFor(id: Int) = waitUntil("a dialog with $id") { dialog().findViewById<View>(id) != null }

    private fun tap(id: Int) = click(dialog().findViewById(id))

    /**
     * Opens a row's more sheet and waits until its rename entry exists before any tap is made.
     */
    private fun more(name: String) {
        click(row(name).findViewById(R.id.moreImage))
        waitFor(R.id.tv_rename)
    }

    @Test
    fun browsesIntoFoldersAndBackThroughTheBreadcrumb() {
        // newFolder returns the folder id, used as the parent for nested items and for api
        // listings.
        val a = newFolder("A")
        val b = newFolder("B", a)
        newFile("r.txt")
        newFile("x.txt", b)
        open()
        waitForNames("A", "r.txt")
        click(row("A"))
        waitForNames("B")
        settle()
        click(row("B"))
        waitForNames("x.txt")
        // The breadcrumb holds the root label plus one "> name" entry per opened folder.
        assertEquals(listOf("文件", "> A", "> B"), levels().map { (it as TextView).text.toString() })
        settle()
        // Tapping a file row does not navigate; a toast reports there is no deeper level.
        click(row("x.txt"))
        waitForToast("已经是最末级文件")
        // Tapping the current, last breadcrumb entry only toasts, while entry 0 returns to the
        // root and drops the other entries.
        click(levels()[2])
        waitForToast("当前已经是最底层目录，无法继续选择")
        click(levels()[0])
        waitForNames("A", "r.txt")
        assertEquals(1, levels().size)
    }

    @Test
    fun eachSortChoiceReordersTheList() {
        // Sizes 1, 3 and 2 bytes with creation order b, a, c give distinct orders: names a, b, c;
        // size ascending b, c, a; size descending a, c, b; creation b, a, c and its reverse c, a,
        // b.
        newFile("b.txt", bytes = ByteArray(1))
        newFile("a.txt", bytes = ByteArray(3))
        newFile("c.txt", bytes = ByteArray(2))
        open()
        waitForNames("a.txt", "b.txt", "c.txt")
        val expected = listOf(
            R.id.tv_two to listOf("c.txt", "b.txt", "a.txt"),
            R.id.tv_three to listOf("c.txt", "a.txt", "b.txt"),
            R.id.tv_four to listOf("b.txt", "a.txt", "c.txt"),
            R.id.tv_five to listOf("a.txt", "c.txt", "b.txt"),
            R.id.tv_six to listOf("b.txt", "c.txt", "a.txt"),
            R.id.tv_one to listOf("a.txt", "b.txt", "c.txt")
        )
        // Each choice is picked from the latest popup; tv_one comes last so the list ends in A-Z
        // order, which screenType reports.
        expected.forEach { (option, order) ->
            click(files.mViewBinding.tvSort)
            click(shadowOf(app).latestPopupWindow.contentView.findViewById(option))
            waitForNames(*order.toTypedArray())
        }
        assertEquals("A-Z", files.screenType)
    }

    @Test
    fun makesAFolderAndUploadsIntoTheFolderOnShow() {
        val a = newFolder("A")
        val photo = File(Environment.getExternalStorageDirectory(), "Pictures/photo.jpg")
        photo.parentFile!!.mkdirs()
        photo.writeText("12345")
        open()
        waitForNames("A")
        click(row("A"))
        // No names means waiting until folder A shows as empty.
        waitForNames()

        click(files.mViewBinding.tvAdd)
        tap(R.id.ll_make_dir)
        waitFor(R.id.et_title)
        // The pairs are an empty name and a 41-character name, one past the 40-character limit,
        // each with the message expected for it before 新建 is accepted.
        enterName({ dialog() }, "新建", "" to "请输入文件夹名称", "x".repeat(41) to "文件夹名称最大长度40个字符")
        waitForNames("新建")

        settle()
        click(files.mViewBinding.tvAdd)
        tap(R.id.ll_img)
        val activity = shadowOf(files.requireActivity())
        // The picker's result is fed back by hand, carrying the photo's path in the "path" extra.
        activity.receiveResult(activity.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().putExtra("path", photo.path))
        waitForNames("新建", "photo.jpg")
        // Read from the server: the upload went into folder A, the folder on show, not into the
        // root.
        val inA = runBlocking { api.getCurrentFileList(a, "", "", "")!!.data!!.appNetFiles!! }
        assertEquals(listOf("photo.jpg"), inA.map { it.name })
    }

    @Test
    fun moreSheetRenamesCollectsAndDeletes() {
        newFile("a.txt")
        newFile("b.txt")
        open()
        waitForNames("a.txt", "b.txt")

        more("a.txt")
        tap(R.id.tv_rename)
        waitFor(R.id.et_suffix)
        // Only the base name is entered and the suffix is kept: a.txt becomes z.txt, which now
        // sorts after b.txt.
        enterName({ dialog() }, "z", "" to "请输入文件名称")
        waitForNames("b.txt", "z.txt")

        settle()
        more("b.txt")
        tap(R.id.tv_collect)
        waitUntil("collected") { runBlocking { api.getCollectFile(userId, "", "", "").data!!.any { it.name == "b.txt" } } }

        settle()
        more("b.txt")
        tap(R.id.tv_delete)
        // The first tv_delete in the sheet opens a confirm dialog, recognised by its tv_cancel;
        // the second tv_delete confirms.
        waitFor(R.id.tv_cancel)
        tap(R.id.tv_delete)
        waitForNames("z.txt")
        // A deleted file is expected in the recycle list rather than gone.
        assertTrue(runBlocking { api.getRecycleList(userId)!!.data!!.any { it.name == "b.txt" } })
    }
}
