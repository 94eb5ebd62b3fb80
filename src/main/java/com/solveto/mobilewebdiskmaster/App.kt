package com.solveto.mobilewebdiskmaster

import android.app.Application
import com.welsalia.common.AhzyLib
import com.welsalia.common.module.wechatlogin.AhzyLoginActivity
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

/**
 * Starts Koin with the app's module and signs the user in.
 */
class App : Application() {
    override fun onCreate() {
        super.onCreate()
        AhzyLib.init(this)
        startKoin {
            androidContext(this@App)
            modules(appModule)
        }
        AhzyLoginActivity.signIn(this)
    }
}
