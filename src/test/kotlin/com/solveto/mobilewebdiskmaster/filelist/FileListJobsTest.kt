/*
 * Tests the per-type file list opened from the home page: paging with load-more and refresh, the
 * recent-uploads and recent-scans lists, and a row's tap-to-download and its sheet's rename and
 * delete. settle moves the main looper's clock forward, so the layout's delayed finish tasks and
 * animations run. row searches only the children of the list that are attached at that moment.
 */
package com.solveto.mobilewebdiskmaster.filelist

import android.app.Activity
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import com.solveto.mobilewebdiskmaster.AppTest
import com.solveto.mobilewebdiskmaster.R
import com.solveto.mobilewebdiskmaster.data.AppSettings
import com.solveto.mobilewebdiskmaster.data.bean.FileListRes
import com.solveto.mobilewebdiskmaster.data.net.HttpOuterResult
import com.solveto.mobilewebdiskmaster.module.filelist.DiskFileListActivity
import com.solveto.mobilewebdiskmaster.module.filelist.FileListLoadedHandler
import com.welsalia.common.topon.RewardAdHelper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

class FileListJobsTest : AppTest() {

    /** Lets the screen's animations and delayed tasks run for [ms] of its clock. */
    private fun settle(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Opens the home page's entry of [diskType]. */
    private fun open(main: Activity, diskType: Int): DiskFileListActivity {
        // diskType starts at 1, so type 1 is the first child of ll_types and type 7 is the
        // seventh.
        click(main.findViewById<ViewGroup>(R.id.ll_types).getChildAt(diskType - 1))
        return nextScreen(DiskFileListActivity::class.java).get()
    }

    /**
     * Names come from the view model's list, not from the views, so they do not depend on layout.
     */
    private fun names(list: DiskFileListActivity) = list.viewModel.fileList.map { it.name }

    /** The shown row of [name] in the linear list. */
    private fun row(list: DiskFileListActivity, name: String): View {
        // Settling first lets pending layout and animation run, so the children match the list. A
        // row that is not attached makes first throw.
        settle()
        val rows = list.binding.recyclerView
        return (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.nameText).text == name }
    }

    @Test
    fun listsOneTypeByPagesAndTheRecentLists() {
        (1..12).forEach { newFile("doc%02d.txt".format(it)) }
        // The jpg file is not of type 1, so it must stay out of the document list.
        newFile("pic.jpg")
        val main = launchMain().get()
        val docs = open(main, 1)
        // Of the 12 documents, the first page holds 10.
        waitUntil("first page") { docs.viewModel.fileList.size == 10 }
        assertTrue(names(docs).all { it!!.endsWith(".txt") })
        assertEquals(10, docs.binding.recyclerView.adapter!!.itemCount)

        docs.binding.refreshLayout.autoLoadMore()
        // settle runs inside the condition, so the clock moves forward on every poll until the
        // second page of 2 arrives.
        waitUntil("second page") { settle(); docs.viewModel.fileList.size == 12 }
        assertEquals((1..12).map { "doc%02d.txt".format(it) }.toSet(), names(docs).toSet())
        // Moves the clock forward 2 s so that the load-more's delayed finish is over before
        // autoRefresh is asked.
        settle(2000)
        docs.binding.refreshLayout.autoRefresh()
        // A refresh replaces the list with the first page of 10 again.
        waitUntil("first page again") { settle(); docs.viewModel.fileList.size == 10 }
        // A 200 reply without data adds nothing and still updates the list.
        docs.viewModel.resultLiveData.value = false
        // Called directly with a reply of code 200 and no data.
        runBlocking { FileListLoadedHandler(docs.viewModel).handle(HttpOuterResult<FileListRes>().apply { code = 200 }) }
        // resultLiveData turning back to true shows that the handler still posted an update; the
        // size stays at 10.
        waitUntil("list updated") { docs.viewModel.resultLiveData.value == true && docs.viewModel.fileList.size == 10 }
        docs.finish()

        val uploads = open(main, 6)
        // The recent-uploads entry lists all 13 files, with pic.jpg, the last upload, first.
        waitUntil("recent uploads") { uploads.viewModel.fileList.size == 13 }
        assertEquals("pic.jpg", names(uploads).first())
        uploads.finish()

        // Reading doc03.txt straight from the object store is what places it, alone, on the
        // recent-scans list checked below.
        val token = runBlocking { api.getOssToken()!!.data!! }
        OSSClient(app, AppSettings.ossEndpoint, OSSStsTokenCredentialProvider(token.accessKeyId, token.accessKeySecret, token.securityToken))
            .getObject(GetObjectRequest(AppSettings.ossBucket, "$userId/0/doc03.txt")).objectContent.close()
        val scans = open(main, 7)
        waitUntil("recent scans") { names(scans) == listOf("doc03.txt") }
    }

    @Test
    fun tapDownloadsAndTheSheetRenamesAndDeletes() {
        newFile("a.txt")
        newFile("b.txt")
        val list = open(launchMain().get(), 1)
        waitUntil("list") { list.viewModel.fileList.size == 2 }

        click(row(list, "a.txt"))
        // Without testWatchedToEnd the reward ad does not count: this toast is shown and nothing
        // is saved.
        waitForToast("请坚持看完哟,否则无法使用该功能!~")
        val saved = File(Environment.getExternalStorageDirectory(), "Download/AhzyDisk/a.txt")
        assertTrue(!saved.exists())
        // The flag is global, so it is set back in finally and other tests are not affected.
        RewardAdHelper.testWatchedToEnd = true
        try {
            settle(600)
            click(row(list, "a.txt"))
            // The saved file holds "data", the default bytes that newFile uploads.
            waitUntil("download") { saved.isFile && saved.readText() == "data" }
            waitForToast("下载成功,下载路径：" + saved.absolutePath)
        } finally {
            RewardAdHelper.testWatchedToEnd = false
        }

        click(row(list, "a.txt").findViewById(R.id.moreImage))
        click(dialogView(R.id.tv_rename))
        (dialogView(R.id.et_title) as EditText).setText("c")
        click(dialogView(R.id.tv_sure))
        waitUntil("renamed") { names(list).toSet() == setOf("b.txt", "c.txt") }

        click(row(list, "b.txt").findViewById(R.id.moreImage))
        // The first delete press opens a confirm dialog, and dialogView reads the latest dialog,
        // so the second press hits that dialog's delete.
        click(dialogView(R.id.tv_delete))
        click(dialogView(R.id.tv_delete))
        waitUntil("deleted") { names(list) == listOf("c.txt") }
    }
}
