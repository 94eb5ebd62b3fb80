/*
 * Tests of VIP purchase and downloads: the price list and unpaid outcomes of paying or cancelling,
 * the login and VIP result observers, FormatUtils conversions, the local downloads list, and the
 * VIP gate on downloading from the Files tab. Screens are reached by clicks and nextScreen, and
 * results are checked through toasts, view models, files on external storage and the shared user
 * LiveData. The last test changes the user to VIP midway, so later steps in it depend on that
 * state.
 */
package com.solveto.mobilewebdiskmaster.vipdl

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rainy.dialog.CommonBindDialog
import com.solveto.mobilewebdiskmaster.AppTest
import com.solveto.mobilewebdiskmaster.R
import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.module.download.LocalDownloadFileActivity
import com.solveto.mobilewebdiskmaster.module.home_page.HomePageFragment
import com.solveto.mobilewebdiskmaster.module.main.MainActivity
import com.solveto.mobilewebdiskmaster.module.middle_page.MiddlePageFragment
import com.solveto.mobilewebdiskmaster.module.middle_page.ShowFileMoreDialog
import com.solveto.mobilewebdiskmaster.module.mine.vip.VipFragment
import com.solveto.mobilewebdiskmaster.util.FormatUtils
import com.welsalia.base.util.FragmentHostActivity
import com.welsalia.common.data.bean.AhzyGlobalLiveData
import com.welsalia.common.data.bean.AhzyUser
import com.welsalia.common.module.web.WebPageFragment
import com.welsalia.common.module.wechatlogin.AhzyLoginActivity
import com.welsalia.common.util.CommonUtil
import com.welsalia.huifualipay.PayCallbackHolder
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class VipdlJobsTest : AppTest() {

    private fun home(activity: MainActivity) =
        activity.supportFragmentManager.fragments.first { it is HomePageFragment } as HomePageFragment

    /**
     * Depth-first search for the first TextView with exactly this text; null when none.
     */
    private fun View.withText(text: String): View? {
        if (this is TextView && this.text.toString() == text) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).withText(text)?.let { return it }
        return null
    }

    /**
     * Clicks the view with this text in the dialog's window; throws if the text is not found.
     */
    private fun Dialog.click(text: String) = window!!.decorView.withText(text)!!.performClick()

    @Test
    fun vipPageListsPricesAndPaymentStaysUnpaid() {
        home(launchMain().get()).mViewBinding.tvVip.performClick()
        val host = nextScreen(FragmentHostActivity::class.java).get()
        val page = host.supportFragmentManager.fragments.first { it is VipFragment } as VipFragment
        val prices = page.mViewBinding.priceRecyclerView
        // One price row is expected per PayCallbackHolder.goods entry, in the same order.
        waitUntil("the prices") { prices.childCount == PayCallbackHolder.goods.size }
        PayCallbackHolder.goods.forEachIndexed { i, goods ->
            assertEquals("${goods.name}  ¥${goods.price}", (prices.getChildAt(i) as TextView).text.toString())
        }

        prices.getChildAt(0).performClick()
        // Paying with the first price only toasts that the payment service is unavailable, and the
        // user stays non-VIP.
        ShadowDialog.getLatestDialog().click("立即支付")
        waitForToast("支付服务不可用")
        assertFalse(CommonUtil.isVip())

        prices.getChildAt(1).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.click("取消")
        assertFalse(dialog.isShowing)
        // Cancelling closes the dialog and posts this triple as the pay result, which is also
        // toasted.
        assertEquals(Triple(false, "用户取消支付", "3"), page.getViewModel().payResult.value)
        waitForToast("用户取消支付")
        assertFalse(CommonUtil.isVip())

        // Re-checking without VIP toasts that the user is not a member; the protocol link opens a
        // web page fragment.
        page.mViewBinding.reCheckVip.performClick()
        waitForToast("您还不是会员")
        page.mViewBinding.protocol.performClick()
        val web = shadowOf(app).nextStartedActivity
        assertEquals(WebPageFragment::class.java.name, web.getStringExtra(FragmentHostActivity.EXTRA_FRAGMENT))
    }

    @Test
    fun checkFragmentRegistersLoginAndVipObservers() {
        val activity = launchMain().get()
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("check_login_vip"))
        val state = Bundle()
        // Saving the registry state exposes its registered keys and request codes as parallel
        // lists, so a key's index in keys gives its request code.
        activity.activityResultRegistry.onSaveInstanceState(state)
        val keys = state.getStringArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_KEYS")!!
        val codes = state.getIntegerArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_RCS")!!
        val reported = ArrayList<AhzyUser?>()
        val observer = androidx.lifecycle.Observer<AhzyUser?> { reported.add(it) }
        AhzyGlobalLiveData.oAhzyUserLiveData.observeForever(observer)
        // observeForever delivers the current value at once, so the list is cleared to count only
        // the two dispatches.
        reported.clear()
        // The sign-in and the VIP page return: each observer reports the signed-in user, still not VIP.
        for (key in listOf("ahzy_login", "ahzy_vip")) {
            activity.activityResultRegistry.dispatchResult(codes[keys.indexOf(key)], Activity.RESULT_CANCELED, null)
        }
        AhzyGlobalLiveData.oAhzyUserLiveData.removeObserver(observer)
        // Both the login and the VIP result report the local signed-in user, once each, not VIP.
        assertEquals(listOf(AhzyUser(AhzyLoginActivity.LOCAL_USER_ID), AhzyUser(AhzyLoginActivity.LOCAL_USER_ID)), reported)
    }

    @Test
    fun formatUtilsSizesAndVersions() {
        // formatKb divides by 1024 and keeps two decimals: 1536 gives 1.50, 1000 gives 0.9766,
        // rounded to 0.98.
        assertEquals("1.50", FormatUtils.formatKb("1536"))
        assertEquals("0.98", FormatUtils.formatKb("1000"))
        // trimVersion drops a zero fraction ("3.0" to "3") but pads a single digit ("3.5" to
        // "3.50").
        assertEquals("3", FormatUtils.trimVersion("3.0"))
        assertEquals("3.50", FormatUtils.trimVersion("3.5"))
        assertEquals("3.25", FormatUtils.trimVersion("3.25"))
    }

    @Test
    fun localDownloadsListTheFolderAndOpenAFile() {
        val dir = File(Environment.getExternalStorageDirectory(), "Download/AhzyDisk")
        dir.mkdirs()
        // 1536 × 1024 bytes is 1.5 × 1024 × 1024, shown as 1.50MB.
        File(dir, "notes.txt").writeBytes(ByteArray(1536 * 1024))
        home(launchMain().get()).mViewBinding.tvDownloads.performClick()
        val screen = nextScreen(LocalDownloadFileActivity::class.java).get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil("the row") { list.childCount == 1 }
        val row = list.getChildAt(0)
        assertEquals("notes.txt", row.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("1.50MB", row.findViewById<TextView>(R.id.tv_size).text.toString())

        // Tapping the row starts an ACTION_VIEW intent whose URI ends with the file name.
        row.findViewById<View>(R.id.container1).performClick()
        val view = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("notes.txt", view.data!!.lastPathSegment)
    }

    @Test
    fun filesTabDownloadPassesTheVipGate() {
        newFile("a.txt")
        val main = launchMain().get()
        click(main.findViewById(R.id.tab_files))
        val files = main.supportFragmentManager.fragments.first { it is MiddlePageFragment } as MiddlePageFragment
        waitUntil("the file") { files.getViewModel().fileList.any { it.name == "a.txt" } }
        val bean = files.getViewModel().fileList.first { it.name == "a.txt" }
        val saved = File(Environment.getExternalStorageDirectory(), "Download/AhzyDisk/a.txt")
        // Opens the more sheet for a bean, waits until the sheet's view exists, then taps its
        // download entry.
        val download = { file: HomeFileListBean ->
            ShowFileMoreDialog(files)(file)
            waitUntil("the sheet") { files.moreDialog?.view != null }
            click(files.moreDialog!!.requireView().findViewById(R.id.tv_downlaod))
        }

        // Not VIP: the reward ad is not watched to the end.
        download(bean)
        // Without VIP the download waits on a reward ad that is not watched through, so only a
        // toast follows and nothing is saved.
        waitForToast("请坚持看完哟,否则无法使用该功能!~")
        assertFalse(saved.exists())

        // VIP (set by the test): the file is fetched at once.
        AhzyGlobalLiveData.oAhzyUserLiveData.value = AhzyUser(userId, vip = true)
        download(bean)
        waitForToast("下载成功,下载路径：" + saved.absolutePath)
        // The saved copy is expected to hold exactly "data".
        assertEquals("data", saved.readText())

        // A plain file named AhzyDisk blocks the target: "下载失败" and the progress dialog closes.
        saved.parentFile!!.deleteRecursively()
        // A plain file named AhzyDisk where the folder should be makes the save fail.
        saved.parentFile!!.writeText("")
        download(bean)
        waitForToast("下载失败")
        // After the failure no progress dialog remains added to the fragment.
        waitUntil("progress dialog closed") { files.childFragmentManager.fragments.none { it is CommonBindDialog<*> && it.isAdded } }

        // The bean is changed in place; with an empty filePath the download only toasts that the
        // file does not exist.
        bean.filePath = ""
        download(bean)
        waitForToast("文件不存在")
    }
}
