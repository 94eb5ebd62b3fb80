/*
 * Recycle bin state: items holds the last good list, selectedItems holds the user's picks, and
 * each server action posts its own finished flag on code 200. Errors from any call go to the
 * search module's error handler, and a non-200 action result shows the server's message.
 */
package com.solveto.mobilewebdiskmaster.module.recycle

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.solveto.mobilewebdiskmaster.data.net.HttpOuterResult
import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.data.net.MyApi
import com.solveto.mobilewebdiskmaster.module.base.MYBaseViewModel
import com.solveto.mobilewebdiskmaster.module.search.handleAccountFreeSpaceError
import toast.ToastUtil

/** 回收站: the deleted items of one user; delete for good, restore, clear (the server's recycle-bin calls). */
class RecycleListViewModel(app: Application, val api: MyApi) : MYBaseViewModel(app) {

    /**
     * loadList fills this list in place, so an adapter holding it only needs a notify.
     */
    val items = ArrayList<HomeFileListBean>()
    /**
     * This is emptied together with items on each successful load.
     */
    val selectedItems = mutableListOf<HomeFileListBean>()
    val dataLoaded = MutableLiveData<Boolean>()
    val selectMode = MutableLiveData<Boolean>()
    val selectionChanged = MutableLiveData<Boolean>()
    val exitSelectMode = MutableLiveData<Boolean>()
    val deleteFinished = MutableLiveData<Boolean>()
    val restoreFinished = MutableLiveData<Boolean>()
    val clearFinished = MutableLiveData<Boolean>()

    /** A new list drops the old selection. */
    fun loadList(userId: String) {
        execute { api.getRecycleList(userId) }
            .onSuccess {
                // A non-200 list is dropped with no message, and items and the selection stay as
                // they were.
                if (it?.code == 200) {
                    items.clear()
                    items.addAll(it.data.orEmpty())
                    selectedItems.clear()
                    // The flag is set with value, so this success step must run on the main
                    // thread.
                    dataLoaded.value = true
                }
            }
            .onError { handleAccountFreeSpaceError(it) }
    }

    /**
     * delete and restore send the two id lists to the server as they are given.
     */
    fun delete(userId: String, ids: MutableList<String>, folderIds: MutableList<String>) =
        request(deleteFinished) { api.doDeleteRecycle(userId, ids, folderIds) }

    fun restore(userId: String, ids: MutableList<String>, folderIds: MutableList<String>) =
        request(restoreFinished) { api.doRestoreRecycle(userId, ids, folderIds) }

    fun clear(userId: String) = request(clearFinished) { api.doClearRecycle(userId) }

    /** Posts [finished] on 200, else shows the server's message. */
    private fun request(finished: MutableLiveData<Boolean>, call: suspend () -> HttpOuterResult<Boolean>?) {
        execute { call() }
            .onSuccess { if (it?.code == 200) finished.value = true else it?.msg?.let { msg -> ToastUtil.show(app, msg) } }
            .onError { handleAccountFreeSpaceError(it) }
    }
}
