package com.solveto.mobilewebdiskmaster.middle

import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.rainy.dialog.BaseDialog
import com.solveto.mobilewebdiskmaster.AppTest
import com.solveto.mobilewebdiskmaster.R
import com.solveto.mobilewebdiskmaster.data.AppSettings
import com.solveto.mobilewebdiskmaster.module.middle_page.MiddlePageFragment
import com.solveto.mobilewebdiskmaster.search.api
import com.solveto.mobilewebdiskmaster.search.click
import com.solveto.mobilewebdiskmaster.search.newFolder
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class MiddleJobsTest : AppTest() {
    private lateinit var files: MiddlePageFragment

    /** The main screen with its Files tab shown. */
    private fun open() {
        val main = launchMain().get()
        click(main.findViewById(R.id.tab_files))
        files = main.supportFragmentManager.fragments.first { it is MiddlePageFragment } as MiddlePageFragment
    }

    /** Runs the screen's clock on, past the 500 ms guard against double clicks. */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

    /** A file of [size] bytes in the folder, put through the OSS SDK as the app does. */
    private fun put(name: String, size: Int = 4, folderId: String = "0") {
        val token = runBlocking { api.getOssToken()!!.data!! }
        OSSClient(app, AppSettings.ossEndpoint, OSSStsTokenCredentialProvider(token.accessKeyId, token.accessKeySecret, token.securityToken))
            .putObject(PutObjectRequest(AppSettings.ossBucket, "$userId/$folderId/$name", ByteArray(size)))
    }

    private fun names() = files.getViewModel().fileList.map { it.name }

    private fun waitForNames(vararg names: String) = waitUntil("rows ${names.toList()}") { names() == names.toList() }

    /** The laid-out rows of a list. */
    private fun rows(list: RecyclerView): List<View> {
        settle()
        val exactly = { size: Int -> View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY) }
        list.measure(exactly(1000), exactly(2000))
        list.layout(0, 0, 1000, 2000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun row(name: String) = rows(files.mViewBinding.rvFile).first { it.findViewById<TextView>(R.id.nameText).text == name }

    private fun levels() = rows(files.mViewBinding.rvLevel)

    /** The view of the dialog shown last over the Files tab. */
    private fun dialog(): View {
        var view: View? = null
        waitUntil("a dialog") {
            view = files.childFragmentManager.fragments.lastOrNull { it is BaseDialog && it.isAdded }?.view
            view != null
        }
        return view!!
    }

    private fun waitFor(id: Int) = waitUntil("a dialog with $id") { dialog().findViewById<View>(id) != null }

    private fun tap(id: Int) = click(dialog().findViewById(id))

    private fun type(text: String) = dialog().findViewById<EditText>(R.id.et_title).setText(text)

    private fun more(name: String) {
        click(row(name).findViewById(R.id.moreImage))
        waitFor(R.id.tv_rename)
    }

    @Test
    fun browsesIntoFoldersAndBackThroughTheBreadcrumb() {
        val a = newFolder("A")
        val b = newFolder("B", a)
        put("r.txt")
        put("x.txt", folderId = b)
        open()
        waitForNames("A", "r.txt")
        click(row("A"))
        waitForNames("B")
        settle()
        click(row("B"))
        waitForNames("x.txt")
        assertEquals(listOf("文件", "> A", "> B"), levels().map { (it as TextView).text.toString() })
        settle()
        click(row("x.txt"))
        waitForToast("已经是最末级文件")
        click(levels()[2])
        waitForToast("当前已经是最底层目录，无法继续选择")
        click(levels()[0])
        waitForNames("A", "r.txt")
        assertEquals(1, levels().size)
    }

    @Test
    fun eachSortChoiceReordersTheList() {
        put("b.txt", 1)
        put("a.txt", 3)
        put("c.txt", 2)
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
        waitForNames()

        click(files.mViewBinding.tvAdd)
        tap(R.id.ll_make_dir)
        waitFor(R.id.et_title)
        tap(R.id.tv_sure)
        waitForToast("请输入文件夹名称")
        type("x".repeat(41))
        tap(R.id.tv_sure)
        waitForToast("文件夹名称最大长度40个字符")
        type("新建")
        tap(R.id.tv_sure)
        waitForNames("新建")

        settle()
        click(files.mViewBinding.tvAdd)
        tap(R.id.ll_img)
        val activity = shadowOf(files.requireActivity())
        activity.receiveResult(activity.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().putExtra("path", photo.path))
        waitForNames("新建", "photo.jpg")
        val inA = runBlocking { api.getCurrentFileList(a, "", "", "")!!.data!!.appNetFiles!! }
        assertEquals(listOf("photo.jpg"), inA.map { it.name })
    }

    @Test
    fun moreSheetRenamesCollectsAndDeletes() {
        put("a.txt")
        put("b.txt")
        open()
        waitForNames("a.txt", "b.txt")

        more("a.txt")
        tap(R.id.tv_rename)
        waitFor(R.id.et_suffix)
        type("")
        tap(R.id.tv_sure)
        waitForToast("请输入文件名称")
        type("z")
        tap(R.id.tv_sure)
        waitForNames("b.txt", "z.txt")

        settle()
        more("b.txt")
        tap(R.id.tv_collect)
        waitUntil("collected") { runBlocking { api.getCollectFile(userId, "", "", "").data!!.any { it.name == "b.txt" } } }

        settle()
        more("b.txt")
        tap(R.id.tv_delete)
        waitFor(R.id.tv_cancel)
        tap(R.id.tv_delete)
        waitForNames("z.txt")
        assertTrue(runBlocking { api.getRecycleList(userId)!!.data!!.any { it.name == "b.txt" } })
    }
}
