/*
 * Loads folder listings for the move/copy screen and runs the move or copy itself. loadChildFiles
 * and loadRootFiles turn a screenType label into one sort argument and call fetchFiles or
 * resetAndFetchFiles. Each of those shows loading, runs a block through execute, and sends the
 * result to a pair of success and error callbacks that receive this view model. The reset path
 * clears fileStack first. moveOrCopy posts operateDone on a 200 response and shows a toast
 * otherwise.
 */
package com.solveto.mobilewebdiskmaster.module.operate

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.welsalia.base.arch.BaseViewModel
import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.data.net.MyApi
import toast.ToastUtil

class MoveCopyFileViewModel(
    app: Application, val myApi: MyApi,
) : BaseViewModel(app) {
    /**
     * This list is shared with the block and callback objects, which receive this view model.
     */
    val fileStack = ArrayList<HomeFileListBean>()
    val isLoading = MutableLiveData<Boolean>()
    val isRefreshing = MutableLiveData<Boolean>()
    val isEmpty = MutableLiveData<Boolean>()
    val hasError = MutableLiveData<Boolean>()
    val isLoadingMore = MutableLiveData<Boolean>()

    /**
     * 功能描述: 方法 加载子集文件
     * 入参: userId, screenType
     * 返回: Unit
     */
    fun loadChildFiles( userId: String,screenType:String) {

        // Each label sets exactly one of sortKey, sortMode or sortDir, and the other two stay
        // empty. For example, "最小" calls fetchFiles(userId, sortMode = "desc"). Any unknown label,
        // including an empty one, fetches with all three empty.
        when(screenType){
            "A-Z" -> {
                fetchFiles( userId,sortKey = "asc")
            }
            "Z-A" -> {
                fetchFiles(userId,sortKey = "desc")
            }
            "最大" -> {
                fetchFiles(userId,sortMode = "asc")
            }
            "最小" -> {
                fetchFiles(userId,sortMode = "desc")
            }
            "更新" -> {
                fetchFiles(userId,sortDir = "asc")
            }
            "更早" -> {
                fetchFiles(userId,sortDir = "desc")
            }
            else -> {
                fetchFiles(userId)
            }
        }
    }

    /**
     * 功能描述: 方法 加载文件夹目录子集
     * 入参: userId, screenType
     * 返回: Unit
     */
    fun loadRootFiles( userId: String,screenType:String) {
        // Uses the same label mapping as loadChildFiles, but goes through resetAndFetchFiles.
        when(screenType){
            "A-Z" -> {
                resetAndFetchFiles(userId,sortKey = "asc")
            }
            "Z-A" -> {
                resetAndFetchFiles(userId,sortKey = "desc")
            }
            "最大" -> {
                resetAndFetchFiles(userId,sortMode = "asc")
            }
            "最小" -> {
                resetAndFetchFiles(userId,sortMode = "desc")
            }
            "更新" -> {
                resetAndFetchFiles(userId,sortDir = "asc")
            }
            "更早" -> {
                resetAndFetchFiles(userId,sortDir = "desc")
            }
            else -> {
                resetAndFetchFiles(userId)
            }
        }
    }

    /**
     * Empty strings are the defaults for every sort argument not chosen by the caller.
     */
    fun fetchFiles(parentId: String, sortKey: String = "", sortDir: String = "", sortMode: String = "") {
        showLoading()

        val fetchFilesBlock = FetchFilesBlock(
            viewModel = this,
            parentId = parentId,
            sortKey = sortKey,
            sortDir = sortDir,
            sortMode = sortMode
        )

        val fetchFilesOnSuccess = FetchFilesOnSuccess(viewModel = this)
        val fetchFilesOnError = FetchFilesOnError(viewModel = this)

        // The callbacks are attached to the task that execute returns, after the block has been
        // handed over.
        val task = execute(fetchFilesBlock)
        task.onSuccess(fetchFilesOnSuccess)
        task.onError(fetchFilesOnError)
    }

    fun resetAndFetchFiles(parentId: String, sortKey: String = "", sortDir: String = "", sortMode: String = "") {
        // Clearing the list before the request means the reset callbacks start from an empty
        // fileStack.
        fileStack.clear()
        showLoading()

        val resetFilesBlock = ResetFilesBlock(
            viewModel = this,
            parentId = parentId,
            sortKey = sortKey,
            sortDir = sortDir,
            sortMode = sortMode
        )

        val resetFilesOnSuccess = ResetFilesOnSuccess(viewModel = this)
        val resetFilesOnError = ResetFilesOnError(viewModel = this)

        // Unlike fetchFiles, results go to the reset callbacks.
        val task = execute(resetFilesBlock)
        task.onSuccess(resetFilesOnSuccess)
        task.onError(resetFilesOnError)
    }

    /** True once the started item was moved or copied. */
    val operateDone = MutableLiveData<Boolean>()

    /** op 1 moves, 2 copies; kind 1 is a file, 2 a folder; the target is [targetFolderId]. */
    fun moveOrCopy(op: Int, kind: Int, fileId: String, targetFolderId: String, userId: String) {
        // Loading is shown before the request, and both outcomes below dismiss it.
        showLoading()
        execute {
            // Any op other than 1 copies, and any kind other than 1 counts as a folder. For
            // example, op 2 with kind 2 calls doCopyFolder, and op 3 with kind 1 calls doCopyFile.
            when {
                op == 1 && kind == 1 -> myApi.doMoveFile(fileId, targetFolderId, userId)
                op == 1 -> myApi.doMoveFolder(fileId, targetFolderId, userId)
                kind == 1 -> myApi.doCopyFile(fileId, targetFolderId, userId)
                else -> myApi.doCopyFolder(fileId, targetFolderId, userId)
            }
        }.onSuccess {
            dismissLoading()
            // A non-200 code shows the response's msg, falling back to the fixed text when the
            // response or its msg is null.
            if (it?.code == 200) operateDone.postValue(true) else ToastUtil.show(app, it?.msg ?: "操作失败")
        }.onError {
            dismissLoading()
            ToastUtil.show(app, "操作失败")
        }
    }
}
