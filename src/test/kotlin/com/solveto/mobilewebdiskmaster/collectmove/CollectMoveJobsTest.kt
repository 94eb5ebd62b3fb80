package com.solveto.mobilewebdiskmaster.collectmove

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solveto.mobilewebdiskmaster.AppTest
import com.solveto.mobilewebdiskmaster.R
import com.solveto.mobilewebdiskmaster.module.collect.CollectFileGridAdapter
import com.solveto.mobilewebdiskmaster.module.collect.CollectFileLinearAdapter
import com.solveto.mobilewebdiskmaster.module.collect.CollectFileListActivity
import com.solveto.mobilewebdiskmaster.module.home_page.HomePageFragment
import com.solveto.mobilewebdiskmaster.module.middle_page.MiddlePageFragment
import com.solveto.mobilewebdiskmaster.module.middle_page.ShowFileMoreDialog
import com.solveto.mobilewebdiskmaster.module.operate.MoveCopyFileActivity
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class CollectMoveJobsTest : AppTest() {
    /**
     * Merges a server folder's children and appNetFiles, taking a null list as empty, into a set
     * of names, so the checks ignore order and duplicates.
     */
    private fun inFolder(id: String) = runBlocking { api.getCurrentFileList(id, "", "", "")!!.data!! }
        .let { it.children.orEmpty() + it.appNetFiles.orEmpty() }.map { it.name }.toSet()

    /** The rows of [list] after a layout pass. */
    private fun rows(list: RecyclerView): List<View> {
        // Without a measure and layout pass, findViewHolderForAdapterPosition gives null and the
        // !! below throws. layOut sizes the list to 1080 by 4000, so only rows that fit in that
        // height get holders.
        layOut(list)
        // With no adapter attached the count falls back to 0, and the result is an empty list
        // rather than an error.
        return (0 until (list.adapter?.itemCount ?: 0)).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    /**
     * Reads the text of view nameId in every laid-out row, as a set, so row order does not matter.
     */
    private fun names(list: RecyclerView, nameId: Int) = rows(list).map { it.findViewById<TextView>(nameId).text.toString() }.toSet()

    @Test
    fun collectedFileIsListedMovedAndUnCollected() {
        newFile("a.txt")
        val id = myFiles().first { it.name == "a.txt" }.id!!
        // The file is collected on the server before launch, so the collect screen gets it from
        // its own first load.
        runBlocking { api.doCollectFile(id, userId) }
        // launchMain defaults to agreed = true, so no agreement dialog covers the home page.
        val main = launchMain().get()
        (main.supportFragmentManager.fragments.first { it is HomePageFragment } as HomePageFragment)
            .mViewBinding.tvCollect.performClick()
        val screen = nextScreen(CollectFileListActivity::class.java).get()
        val list = screen.binding.recyclerView
        // Waits for both the count and the name, so an empty or stale adapter does not pass early.
        waitUntil("a.txt listed") { list.adapter?.itemCount == 1 && names(list, R.id.name_text) == setOf("a.txt") }
        // A row shown again for an item without a size, such as a folder, shows no size.
        val items = arrayListOf(myFiles().first(), runBlocking { api.doMakeFileDir("d", "0", userId, "", "", "", "1", "10")!!.data!! })
        // The items are the first root file and a new folder "d". Binding one holder to position 0
        // and then to position 1 shows that each adapter resets the size text rather than keeping
        // the file's size.
        listOf(CollectFileLinearAdapter(screen, items), CollectFileGridAdapter(screen, items)).forEach { adapter ->
            val row = adapter.onCreateViewHolder(list, 0).also { adapter.onBindViewHolder(it, 0); adapter.onBindViewHolder(it, 1) }
            assertEquals("", row.itemView.findViewById<TextView>(R.id.size_text).text.toString())
        }

        // The more button of the only row opens the sheet; dialog() then waits until that
        // BaseDialog is added.
        rows(list)[0].findViewById<View>(R.id.image_more).performClick()
        dialog(screen.supportFragmentManager).findViewById<View>(R.id.tv_move).performClick()
        val move = shadowOf(screen).nextStartedActivity
        // The move screen must get the collected file's id, op 1 and kind 1; HomeJobsTest expects
        // op 1 for move and 2 for copy.
        assertEquals(listOf(MoveCopyFileActivity::class.java.name, id, 1, 1), listOf(move.component!!.className,
            move.getStringExtra("fileId"), move.getIntExtra("op", 0), move.getIntExtra("kind", 0)))

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the more button's double-click guard
        rows(list)[0].findViewById<View>(R.id.image_more).performClick()
        val unCollect = dialog(screen.supportFragmentManager).findViewById<TextView>(R.id.tv_collect)
        // The collect button still shows the un-collect label, because the move screen was only
        // started and never run.
        assertEquals("取消收藏", unCollect.text.toString())
        unCollect.performClick()
        // The list counts as empty only when the adapter has no items and the empty-state view is
        // visible.
        waitUntil("list empty") { list.adapter?.itemCount == 0 && screen.binding.llNoneData.visibility == View.VISIBLE }
        // The server side agrees: no collected files are left for the user.
        assertEquals(0, runBlocking { api.getCollectFile(userId, "", "", "").data!!.size })
    }

    @Test
    fun fileMovesAndFolderCopiesIntoAFolderMadeOnTheScreen() {
        newFile("a.txt")
        // The root then holds exactly a.txt and the folder "dir", which is what the wait for two
        // entries below relies on.
        runBlocking { api.doMakeFileDir("dir", "0", userId, "", "", "", "1", "10") }
        val main = launchMain().get()
        main.findViewById<View>(R.id.tab_files).performClick()
        val files = main.supportFragmentManager.fragments.first { it is MiddlePageFragment } as MiddlePageFragment
        waitUntil("Files tab listed") { files.getViewModel().fileList.size == 2 }

        // Opens the more sheet for the named entry by calling ShowFileMoreDialog directly, not
        // through a row. It then presses [button] and builds the MoveCopyFileActivity that the
        // press started.
        fun open(name: String, button: Int): MoveCopyFileActivity {
            ShowFileMoreDialog(files)(files.getViewModel().fileList.first { it.name == name })
            dialog(files.childFragmentManager).findViewById<View>(button).performClick()
            return nextScreen(MoveCopyFileActivity::class.java).get()
        }
        // Waits for an exact set match; with no names it waits for an empty folder.
        fun MoveCopyFileActivity.shows(vararg expected: String) =
            waitUntil("${expected.toList()} on the move/copy screen") { names(binding.recyclerView, R.id.operate_name) == expected.toSet() }
        // Tapping a folder row enters that folder on the move/copy screen.
        fun MoveCopyFileActivity.enter(name: String) =
            rows(binding.recyclerView).first { it.findViewById<TextView>(R.id.operate_name).text.toString() == name }.performClick()

        var screen = open("a.txt", R.id.tv_move)
        // On the move screen the root lists the file being moved as well.
        screen.shows("dir", "a.txt")
        screen.binding.tvNewFolder.performClick()
        // An empty name and a 41-character name are each refused with their toast before "新建" is
        // accepted.
        enterName({ dialog(screen.supportFragmentManager) }, "新建", "" to "请输入文件夹名称", "x".repeat(41) to "文件夹名称最大长度40个字符")
        screen.shows("dir", "新建", "a.txt")
        screen.enter("新建")
        // The folder just made is empty, so the list shows nothing.
        screen.shows()
        // Confirming moves the file into the folder that is open and closes the screen.
        screen.binding.tvSure.performClick()
        waitUntil("move done") { screen.isFinishing }
        val target = myFiles().first { it.name == "新建" }.id!!
        // Only the two folders are left in the root, and the moved file is inside the new one.
        assertEquals(setOf("dir", "新建"), myFiles().map { it.name }.toSet())
        assertEquals(setOf("a.txt"), inFolder(target))
        // The Files tab reloads on its own after the move, and a.txt leaves its list.
        waitUntil("Files tab reloaded") { files.getViewModel().fileList.none { it.name == "a.txt" } }

        screen = open("dir", R.id.tv_copy)
        // a.txt is no longer in the root, so only the two folders are listed.
        screen.shows("dir", "新建")
        screen.enter("新建")
        screen.shows("a.txt")
        // The first breadcrumb level leads back to the root.
        rows(screen.binding.rvLevel)[0].performClick()
        screen.shows("dir", "新建")
        screen.enter("新建")
        screen.shows("a.txt")
        screen.binding.tvSure.performClick()
        waitUntil("copy done") { screen.isFinishing }
        // Copying leaves the root unchanged, and the target folder then holds a.txt and a copy of
        // "dir".
        assertEquals(setOf("dir", "新建"), myFiles().map { it.name }.toSet())
        assertEquals(setOf("a.txt", "dir"), inFolder(target))

        // Breadcrumb levels are cut by position, also where a folder made first sits inside a later one.
        val inner = newFolder("inner")
        // "inner" is made before "outer" and then moved into it, so the folder made first sits
        // deeper in the path.
        runBlocking { api.doMoveFolder(inner, newFolder("outer"), userId) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the double-click guard
        screen = open("dir", R.id.tv_copy)
        screen.shows("dir", "新建", "outer")
        screen.enter("outer")
        screen.shows("inner")
        screen.enter("inner")
        screen.shows()
        // Tapping level 1 goes back to "outer", whose contents are listed again.
        rows(screen.binding.rvLevel)[1].performClick()
        screen.shows("inner")
        // Only the root label and the "> outer" level remain; the level for "inner" was cut off.
        assertEquals(listOf("文件", "> outer"), rows(screen.binding.rvLevel).map { it.findViewById<TextView>(R.id.tv_level).text.toString() })
    }
}
