package com.welsalia.common

import android.app.Application

/** Holds the application for the framework parts that need it; the app calls [init] at start. */
object AhzyLib {

    lateinit var app: Application
        private set

    fun init(app: Application) {
        this.app = app
    }
}
