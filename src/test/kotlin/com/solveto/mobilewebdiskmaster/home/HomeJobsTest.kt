/*
 * Tests the home page fragment: the recent list, the new-folder dialog, the add sheet's permission
 * prompt and picker type, uploading with a full quota and a failed put, and the more sheet's
 * actions. open launches the main activity and keeps its HomePageFragment in home. The dialog
 * helpers look for the last BaseDialog added to that fragment's child manager, so every test calls
 * open before using them.
 */
package com.solveto.mobilewebdiskmaster.home

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.rainy.dialog.BaseDialog
import com.solveto.mobilewebdiskmaster.AppTest
import com.solveto.mobilewebdiskmaster.R
import com.solveto.mobilewebdiskmaster.data.AppSettings
import com.solveto.mobilewebdiskmaster.module.home_page.HomePageFragment
import com.solveto.mobilewebdiskmaster.module.home_page.ShowFileDialogAction
import com.solveto.mobilewebdiskmaster.module.operate.MoveCopyFileActivity
import diskserver.DiskServer
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class HomeJobsTest : AppTest() {
    /**
     * Set by open; every helper below reads it.
     */
    private lateinit var home: HomePageFragment

    private fun open() {
        val activity = launchMain().get()
        home = activity.supportFragmentManager.fragments.first { it is HomePageFragment } as HomePageFragment
    }

    /**
     * Reads tv_name of each child of llFiles in display order.
     */
    private fun rows(): List<String> = (0 until home.mViewBinding.llFiles.childCount)
        .map { home.mViewBinding.llFiles.getChildAt(it).findViewById<TextView>(R.id.tv_name).text.toString() }

    /**
     * Needs an exact, ordered match, so both extra rows and a wrong order keep it waiting.
     */
    private fun waitForRows(vararg names: String) = waitUntil("rows ${names.toList()}") { rows() == names.toList() }

    /** The view of the dialog shown last over the home page. */
    private fun dialog() = dialog(home.childFragmentManager)

    /**
     * dialog() waits until a dialog is added before the view is looked up.
     */
    private fun click(id: Int) = dialog().findViewById<View>(id).performClick()

    /** Waits until the dialog shown last holds [id]. */
    private fun waitFor(id: Int) = waitUntil("a dialog with $id") { dialog().findViewById<View>(id) != null }

    /**
     * Calling dialog() after the press waits until the sheet is added, so the next click finds its
     * buttons.
     */
    private fun openMore(row: Int) {
        home.mViewBinding.llFiles.getChildAt(row).findViewById<View>(R.id.tv_more).performClick()
        dialog()
    }

    @Test
    fun recentListShowsTheFiveNewestFiles() {
        (1..6).forEach { newFile("a$it.txt") }
        open()
        // Six files are uploaded, but only the five newest show, newest first, so a1.txt is left
        // out.
        waitForRows("a6.txt", "a5.txt", "a4.txt", "a3.txt", "a2.txt")
    }

    @Test
    fun newFolderChecksItsNameThenMakesIt() {
        open()
        home.mViewBinding.tvAdd.performClick()
        click(R.id.ll_make_dir)
        waitFor(R.id.et_title)
        // The empty name and the 41-character name are each refused with their toast before the
        // valid name is entered.
        enterName({ dialog() }, "新文件夹", "" to "请输入文件夹名称", "x".repeat(41) to "文件夹名称最大长度40个字符")
        // The server must hold the name as a folder, with isFolder "1".
        waitUntil("folder made") { myFiles().any { it.name == "新文件夹" && it.isFolder == "1" } }
    }

    @Test
    fun addSheetRowsAskForThePermissionsFirst() {
        open()
        val activity = home.requireActivity()
        // Each row and its picker type (document 1, image 2, video 3).
        for ((row, type) in listOf(R.id.ll_img to 2, R.id.ll_video to 3, R.id.ll_word to 1)) {
            // Each pass revokes the permissions and clears the toasts, so every row starts at the
            // permission prompt.
            shadowOf(app).denyPermissions(*home.permissions)
            ShadowToast.reset()
            home.mViewBinding.tvAdd.performClick()
            click(row)
            val ask = ShadowDialog.getLatestDialog() as AlertDialog
            assertEquals("为了保障新增文件功能正常使用需申请相机与储存权限,是否立即允许?",
                ask.findViewById<TextView>(android.R.id.message)!!.text.toString())
            // Declining shows the toast and starts nothing for result, which the next line checks.
            click(ask.getButton(DialogInterface.BUTTON_NEGATIVE))
            waitForToast("未获得权限,无法使用该权限,请到设置中打开对应权限，否则无法使用该工能")
            assertNull(shadowOf(activity).nextStartedActivityForResult)

            click(row)
            click((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
            // Accepting starts the system permission request, whose names extra must equal
            // home.permissions.
            val asked = shadowOf(activity).nextStartedActivityForResult.intent
            val names = asked.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
            assertEquals(home.permissions.toSet(), names.toSet())
            shadowOf(app).grantPermissions(*home.permissions)
            // Grants the permissions, then returns a result with a grant for each name, in the
            // extras that the multiple-permissions contract reads.
            shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(names.size) { PackageManager.PERMISSION_GRANTED }))
            // Idling delivers the result, and the picker is then started with the row's type.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(type, shadowOf(activity).nextStartedActivityForResult.intent.getIntExtra("type", 0))
        }
    }

    @Test
    fun pickedFileIsUploadedAndAFullQuotaOrAFailedPutIsRefused() {
        server.stop()
        server = DiskServer.start(0, 8)
        AppSettings.baseUrl = server.url
        val dir = File(Environment.getExternalStorageDirectory(), "Pictures").apply { mkdirs() }
        val photo = File(dir, "photo.jpg").apply { writeText("12345") }
        open()
        // The permissions were granted in startServer, so no prompt appears. The picker's answer
        // carries the "path" extra that the receiving fragment reads.
        fun pick(file: File = photo) {
            home.mViewBinding.tvAdd.performClick()
            click(R.id.ll_img)
            val picker = shadowOf(home.requireActivity()).nextStartedActivityForResult
            shadowOf(home.requireActivity()).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("path", file.path))
        }
        pick()
        // The upload shows up among the recent rows.
        waitForRows("photo.jpg")

        // The OSS put fails (nothing listens on the endpoint): the progress dialog closes with "上传失败".
        val closedPort = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
        AppSettings.ossEndpoint = "http://127.0.0.1:$closedPort"
        try {
            pick(File(dir, "a.jpg").apply { writeText("1") })
            waitForToast("上传失败")
        } finally {
            // The endpoint is set back to "" in finally, even if the wait fails.
            AppSettings.ossEndpoint = ""
        }
        // The progress dialog has to close after a failed put.
        waitUntil("progress dialog closed") { home.childFragmentManager.fragments.none { it is BaseDialog && it.isAdded } }
        // The failed file never reached the server.
        assertEquals(listOf("photo.jpg"), rootNames())

        pick()
        // Uploading the 5-byte photo again is refused with this toast by the server started for
        // this test.
        waitForToast("空间不足")
    }

    @Test
    fun moreSheetRenamesCollectsMovesCopiesAndDeletes() {
        newFile("b.txt")
        newFile("a.txt")
        open()
        // Newest first: a.txt was uploaded after b.txt, so it comes first.
        waitForRows("a.txt", "b.txt")

        openMore(0)
        click(R.id.tv_rename)
        waitFor(R.id.et_title)
        // The limit for a file name is 100 characters, and the suffix is kept, so the row becomes
        // renamed.txt.
        enterName({ dialog() }, "renamed", "" to "请输入文件名称", "y".repeat(101) to "文件名称最大长度100个字符")
        waitForRows("renamed.txt", "b.txt")

        openMore(0)
        click(R.id.tv_collect)
        waitUntil("collected") { runBlocking { api.getCollectFile(userId, "", "", "").data!!.any { it.name == "renamed.txt" } } }

        val id = myFiles().first { it.name == "renamed.txt" }.id
        // Move sends op 1 and copy sends op 2, with kind 1 for a file in both cases.
        listOf(R.id.tv_move to 1, R.id.tv_copy to 2).forEach { (button, op) ->
            openMore(0)
            click(button)
            val started = shadowOf(home.requireActivity()).nextStartedActivity
            assertEquals(MoveCopyFileActivity::class.java.name, started.component!!.className)
            assertEquals(listOf(id, op, 1), listOf(started.getStringExtra("fileId"), started.getIntExtra("op", 0), started.getIntExtra("kind", 0)))
        }

        openMore(1)
        click(R.id.tv_delete)
        // Delete first opens a confirm dialog, and the second press is that dialog's delete.
        waitFor(R.id.tv_cancel)
        click(R.id.tv_delete)
        waitForRows("renamed.txt")
        // The deleted file shows up in the server's recycle list.
        assertTrue(runBlocking { api.getRecycleList(userId)!!.data!!.any { it.name == "b.txt" } })

        runBlocking { api.doMakeFileDir("dir", "0", userId, "", "", "", "1", "10") }
        // Opens the more sheet for the folder "dir" by calling ShowFileDialogAction directly, not
        // through a row.
        ShowFileDialogAction(home)(myFiles().first { it.name == "dir" })
        click(R.id.tv_rename)
        waitFor(R.id.et_title)
        // A folder keeps the 40-character limit when it is renamed.
        enterName({ dialog() }, "dir2", "z".repeat(41) to "文件夹名称最大长度40个字符")
        waitUntil("folder renamed") { myFiles().any { it.name == "dir2" } }

        // A file without a suffix keeps none.
        newFile("c")
        ShowFileDialogAction(home)(myFiles().first { it.name == "c" })
        click(R.id.tv_rename)
        waitFor(R.id.et_title)
        enterName({ dialog() }, "c2")
        // A name without a suffix gets none added on rename.
        waitUntil("file renamed") { myFiles().any { it.name == "c2" } }

        // A file without a path stops at once.
        ShowFileDialogAction(home)(myFiles().first { it.name == "renamed.txt" }.apply { filePath = "" })
        // A bean whose filePath is empty makes the download end at once with the toast checked
        // below.
        click(R.id.tv_downlaod)
        waitForToast("文件不存在")
    }
}
