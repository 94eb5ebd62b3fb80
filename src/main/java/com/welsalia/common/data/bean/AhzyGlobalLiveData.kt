package com.welsalia.common.data.bean

import androidx.lifecycle.MutableLiveData

object AhzyGlobalLiveData {

    /** The signed-in user, null while nobody is signed in. */
    val oAhzyUserLiveData = MutableLiveData<AhzyUser?>()
}
