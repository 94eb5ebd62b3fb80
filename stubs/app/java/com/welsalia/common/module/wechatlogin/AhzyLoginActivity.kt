// Stands in for the maker's WeChat sign-in (com.welsalia.common.module.wechatlogin, not available
// here): it signs in one plain local user, not VIP.
package com.welsalia.common.module.wechatlogin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.welsalia.common.data.bean.AhzyGlobalLiveData
import com.welsalia.common.data.bean.AhzyUser

/** The sign-in screen: signs the local user in and returns RESULT_OK. */
class AhzyLoginActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        signIn(this)
        setResult(RESULT_OK)
        finish()
    }

    /**
     * Registers the sign-in launcher on create; its result sends the signed-in user again to the
     * observers of AhzyGlobalLiveData.oAhzyUserLiveData.
     */
    class LoginResultLauncherLifecycleObserver(private val registry: ActivityResultRegistry) : LifecycleEventObserver {
        lateinit var launcher: ActivityResultLauncher<Intent>

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event != Lifecycle.Event.ON_CREATE) return
            launcher = registry.register("ahzy_login", source, ActivityResultContracts.StartActivityForResult()) {
                AhzyGlobalLiveData.oAhzyUserLiveData.value = AhzyGlobalLiveData.oAhzyUserLiveData.value
            }
        }
    }

    companion object {
        /** Id of the local user; the disk server stand-in keeps a folder tree per id. */
        const val LOCAL_USER_ID = "local-user"

        /** Signs in the local user (VIP false). Call on the main thread. */
        @JvmStatic
        fun signIn(context: Context) {
            AhzyGlobalLiveData.oAhzyUserLiveData.value = AhzyUser(LOCAL_USER_ID)
        }
    }
}
