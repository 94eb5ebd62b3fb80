package com.solveto.mobilewebdiskmaster

import android.Manifest
import android.app.Application
import android.content.Context
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.solveto.mobilewebdiskmaster.data.AppSettings
import com.solveto.mobilewebdiskmaster.module.main.MainActivity
import com.welsalia.common.data.bean.AhzyGlobalLiveData
import diskserver.DiskServer
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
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
}
