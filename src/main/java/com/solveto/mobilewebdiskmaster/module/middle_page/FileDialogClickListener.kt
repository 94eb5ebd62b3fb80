/*
 * Handles the confirm button of two dialogs: the rename dialog opened from search results and the
 * new-folder dialog on the middle page. The private constructor keeps each dialog's arguments in
 * generic slots, and `mode` records which public constructor filled them. `onClick` casts the
 * slots back for that mode. It then checks the typed name against a length limit, dismisses the
 * dialog held in the `Ref`, and turns the screen's sort choice into three sort fields. Finally it
 * starts the request through the view model's `execute` and attaches success and error handlers.
 */
package com.solveto.mobilewebdiskmaster.module.middle_page

import android.text.TextUtils
import android.view.View
import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.data.net.HttpOuterResult
import com.solveto.mobilewebdiskmaster.databinding.DialogMakeFileBinding
import com.solveto.mobilewebdiskmaster.databinding.DialogRenameFileBinding
import com.solveto.mobilewebdiskmaster.module.search.SearchCreateFolderErrorHandler
import com.solveto.mobilewebdiskmaster.module.search.SearchCreateFolderSuccessHandler
import com.solveto.mobilewebdiskmaster.module.search.SearchCreateFolderSuspendLambda
import com.solveto.mobilewebdiskmaster.module.search.SearchRenameFileErrorHandler
import com.solveto.mobilewebdiskmaster.module.search.SearchRenameFileSuccessHandler
import com.solveto.mobilewebdiskmaster.module.search.SearchRenameFileSuspendLambda
import com.solveto.mobilewebdiskmaster.module.search.SearchResultActivity
import com.rainy.dialog.CommonBindDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlin.jvm.internal.Ref
import logging.AppLogger
import toast.ToastUtil

/**
 * The meaning of `listener`, `argsSurface` and `extra` depends on `mode`, so a new caller must go
 * through one of the two public constructors to keep the casts in `onClick` valid.
 */
