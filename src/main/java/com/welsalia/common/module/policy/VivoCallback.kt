package com.welsalia.common.module.policy

import android.webkit.WebViewClient

/** The page client set for the vivo channel's privacy page: the WebView's plain client. */
class VivoCallback : WebViewClient()
