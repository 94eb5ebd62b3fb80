package com.solveto.mobilewebdiskmaster.home

import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.rainy.dialog.BaseDialog
import com.solveto.mobilewebdiskmaster.AppTest
import com.solveto.mobilewebdiskmaster.R
import com.solveto.mobilewebdiskmaster.data.AppSettings
import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.data.net.MyApi
import com.solveto.mobilewebdiskmaster.module.home_page.HomePageFragment
import com.solveto.mobilewebdiskmaster.module.home_page.ShowFileDialogAction
import com.solveto.mobilewebdiskmaster.module.operate.MoveCopyFileActivity
import diskserver.DiskServer
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

class HomeJobsTest : AppTest() {
    private lateinit var home: HomePageFragment
    private val api: MyApi get() = GlobalContext.get().get()

    private fun open() {
        val activity = launchMain().get()
        home = activity.supportFragmentManager.fragments.first { it is HomePageFragment } as HomePageFragment
    }

    /** Puts a file into the user's root folder of the server, as an OSS upload does. */
    private fun putFile(name: String) {
        val token = runBlocking { api.getOssToken()!!.data!!.securityToken }
        val c = URL(server.url + "${AppSettings.ossBucket}/$userId/0/$name").openConnection() as HttpURLConnection
        c.requestMethod = "PUT"
        c.doOutput = true
        c.setRequestProperty("x-oss-security-token", token)
        c.outputStream.use { it.write("hello".toByteArray()) }
        assertEquals(200, c.responseCode)
    }

    private fun rows(): List<String> = (0 until home.mViewBinding.llFiles.childCount)
        .map { home.mViewBinding.llFiles.getChildAt(it).findViewById<TextView>(R.id.tv_name).text.toString() }

    private fun waitForRows(vararg names: String) = waitUntil("rows ${names.toList()}") { rows() == names.toList() }

    /** The view of the dialog shown last over the home page. */
    private fun dialog(): View {
        var view: View? = null
        waitUntil("a dialog") {
            view = home.childFragmentManager.fragments.lastOrNull { it is BaseDialog && it.isAdded }?.view
            view != null
        }
        return view!!
    }

    private fun click(id: Int) = dialog().findViewById<View>(id).performClick()

    /** Waits until the dialog shown last holds [id]. */
    private fun waitFor(id: Int) = waitUntil("a dialog with $id") { dialog().findViewById<View>(id) != null }

    private fun type(text: String) = dialog().findViewById<EditText>(R.id.et_title).setText(text)

    private fun openMore(row: Int) {
        home.mViewBinding.llFiles.getChildAt(row).findViewById<View>(R.id.tv_more).performClick()
        dialog()
    }

    private fun myFiles(): List<HomeFileListBean> = runBlocking { api.getMyFileList(userId, "", "", "")!!.data!! }

    @Test
    fun recentListShowsTheFiveNewestFiles() {
        (1..6).forEach { putFile("a$it.txt") }
        open()
        waitForRows("a6.txt", "a5.txt", "a4.txt", "a3.txt", "a2.txt")
    }

    @Test
    fun newFolderChecksItsNameThenMakesIt() {
        open()
        home.mViewBinding.tvAdd.performClick()
        click(R.id.ll_make_dir)
        waitFor(R.id.et_title)
        click(R.id.tv_sure)
        waitForToast("请输入文件夹名称")
        type("x".repeat(41))
        click(R.id.tv_sure)
        waitForToast("文件夹名称最大长度40个字符")
        type("新文件夹")
        click(R.id.tv_sure)
        waitUntil("folder made") { myFiles().any { it.name == "新文件夹" && it.isFolder == "1" } }
    }

    @Test
    fun pickedFileIsUploadedAndAFullQuotaIsRefused() {
        server.stop()
        server = DiskServer.start(0, 8)
        AppSettings.baseUrl = server.url
        val dir = File(Environment.getExternalStorageDirectory(), "Pictures").apply { mkdirs() }
        val photo = File(dir, "photo.jpg").apply { writeText("12345") }
        open()
        fun pick() {
            home.mViewBinding.tvAdd.performClick()
            click(R.id.ll_img)
            val picker = shadowOf(home.requireActivity()).nextStartedActivityForResult
            shadowOf(home.requireActivity()).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("path", photo.path))
        }
        pick()
        waitForRows("photo.jpg")
        pick()
        waitForToast("空间不足")
    }

    @Test
    fun moreSheetRenamesCollectsMovesCopiesAndDeletes() {
        putFile("b.txt")
        putFile("a.txt")
        open()
        waitForRows("a.txt", "b.txt")

        openMore(0)
        click(R.id.tv_rename)
        waitFor(R.id.et_title)
        type("")
        click(R.id.tv_sure)
        waitForToast("请输入文件名称")
        type("y".repeat(101))
        click(R.id.tv_sure)
        waitForToast("文件名称最大长度100个字符")
        type("renamed")
        click(R.id.tv_sure)
        waitForRows("renamed.txt", "b.txt")

        openMore(0)
        click(R.id.tv_collect)
        waitUntil("collected") { runBlocking { api.getCollectFile(userId, "", "", "").data!!.any { it.name == "renamed.txt" } } }

        val id = myFiles().first { it.name == "renamed.txt" }.id
        listOf(R.id.tv_move to 1, R.id.tv_copy to 2).forEach { (button, op) ->
            openMore(0)
            click(button)
            val started = shadowOf(home.requireActivity()).nextStartedActivity
            assertEquals(MoveCopyFileActivity::class.java.name, started.component!!.className)
            assertEquals(listOf(id, op, 1), listOf(started.getStringExtra("fileId"), started.getIntExtra("op", 0), started.getIntExtra("kind", 0)))
        }

        openMore(1)
        click(R.id.tv_delete)
        waitFor(R.id.tv_cancel)
        click(R.id.tv_delete)
        waitForRows("renamed.txt")
        assertTrue(runBlocking { api.getRecycleList(userId)!!.data!!.any { it.name == "b.txt" } })

        runBlocking { api.doMakeFileDir("dir", "0", userId, "", "", "", "1", "10") }
        ShowFileDialogAction(home)(myFiles().first { it.name == "dir" })
        click(R.id.tv_rename)
        waitFor(R.id.et_title)
        type("z".repeat(41))
        click(R.id.tv_sure)
        waitForToast("文件夹名称最大长度40个字符")
        type("dir2")
        click(R.id.tv_sure)
        waitUntil("folder renamed") { myFiles().any { it.name == "dir2" } }
    }
}