class FileDialogClickListener private constructor(
    val listener: Any,
    val argsSurface: Any,
    val primaryHost: CommonBindDialog<*>,
    val host: Ref.ObjectRef<*>,
    val extra: Any,
    val mode: Int
) : View.OnClickListener {

    /**
     * Rename variant with mode 1: `listener` holds the file bean, `argsSurface` holds the rename
     * binding, and `extra` holds the activity.
     */
    constructor(
        file: HomeFileListBean,
        binding: DialogRenameFileBinding,
        dialog: CommonBindDialog<*>,
        dialogRef: Ref.ObjectRef<*>,
        activity: SearchResultActivity
    ) : this(file, binding, dialog, dialogRef, activity, 1)

    /**
     * Create-folder variant with mode 0: `listener` holds the binding, `argsSurface` holds the
     * fragment, and `extra` holds the parent folder id. The dialog arrives in a `Ref` because
     * `onClick` reads `element` only at click time, so it can be assigned after this listener is
     * built.
     */
    constructor(
        binding: DialogMakeFileBinding,
        dialog: CommonBindDialog<*>,
        dialogRef: Ref.ObjectRef<*>,
        fragment: MiddlePageFragment,
        parentFolderId: String
    ) : this(binding, fragment, dialog, dialogRef, parentFolderId, 0)

    override fun onClick(it: View) {
        // Every nonzero mode takes the rename path, not only 1.
        if (this@FileDialogClickListener.mode != 0) {
            val homeFileListBean = this@FileDialogClickListener.listener as HomeFileListBean
            val dialogRenameFileBinding = this@FileDialogClickListener.argsSurface as DialogRenameFileBinding
            val searchResultActivity = this@FileDialogClickListener.extra as SearchResultActivity
            // Items whose `isFolder` is "1" get the 40-character folder limit and ignore the
            // suffix field. All other items get the 100-character file limit and have their suffix
            // appended.
            if (homeFileListBean.isFolder == "1") {
                if (TextUtils.isEmpty(dialogRenameFileBinding.etTitle.getText())) {
                    // `primaryHost`, the dialog itself, is passed as the first argument to every
                    // toast here. Invalid input leaves the dialog open so the user can edit the
                    // name.
                    ToastUtil.show(this@FileDialogClickListener.primaryHost, "请输入文件夹名称")
                } else if (dialogRenameFileBinding.etTitle.getText().length <= 40) {
                    // `element` is cast as nullable. If it was never set, nothing is dismissed,
                    // but the request is still sent.
                    val commonBindDialog = this@FileDialogClickListener.host.element as CommonBindDialog<*>?
                    commonBindDialog?.dismiss()
                    // The activity's bottom sheet is closed together with the dialog.
                    searchResultActivity.bottomSheet?.dismiss()
                    val model = searchResultActivity.getViewModel()
                    val userId = searchResultActivity.userId
                    val folderName = dialogRenameFileBinding.etTitle.getText().toString()
                    // The bean's id must be non-null, because `!!` throws here after both dialogs
                    // have already been dismissed.
                    val fileId = homeFileListBean.id!!
                    val screenType = searchResultActivity.screenType
                    // All three fields start empty and the `when` sets at most one of them. For
                    // example, "Z-A" yields nameSort "desc" with the other two "", and an
                    // unmatched screenType sends all three empty.
                    var nameSort = ""
                    var timeSorts = ""
                    var sizeSort = ""
                    // Map the chosen sort option onto the request's sort fields
                    when (screenType) {
                        "A-Z" -> nameSort = "asc"
                        "Z-A" -> nameSort = "desc"
                        "最大" -> sizeSort = "asc"
                        "最小" -> sizeSort = "desc"
                        "更新" -> timeSorts = "asc"
                        "更早" -> timeSorts = "desc"
                    }
                    // The folder branch passes the item's id and the new name to
                    // `SearchCreateFolderSuspendLambda`. Handlers are attached to the value
                    // `execute` returns, after the request has been started.
                    val coroutine = model.execute(SearchCreateFolderSuspendLambda(model, fileId, folderName, userId, nameSort, timeSorts, sizeSort, null))
                    coroutine.onSuccess(SearchCreateFolderSuccessHandler(model, null))
                    coroutine.onError(SearchCreateFolderErrorHandler(null))
                } else {
                    ToastUtil.show(this@FileDialogClickListener.primaryHost, "文件夹名称最大长度40个字符")
                }
            } else if (TextUtils.isEmpty(dialogRenameFileBinding.etTitle.getText())) {
                ToastUtil.show(this@FileDialogClickListener.primaryHost, "请输入文件名称")
            } else if (dialogRenameFileBinding.etTitle.getText().length <= 100) {
                val renameDialog = this@FileDialogClickListener.host.element as CommonBindDialog<*>?
                renameDialog?.dismiss()
                searchResultActivity.bottomSheet?.dismiss()
                val model = searchResultActivity.getViewModel()
                val userId = searchResultActivity.userId
                val nameBuilder = StringBuilder()
                // Example: title "report" and suffix "pdf" give "report.pdf". An empty suffix
                // adds no dot.
                nameBuilder.append(dialogRenameFileBinding.etTitle.getText())
                if (dialogRenameFileBinding.etSuffix.getText().isNotEmpty()) nameBuilder.append('.')
                nameBuilder.append(dialogRenameFileBinding.etSuffix.getText())
                val fileName = nameBuilder.toString()
                val fileId = homeFileListBean.id!!
                val screenType = searchResultActivity.screenType
                var nameSort = ""
                var timeSorts = ""
                var sizeSort = ""
                // Map the chosen sort option onto the request's sort fields
                when (screenType) {
                    "A-Z" -> nameSort = "asc"
                    "Z-A" -> nameSort = "desc"
                    "最大" -> sizeSort = "asc"
                    "最小" -> sizeSort = "desc"
                    "更新" -> timeSorts = "asc"
                    "更早" -> timeSorts = "desc"
                }
                // The request carries the assembled name from `nameBuilder`, not the bare title.
                val coroutine = model.execute(SearchRenameFileSuspendLambda(model, fileId, fileName, userId, nameSort, timeSorts, sizeSort, null))
                coroutine.onSuccess(SearchRenameFileSuccessHandler(model, null))
                coroutine.onError(SearchRenameFileErrorHandler(null))
            } else {
                ToastUtil.show(this@FileDialogClickListener.primaryHost, "文件名称最大长度100个字符")
            }
        } else {
            val dialogMakeFileBinding = this@FileDialogClickListener.listener as DialogMakeFileBinding
            val middlePageFragment = this@FileDialogClickListener.argsSurface as MiddlePageFragment
            // In mode 0, `extra` is the parent folder id that the new folder is placed under.
            val parentFolderId = this@FileDialogClickListener.extra as String
            if (TextUtils.isEmpty(dialogMakeFileBinding.etTitle.getText())) {
                ToastUtil.show(this@FileDialogClickListener.primaryHost, "请输入文件夹名称")
            } else if (dialogMakeFileBinding.etTitle.getText().length <= 40) {
                val createFolderDialog = this@FileDialogClickListener.host.element as CommonBindDialog<*>?
                createFolderDialog?.dismiss()
                val model = middlePageFragment.getViewModel()
                val userId = middlePageFragment.userId
                val folderName = dialogMakeFileBinding.etTitle.getText().toString()
                val screenType = middlePageFragment.screenType
                var nameSort = ""
                var timeSorts = ""
                var sizeSort = ""
                // Map the chosen sort option onto the request's sort fields
                when (screenType) {
                    "A-Z" -> nameSort = "asc"
                    "Z-A" -> nameSort = "desc"
                    "最大" -> sizeSort = "asc"
                    "最小" -> sizeSort = "desc"
                    "更新" -> timeSorts = "asc"
                    "更早" -> timeSorts = "desc"
                }
                // The request also takes the same sort fields plus the fixed arguments "1" and
                // "10", the same pair `removeFiles` passes.
                val coroutine = model.execute {
                    model.api.doMakeFileDir(folderName, parentFolderId, userId, nameSort, timeSorts, sizeSort, "1", "10")
                }
                coroutine.onSuccess { result: HttpOuterResult<*>? ->
                    if (result != null && result.code == 200) {
                        model.operationSuccess.postValue(true)
                    }
                }
                // Failures are only logged; the user sees no toast, and the dialog is already
                // closed.
                coroutine.onError { e: Throwable ->
                    AppLogger.i("getAccountFreeSpace error ==>>" + e.message)
                }
            } else {
                ToastUtil.show(this@FileDialogClickListener.primaryHost, "文件夹名称最大长度40个字符")
            }
        }
        // Runs after whichever branch ran, including the validation-toast paths, so each tap is
        // reported to the tracking helper.
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }
}
