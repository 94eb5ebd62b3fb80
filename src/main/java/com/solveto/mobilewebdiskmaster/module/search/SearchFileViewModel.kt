package com.solveto.mobilewebdiskmaster.module.search

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.solveto.mobilewebdiskmaster.data.net.MyApi
import com.solveto.mobilewebdiskmaster.module.base.MYBaseViewModel

/** The search page: the user's search history and its deletion (ActionClickListener type 2). */
class SearchFileViewModel(app: Application, val api: MyApi) : MYBaseViewModel(app) {

    /** True once the history was deleted on the server. */
    val successLiveData = MutableLiveData<Boolean>()

    /** The searched words, newest first. */
    val historyList = MutableLiveData<List<String>>()

    fun loadHistory(userId: String) {
        execute { api.getSearchHistory(userId) }
            .onSuccess { if (it?.code == 200) historyList.value = it.data.orEmpty() }
            .onError { handleAccountFreeSpaceError(it) }
    }
}
