/*
 * The Files tab screen keeps the folder on show, its breadcrumb and its sort choice, and reloads
 * that folder through the view model when the sort changes or a file operation reports success.
 * Item taps go to FileItemClickHandler and the more button to ShowFileMoreDialog. The public
 * fields are shared with this package's dialog and click helpers; for example, DeleteClickListener
 * closes moreDialog and DownloadDialogConfigurer sets the progress views. An upload runs pick,
 * space check, progress dialog, then upload; a download runs token, progress dialog, then
 * download. Both use the one progress dialog and progress views. initView creates the adapters and
 * observers.
 */
package com.solveto.mobilewebdiskmaster.module.middle_page

import com.solveto.mobilewebdiskmaster.module.operate.MoveCopyFileActivity
import android.Manifest
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.rainy.dialog.CommonBindDialog
import com.rainy.dialog.DialogBuilder
import com.rainy.dialog.buttom.CommonBottomDialog
import com.solveto.mobilewebdiskmaster.data.bean.FileLevelBean
import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.databinding.DialogAddFileFolderBinding
import com.solveto.mobilewebdiskmaster.databinding.DialogFileMoreBinding
import com.solveto.mobilewebdiskmaster.databinding.DialogUploadFileProgerssBinding
import com.solveto.mobilewebdiskmaster.databinding.FragmentMiddlePageBinding
import com.solveto.mobilewebdiskmaster.module.base.MYBaseFragment
import com.solveto.mobilewebdiskmaster.module.filelist.DiskFileLinearAdapter
import com.solveto.mobilewebdiskmaster.widget.showSortFilter
import com.welsalia.common.data.bean.AhzyGlobalLiveData
import kotlin.jvm.internal.Ref
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel
import request.FilePickReceiver
import request.PermissionUtils

/**
 * The Files tab: the current folder's list under a breadcrumb, the sort choice, the add sheet
 * (new folder, upload into this folder) and each item's "more" sheet.
 */
class MiddlePageFragment : MYBaseFragment<FragmentMiddlePageBinding, MiddlePageViewModel>(), FilePickReceiver {

    /**
     * The JVM getter is renamed so it does not clash with getViewModel() below.
     */
    @get:JvmName("middlePageViewModel")
    private val viewModel: MiddlePageViewModel by koinViewModel()

    /** The folder on show; "0" is the root. */
    var currentFolderId = "0"
    /**
     * The root entry 文件 with id 0 comes first, and levelAdapter is given this same list rather
     * than a copy.
     */
    var folderLevels: MutableList<FileLevelBean>? = arrayListOf(FileLevelBean("文件", "0"))
    var levelAdapter: FileLevelAdapter? = null

    /** The sort choice of the filter popup (A-Z, Z-A, 更新, 更早, 最大, 最小); "" for none. */
    var screenType = ""
    /**
     * The open more sheet, if any; actions such as DeleteClickListener dismiss it before they open
     * their own dialog.
     */
    var moreDialog: CommonBottomDialog<DialogFileMoreBinding>? = null

    /** The file the download is for. */
    var downloadFile: HomeFileListBean? = null
    /**
     * These are set by a progress dialog's bind callback for either an upload or a download, and
     * showProgress writes to them. They stay null until a progress dialog has bound.
     */
    var progressBar: ProgressBar? = null
    var progressText: TextView? = null

    /** Camera and storage: asked before adding a file and before a download. */
    val permissions = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    private var fileAdapter: DiskFileLinearAdapter? = null
    /**
     * The progress dialog shown last is kept here so that dismissProgressDialog can close it.
     */
    private var progressDialog: CommonBindDialog<DialogUploadFileProgerssBinding>? = null
    /**
     * The picker's path is kept until the space check passes; the uploadCheckSuccess observer
     * dereferences it with !!.
     */
    private var pickedPath: String? = null

    /**
     * This is empty when no user is loaded, and that id is also used as rootId and as the start of
     * the upload prefix.
     */
    val userId: String get() = AhzyGlobalLiveData.oAhzyUserLiveData.value?.id ?: ""
    /**
     * The root folder is listed by the user's id, not by a folder id.
     */
    val rootId: String get() = userId
    val sortType: String get() = screenType
    val levelList: MutableList<FileLevelBean>? get() = folderLevels

    override fun getViewModel() = viewModel

