/*
 * Shows one disk type's files from DiskFileListViewModel, as a three-column grid for types 2 and 3
 * and as a list otherwise, and reacts to the view model's LiveData. Both adapters hold
 * viewModel.fileList itself, so the view model changes that list and resultLiveData only tells the
 * adapter to redraw. Every reload goes through the same FileListRefreshListener that pull to
 * refresh uses. Download progress opens the progress dialog lazily, and the finished or done
 * events close it. selectedFile lives in the view model, so this screen and saveFile see one
 * value.
 */
package com.solveto.mobilewebdiskmaster.module.filelist

import com.solveto.mobilewebdiskmaster.module.operate.MoveCopyFileActivity
import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rainy.dialog.CommonBindDialog
import com.rainy.dialog.DialogBuilder
import com.rainy.dialog.buttom.CommonBottomDialog
import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.databinding.ActivityDiskFileListBinding
import com.solveto.mobilewebdiskmaster.databinding.DialogFileMoreBinding
import com.solveto.mobilewebdiskmaster.databinding.DialogUploadFileProgerssBinding
import com.solveto.mobilewebdiskmaster.module.base.MYBaseActivity
import com.welsalia.common.data.bean.AhzyGlobalLiveData
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The files of one disk type (6 recent uploads, 7 recent scans), with pull to refresh and load
 * more. A row tap downloads the file; its "more" button opens the file sheet.
 */
class DiskFileListActivity : MYBaseActivity<ActivityDiskFileListBinding, DiskFileListViewModel>() {

    internal val viewModel: DiskFileListViewModel by viewModel()
    var userId = ""
    var folderId = ""
    var diskType = 0
    var isLoadMore = false
    var screenType: String? = null
    val permissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    var moreDialog: CommonBottomDialog<DialogFileMoreBinding>? = null
    val bottomDialog get() = moreDialog
    /**
     * Stored in the view model, not here, so it survives a configuration change and is the value
     * saveFile reads.
     */
    var selectedFile: HomeFileListBean?
        get() = viewModel.selectedFile
        set(value) {
            viewModel.selectedFile = value
        }
    /**
     * Delegates to the selectedFile property, so reading or writing currentFile goes straight to
     * viewModel.selectedFile.
     */
    var currentFile by this::selectedFile
    /**
     * These stay null until the progress dialog's views are assigned; until then the progress
     * observer's safe calls change nothing.
     */
    var progressBar: ProgressBar? = null
    var progressText: TextView? = null
    /**
     * Non-null while a dialog from showProgressDialog is tracked. dismissProgressDialog clears it,
     * so the next progress value below 100 can open a new one.
     */
    private var progressDialog: CommonBindDialog<DialogUploadFileProgerssBinding>? = null
    /**
     * Set in initView before reload() first runs; calling reload earlier would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var refreshListener: FileListRefreshListener

    override fun initView(savedInstanceState: Bundle?) {
        userId = AhzyGlobalLiveData.oAhzyUserLiveData.value?.id.toString()
        // Missing extras fall back to disk type 0 and an empty folder id.
        diskType = intent.getIntExtra(EXTRA_DISK_TYPE, 0)
        folderId = intent.getStringExtra(EXTRA_FOLDER_ID) ?: ""
        val adapter: RecyclerView.Adapter<*>
        // Images and videos show as a grid, the other types as a list.
        if (diskType == 2 || diskType == 3) {
            val grid = DiskFileGridAdapter(this, viewModel.fileList)
            val onFileClick = FileClickHandler(this)
            // Grid rows and list rows get different click and more handlers; only the adapter
            // choice above decides which pair is used.
            grid.itemClickListener = { onFileClick(it, binding.recyclerView) }
            grid.moreClickListener = { bean, _ -> ShowFileItemDialog(this)(bean) }
            binding.recyclerView.layoutManager = GridLayoutManager(this, 3)
            adapter = grid
        } else {
            val linear = DiskFileLinearAdapter(this, viewModel.fileList)
            val onFileClick = FileItemClickHandler(this)
            linear.itemClickListener = { onFileClick(it, binding.recyclerView) }
            linear.moreClickListener = { bean, _ -> ShowFolderItemDialog(this)(bean) }
            binding.recyclerView.layoutManager = LinearLayoutManager(this)
            adapter = linear
        }
        binding.recyclerView.adapter = adapter
        refreshListener = FileListRefreshListener(this)
        binding.refreshLayout.setOnRefreshListener(refreshListener)
        // Load more uses FileProgressCallback built with 0, the same class the view model builds
        // with 1 as the download progress listener.
        binding.refreshLayout.setOnLoadMoreListener(FileProgressCallback(this, 0))

        // Each result redraws the whole list, because the adapter already holds the list the view
        // model filled.
        viewModel.resultLiveData.observe(this, Observer { adapter.notifyDataSetChanged() })
        // A rename or a delete lists the type again from its first page.
        viewModel.renameSuccess.observe(this, Observer { reload() })
        viewModel.createFolderSuccess.observe(this, Observer { reload() })
        MoveCopyFileActivity.operateSuccess.observe(this, Observer { reload() })
        viewModel.downloadProgress.observe(this, Observer {
            // A dialog opens only for a value below 100 while none is tracked. For example, the
            // sequence 0, 35, 100 opens one dialog at 0 and then moves it to 35% and 100%. A lone
            // 100 updates no views and opens nothing.
            if (progressDialog == null && it < 100) showProgressDialog(this)
            progressBar?.progress = it
            progressText?.text = "$it%"
        })
        // Both end signals close the dialog and clear the field, so the second close does nothing.
        viewModel.downloadFinished.observe(this, Observer { dismissProgressDialog() })
        viewModel.downloadDone.observe(this, Observer { dismissProgressDialog() })
        // Runs last, after every observer is attached.
        reload()
    }

    /**
     * Calls the pull-to-refresh listener directly, so a reload takes the same path as a swipe.
     */
    private fun reload() = refreshListener.onRefresh(binding.refreshLayout)

