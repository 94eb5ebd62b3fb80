/*
 * Robolectric tests of the main screen: the first-run agreement dialog and its two links,
 * accepting and declining it, the two tabs with the double-back exit, and the HTTP request log
 * screen. Each test starts the app through the shared AppTest base. It then checks outcomes
 * through Robolectric shadows: started intents, shown dialogs, toasts and the shadow system clock.
 */
package com.solveto.mobilewebdiskmaster.main

import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.text.style.ClickableSpan
import android.widget.TextView
import com.solveto.mobilewebdiskmaster.AppTest
import com.solveto.mobilewebdiskmaster.R
import com.solveto.mobilewebdiskmaster.data.AppSettings
import com.solveto.mobilewebdiskmaster.module.home_page.HomePageFragment
import com.solveto.mobilewebdiskmaster.module.main.MainActivity
import com.solveto.mobilewebdiskmaster.module.middle_page.MiddlePageFragment
import com.welsalia.base.util.FragmentHostActivity
import com.welsalia.common.module.mine.httplog.HttpLogActivity
import com.welsalia.common.module.web.WebPageFragment
import logfile.LogFileAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

class MainJobsTest : AppTest() {

    /**
     * Picks the most recently shown dialog that contains an R.id.tv_agree view, so other dialogs
     * are skipped; gives null when no such dialog was shown, which the second launch in the first
     * test relies on.
     */
    private fun agreement() = ShadowDialog.getShownDialogs().lastOrNull { it.findViewById<TextView>(R.id.tv_agree) != null }

    /**
     * Looks the dialog up again on every call and throws if no agreement dialog is showing.
     */
    private fun agreementText() = agreement()!!.findViewById<TextView>(R.id.tv_content)

    @Test
    fun agreementShowsOnceAndItsLinksOpenThePages() {
        launchMain(agreed = false)
        val text = agreementText().text as Spanned
        val spans = text.getSpans(0, text.length, ClickableSpan::class.java)
        // Exactly two links are expected, in the order user agreement then privacy policy, so span
        // i is matched with expected[i].
        assertEquals(2, spans.size)
        val expected = listOf(AppSettings.userUrl, AppSettings.privacyUrl)
        spans.forEachIndexed { i, span ->
            span.onClick(agreementText())
            // nextStartedActivity takes the intent off the queue, so each span's click is checked
            // against the intent that click started.
            val started = shadowOf(app).nextStartedActivity
            assertEquals(FragmentHostActivity::class.java.name, started.component!!.className)
            assertEquals(WebPageFragment::class.java.name, started.getStringExtra(FragmentHostActivity.EXTRA_FRAGMENT))
            assertEquals(expected[i], started.getStringExtra("url"))
        }
        val dialog = agreement()!!
        dialog.findViewById<TextView>(R.id.tv_agree).performClick()
        assertFalse(dialog.isShowing)

        // Emptying the shown-dialog list makes the null check below depend only on the second
        // launch, proving acceptance was remembered.
        ShadowDialog.reset()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertNull(agreement())
    }

    @Test
    fun decliningTheAgreementClosesTheApp() {
        val activity = launchMain(agreed = false).get()
        agreement()!!.findViewById<TextView>(R.id.tv_disagree).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun mainScreenHasBothTabsAndLeavesOnSecondBack() {
        val activity = launchMain().get()
        val fragments = activity.supportFragmentManager.fragments
        assertTrue(fragments.any { it is HomePageFragment && it.isVisible })
        // The files tab fragment is already added at launch but stays hidden until its tab is
        // clicked.
        assertTrue(fragments.any { it is MiddlePageFragment && it.isHidden })
        activity.findViewById<TextView>(R.id.tab_files).performClick()
        assertTrue(fragments.any { it is MiddlePageFragment && it.isVisible })

        activity.onBackPressed()
        // The first back press only shows a toast asking for a second press and keeps the activity
        // open.
        assertEquals("再点击一次返回桌面", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        // The test assumes a second press 1500 ms later still falls inside the window that counts
        // as the confirming press.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1500))
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun requestsAreLoggedAndTheLogScreenShowsAndClearsThem() {
        val main = launchMain().get()
        val log = File(LogFileAction.FILE_PATH)
        // Launching the main screen is expected to make at least one request whose "/api/" path is
        // written to the log file.
        waitUntil("a logged request") { log.exists() && log.readText().contains("/api/") }
        main.findViewById<View>(R.id.tv_http_log).performClick()
        // The log screen is built from the intent the main activity started, so it receives the
        // same extras.
        val screen = Robolectric.buildActivity(HttpLogActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // The page root holds the clear control at child 0 and the ListView at child 1; the casts
        // fail if that layout changes.
        val page = screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        val list = page.getChildAt(1) as ListView
        assertTrue((0 until list.adapter.count).any { (list.adapter.getItem(it) as String).contains("/api/") })
        page.getChildAt(0).performClick()
        assertEquals(0, list.adapter.count)
        // Clearing empties both the shown list and the log file on disk.
        assertEquals("", log.readText())
    }
}