    override fun initView(view: View, bundle: Bundle?) {
        super.initView(view, bundle)
        // The !! needs folderLevels to be non-null here; it starts out non-null.
        levelAdapter = FileLevelAdapter(requireContext(), folderLevels!!).also {
            it.onLevelClick = BreadcrumbNavigateAction(this)
        }
        mViewBinding.rvLevel.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        mViewBinding.rvLevel.adapter = levelAdapter
        // The adapter shares viewModel.fileList, so a load only has to notify it.
        fileAdapter = DiskFileLinearAdapter(requireContext(), viewModel.fileList).also {
            it.itemClickListener = { bean -> FileItemClickHandler(this)(bean, mViewBinding.rvFile) }
            it.moreClickListener = { bean, _ -> ShowFileMoreDialog(this)(bean) }
        }
        mViewBinding.rvFile.layoutManager = LinearLayoutManager(requireContext())
        mViewBinding.rvFile.adapter = fileAdapter
        mViewBinding.tvSort.setOnClickListener {
            // A sort choice replaces screenType and reloads the folder on show.
            showSortFilter(requireContext(), mViewBinding.tvSort, screenType) { screenType = it; reload() }
        }
        mViewBinding.tvAdd.setOnClickListener { showAddSheet() }
        observe()
        reload()
    }

    private fun observe() {
        // The result handler has already filled fileList, so the view only needs to be redrawn.
        viewModel.fileListLoaded.observe(viewLifecycleOwner) { fileAdapter?.notifyDataSetChanged() }
        // Each of these signals, and a finished move or copy on MoveCopyFileActivity, reloads the
        // folder on show with the current sort.
        viewModel.operationSuccess.observe(viewLifecycleOwner) { reload() }
        MoveCopyFileActivity.operateSuccess.observe(viewLifecycleOwner) { reload() }
        viewModel.renameResult.observe(viewLifecycleOwner) { reload() }
        viewModel.showSuccess.observe(viewLifecycleOwner) { reload() }
        // When the space check passes, the upload progress dialog opens and the picked file goes
        // up under <userId>/<folderId>/.
        viewModel.uploadCheckSuccess.observe(viewLifecycleOwner) {
            showProgressDialog(UploadDialogConfigurer(this))
            viewModel.upload(parentPath(), pickedPath!!)
        }
        viewModel.uploadProgress.observe(viewLifecycleOwner) { showProgress(it) }
        // An expiredTime signal only closes the progress dialog.
        viewModel.expiredTime.observe(viewLifecycleOwner) { dismissProgressDialog() }
        // A token opens the download progress dialog and downloads downloadFile, so downloadFile
        // must be set before the token is requested.
        viewModel.downloadToken.observe(viewLifecycleOwner) { token ->
            showProgressDialog(DownloadDialogConfigurer(this))
            viewModel.download(downloadFile!!, token)
        }
        viewModel.downloadProgress.observe(viewLifecycleOwner) { showProgress(it) }
        // downloadComplete is the view model's dialogDismiss, so any post to it closes whichever
        // progress dialog is open.
        viewModel.downloadComplete.observe(viewLifecycleOwner) { dismissProgressDialog() }
    }

    /** Loads the folder on show again, with the current sort. */
    private fun reload() {
        // For example, with folder "0" and screenType "", the root is loaded by user id; with
        // folder "42", the folder with id 42 is loaded.
        if (currentFolderId != "0") {
            viewModel.loadFolderFiles(currentFolderId, screenType)
        } else {
            viewModel.loadRootFiles(rootId, screenType)
        }
    }

    private fun showAddSheet() {
        // The holder lets AddFileDialogConfigurer reach the sheet it is configuring; its element
        // is set once bottomDialog returns.
        val ref = Ref.ObjectRef<CommonBottomDialog<DialogAddFileFolderBinding>>()
        ref.element = DialogBuilder.bottomDialog(AddFileDialogConfigurer(this, ref))
        ref.element.show(this)
    }

    /** The upload key prefix of the folder on show ("<userId>/<folderId>/"). */
    private fun parentPath() = "$userId/$currentFolderId/"

    /** The picked file goes through the space check, then up into the folder on show. */
    override fun onFilePicked(path: String) {
        // The path is kept for the uploadCheckSuccess observer, which starts the upload only after
        // the check.
        pickedPath = path
        // For example, user u1 in folder 7 picking /sdcard/a.jpg asks for the key u1/7/a.jpg.
        viewModel.checkUpload(userId, parentPath(), path, screenType)
    }

    private fun showProgressDialog(config: (CommonBindDialog<DialogUploadFileProgerssBinding>) -> Unit) {
        // The new dialog takes the place of the one tracked before.
        progressDialog = DialogBuilder.bindDialog(config).also { it.show(this) }
    }

    private fun showProgress(percent: Int) {
        // Nothing happens until a progress dialog has bound its views; a value of 37 shows as 37%.
        progressBar?.progress = percent
        progressText?.text = "$percent%"
    }

    private fun dismissProgressDialog() {
        progressDialog?.dismiss()
        // Clearing the field keeps a later dismiss from acting on a dialog that is already closed.
        progressDialog = null
    }

    companion object {
        /** Opens the file picker; the picked file comes back to [onFilePicked]. */
        @JvmStatic
        fun addFile(fragment: MiddlePageFragment) {
            // The picker is started from the hosting activity rather than from the fragment.
            PermissionUtils.from(fragment.requireActivity()).start()
        }
    }
}
