package com.solveto.mobilewebdiskmaster

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The README's start command (not part of the test run): the server stand-in on loopback, then the launcher
 * activity as a device starts it; prints the texts on screen and saves a screenshot.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher : AppTest() {

    @Test
    fun start() {
        println("disk server stand-in at ${server.url}")
        seed()
        val controller = launchMain(agreed = false)
        ShadowDialog.getShownDialogs().lastOrNull { it.findViewById<View>(R.id.tv_agree) != null }?.let { dialog ->
            println("== agreement dialog ==")
            printTexts(dialog.window!!.decorView)
            dialog.findViewById<TextView>(R.id.tv_agree).performClick()
        }
        val root = controller.get().window.decorView
        for (tab in listOf(R.id.tab_home, R.id.tab_files)) {
            root.findViewById<View>(tab).performClick()
            val until = System.currentTimeMillis() + 2_000
            waitUntil("the list") { System.currentTimeMillis() > until }
            println("== main screen, tab ${(root.findViewById<View>(tab) as TextView).text} ==")
            printTexts(root)
        }
        root.findViewById<View>(R.id.tab_home).performClick()
        runCatching {
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File("target").mkdirs()
            File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screenshot: target/screen.png")
        }.onFailure { println("no screenshot: $it") }
    }

    /** A folder and a file for the signed-in user, made through the server's own API and object store. */
    private fun seed() {
        newFolder("文档")
        newFile("readme.txt")
    }

    private fun printTexts(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