    private fun dismissProgressDialog() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    /** Non-VIP users watch a reward ad to the end before [action] runs. */
    fun runWithCheck(action: () -> Unit) = showRewardAd(action)

    fun prepareFileAction() = showProgressDialog(this)

    fun getFileActionHelper() = FileActionHelper()

    /** Downloads [selectedFile]. */
    inner class FileActionHelper {
        // Acts on the view model's selectedFile and does nothing when it is null, since saveFile
        // returns early.
        fun execute() = viewModel.saveFile()
    }

    override fun getViewModel() = viewModel

    override fun onBackPressed() {
        finish()
    }

    companion object {
        private const val EXTRA_DISK_TYPE = "diskType"
        private const val EXTRA_FOLDER_ID = "folderId"

        /** Lists [diskType] ("1" document ... "5" other, 6 recent uploads, 7 recent scans) of [folderId]. */
        @JvmStatic
        fun start(context: Context, diskType: Int, folderId: String) {
            context.startActivity(
                Intent(context, DiskFileListActivity::class.java)
                    .putExtra(EXTRA_DISK_TYPE, diskType)
                    .putExtra(EXTRA_FOLDER_ID, folderId)
            )
        }

        /** The download progress dialog, through BottomDialogBinder. */
        @JvmStatic
        fun showProgressDialog(activity: DiskFileListActivity) {
            // The dialog is stored on the activity before show, so the progress observer sees one
            // as open and does not open a second.
            val dialog = DialogBuilder.bindDialog(BottomDialogBinder(activity))
            activity.progressDialog = dialog
            dialog.show(activity)
        }

        @JvmStatic
        fun resetSelection(activity: DiskFileListActivity) = showProgressDialog(activity)
    }
}
