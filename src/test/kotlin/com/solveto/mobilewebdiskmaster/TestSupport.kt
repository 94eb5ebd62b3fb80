package com.solveto.mobilewebdiskmaster

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.rainy.dialog.BaseDialog
import org.robolectric.RuntimeEnvironment
import com.solveto.mobilewebdiskmaster.data.AppSettings
import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.data.net.MyApi
import com.solveto.mobilewebdiskmaster.module.main.MainActivity
import com.welsalia.common.data.bean.AhzyGlobalLiveData
import diskserver.DiskServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Base of the job tests: a fresh disk server stand-in on a free loopback port for each test, the app's
 * settings pointed at it, and the app started as a device starts it.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var server: DiskServer
    val app: Application get() = RuntimeEnvironment.getApplication()
    val userId: String get() = AhzyGlobalLiveData.oAhzyUserLiveData.value!!.id

    @Before
    fun startServer() {
        server = DiskServer.start()
        AppSettings.baseUrl = server.url
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
        )
    }

    @After
    fun stopServer() {
        server.stop()
        stopKoin()
    }

    /** Starts the launcher activity; with [agreed] the first-launch agreement was accepted before. */
    fun launchMain(agreed: Boolean = true): ActivityController<MainActivity> {
        app.getSharedPreferences(MainActivity.PREFS, Context.MODE_PRIVATE).edit()
            .putBoolean(MainActivity.KEY_AGREED, agreed).commit()
        return Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    /** Runs the main looper until [condition] holds, failing after [timeoutMs]. */
    fun waitUntil(what: String, timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > deadline) fail("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    fun waitForToast(text: String) = waitUntil("toast \"$text\"") { ShadowToast.getTextOfLatestToast()?.toString() == text }

    /** The app's API, for setting up and checking the server's state. */
    val api: MyApi get() = GlobalContext.get().get()

    fun newFolder(name: String, parentId: String = "0"): String =
        runBlocking { api.doMakeFileDir(name, parentId, userId, "", "", "", "1", "10")!!.data!!.id!! }

    /** Uploads [bytes] as the file [name] into the folder through the OSS SDK, as the app does. */
    fun newFile(name: String, folderId: String = "0", bytes: ByteArray = "data".toByteArray()) {
        val token = runBlocking { api.getOssToken()!!.data!! }
        val oss = OSSClient(app, AppSettings.ossEndpoint,
            OSSStsTokenCredentialProvider(token.accessKeyId, token.accessKeySecret, token.securityToken))
        oss.putObject(PutObjectRequest(AppSettings.ossBucket, "$userId/$folderId/$name", bytes))
    }

    /** The user's root folder on the server. */
    fun myFiles(): List<HomeFileListBean> = runBlocking { api.getMyFileList(userId, "", "", "")!!.data!! }

    fun rootNames(): List<String?> = myFiles().map { it.name }

    /** Starts the screen the last click asked for. */
    fun <T : Activity> nextScreen(type: Class<T>): ActivityController<T> {
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup()
    }

    fun click(view: View?) {
        view!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The view of the dialog shown last. */
    fun latestDialog(): View = ShadowDialog.getLatestDialog()!!.window!!.decorView

    fun dialogView(id: Int): View = latestDialog().findViewById(id)

    /** The view of the dialog shown last in [fm]. */
    fun dialog(fm: FragmentManager): View {
        var view: View? = null
        waitUntil("a dialog") {
            view = fm.fragments.lastOrNull { it is BaseDialog && it.isAdded }?.view
            view != null
        }
        return view!!
    }

    /**
     * In the name dialog [dialog] finds, each refused name is typed and confirmed and its toast
     * awaited; then [name] is typed and confirmed.
     */
    fun enterName(dialog: () -> View, name: String, vararg refused: Pair<String, String>) {
        fun enter(text: String) {
            dialog().findViewById<EditText>(R.id.et_title).setText(text)
            click(dialog().findViewById(R.id.tv_sure))
        }
        refused.forEach { (text, toast) -> enter(text); waitForToast(toast) }
        enter(name)
    }

    /** Lays [list] out so that its rows exist. */
    fun layOut(list: RecyclerView) {
        val exactly = { size: Int -> View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY) }
        list.measure(exactly(1080), exactly(4000))
        list.layout(0, 0, 1080, 4000)
    }
}
