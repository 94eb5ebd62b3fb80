/*
 * Tests of file search: the result list for a word, keeping the word in the history until it is
 * deleted, and rename, collect and delete from a result's sheet. A word is typed on
 * SearchFileActivity, which starts SearchResultActivity. Results are checked through its view
 * model, and each sheet action is verified through the api or a refreshed root listing.
 */
package com.solveto.mobilewebdiskmaster.search

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solveto.mobilewebdiskmaster.AppTest
import com.solveto.mobilewebdiskmaster.R
import com.solveto.mobilewebdiskmaster.module.search.SearchFileActivity
import com.solveto.mobilewebdiskmaster.module.search.SearchResultActivity
import com.solveto.mobilewebdiskmaster.widget.flowlayout.FlowLayout
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

class SearchJobsTest : AppTest() {

    private fun openSearch(main: Activity): ActivityController<SearchFileActivity> {
        click(main.findViewById(R.id.tv_search))
        return nextScreen(SearchFileActivity::class.java)
    }

    /**
     * Types the word, taps search and returns the result screen built from the intent that tap
     * started.
     */
    private fun SearchFileActivity.search(word: String): SearchResultActivity {
        binding.etSearch.setText(word)
        click(binding.tvSearch)
        return nextScreen(SearchResultActivity::class.java).get()
    }

    /**
     * Waits for the expected result count, then lays out the list so view holders exist for each
     * position.
     */
    private fun SearchResultActivity.rows(count: Int): RecyclerView {
        waitUntil("$count results") { viewModel.fileList.size == count }
        layOut(binding.recyclerView)
        return binding.recyclerView
    }

    private fun SearchResultActivity.openSheet(name: String) {
        // The more button ignores a second tap within 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val rows = rows(viewModel.fileList.size)
        // indexOfFirst gives -1 for a missing name; findViewHolderForAdapterPosition then yields
        // null and the !! fails.
        val pos = viewModel.fileList.indexOfFirst { it.name == name }
        click(rows.findViewHolderForAdapterPosition(pos)!!.itemView.findViewById(R.id.moreImage))
    }

    @Test
    fun searchListsMatchesAndKeepsTheWordInTheHistoryUntilDeleted() {
        val main = launchMain().get()
        // Items are made after launch, so the search must query current data rather than anything
        // loaded at start.
        newFile("report.txt")
        newFolder("reports")
        newFile("photo.png")
        val controller = openSearch(main)
        val search = controller.get()
        val results = search.search("rep")
        results.rows(2)
        // The folder is listed before the file, and photo.png is left out since its name lacks
        // "rep".
        assertEquals(listOf("reports", "report.txt"), results.viewModel.fileList.map { it.name })

        results.finish()
        // Pausing and resuming the search screen is what refreshes the history; the word is
        // expected to appear once.
        controller.pause().resume()
        val flow: FlowLayout = search.binding.flowLayout
        waitUntil("history") { flow.childCount == 1 && (flow.getChildAt(0) as TextView).text == "rep" }
        click(search.binding.imgDelete)
        // The first tap opens a confirm dialog; its tv_delete confirms clearing the history.
        click(dialogView(R.id.tv_delete))
        waitUntil("history cleared") { flow.childCount == 0 && search.binding.llHistory.visibility == View.GONE }
        assertTrue(runBlocking { api.getSearchHistory(userId)!!.data!!.isEmpty() })
    }

    @Test
    fun resultSheetRenamesCollectsAndDeletes() {
        val main = launchMain().get()
        newFile("alpha.txt")
        newFolder("abc")
        newFile("beta.txt")
        // "a" matches all three items: alpha.txt, abc and beta.txt.
        val results = openSearch(main).get().search("a")
        results.rows(3)

        results.openSheet("alpha.txt")
        click(dialogView(R.id.tv_rename))
        // Files allow up to 100 characters, so 101 is rejected; the suffix is kept and gamma
        // becomes gamma.txt.
        enterName({ latestDialog() }, "gamma", "x".repeat(101) to "文件名称最大长度100个字符")
        waitUntil("file renamed") { "gamma.txt" in rootNames() }

        results.openSheet("abc")
        click(dialogView(R.id.tv_rename))
        // Folder names allow up to 40 characters, a lower limit than file names.
        enterName({ latestDialog() }, "abcd", "y".repeat(41) to "文件夹名称最大长度40个字符")
        waitUntil("folder renamed") { "abcd" in rootNames() }

        results.openSheet("beta.txt")
        click(dialogView(R.id.tv_collect))
        waitUntil("collected") { runBlocking { api.getCollectFile(userId, "", "", "").data!!.any { it.name == "beta.txt" } } }

        // Each openSheet idles a second first, so opening the same row's sheet again is not
        // swallowed as a double tap.
        results.openSheet("beta.txt")
        click(dialogView(R.id.tv_delete))
        // The second tv_delete is the confirm dialog's button.
        click(dialogView(R.id.tv_delete))
        waitUntil("deleted") { "beta.txt" !in rootNames() }
        assertTrue(runBlocking { api.getRecycleList(userId)!!.data!!.any { it.name == "beta.txt" } })
    }
}
