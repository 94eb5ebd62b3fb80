/*
 * Builds a web page screen in code from its arguments. There is an optional fullscreen flag, an
 * optional bar with a close button and a title, and a WebView that fills the rest. The companion's
 * start packs those arguments and opens the fragment through IntentStarter. Its callback field,
 * when set, becomes the client of each WebView created afterwards.
 */
package com.welsalia.common.module.web

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.welsalia.base.util.IntentStarter

/**
 * Shows a web page (argument "url") or inline html ("html") in a WebView under a title bar
 * ("title"; "need_toolbar"), with a close button when "need_close" ("close_color" its colour).
 */
class WebPageFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val context = requireContext()
        if (!args.getBoolean("need_status_bar", true)) {
            // The flag goes on the host activity's window, and nothing here clears it when the
            // page closes.
            requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        val page = LinearLayout(context)
        page.orientation = LinearLayout.VERTICAL
        // need_toolbar defaults to true and need_close to false when the argument is absent.
        if (args.getBoolean("need_toolbar", true)) {
            val bar = LinearLayout(context)
            if (args.getBoolean("need_close")) {
                val close = TextView(context)
                close.text = "关闭"
                close.setPadding(24, 24, 24, 24)
                // parseColor throws on a string that is not a colour it knows; for example
                // "#FF0000" works but "reddish" throws.
                args.getString("close_color")?.let { close.setTextColor(Color.parseColor(it)) }
                // Closing finishes the whole host activity, not only this fragment.
                close.setOnClickListener { requireActivity().finish() }
                bar.addView(close)
            }
            val title = TextView(context)
            title.text = args.getString("title")
            title.textSize = 18f
            title.setPadding(24, 24, 24, 24)
            bar.addView(title)
            page.addView(bar)
        }
        val webView = WebView(context)
        // callback is read when the view is built, so changing it later affects only pages created
        // afterwards.
        webView.webViewClient = callback ?: WebViewClient()
        val url = args.getString("url")
        // url wins when present; otherwise the html argument is shown, and a missing one gives an
        // empty page.
        if (url != null) {
            webView.loadUrl(url)
        } else {
            // With a null base URL, relative links in the html have no page address to resolve
            // against.
            webView.loadDataWithBaseURL(null, args.getString("html") ?: "", "text/html", "utf-8", null)
        }
        page.addView(webView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        return page
    }

    companion object {
        /** The WebView client for the next pages shown, when a channel needs its own. */
        var callback: WebViewClient? = null

        fun start(
            context: Context,
            url: String,
            title: String,
            needClose: Boolean,
            closeColor: String?,
            needToolbar: Boolean,
            needStatusBar: Boolean
        ) {
            val starter = IntentStarter(context)
            starter.put("url", url)
            starter.put("title", title)
            starter.put("need_close", needClose)
            starter.put("close_color", closeColor)
            starter.put("need_toolbar", needToolbar)
            starter.put("need_status_bar", needStatusBar)
            // start never puts html, so pages opened through it always take the url path.
            IntentStarter.startFragment(starter, WebPageFragment::class.java)
        }
    }
}
