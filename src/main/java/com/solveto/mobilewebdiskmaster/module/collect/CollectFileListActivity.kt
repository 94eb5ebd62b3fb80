/*
 * Runs the collect screen. initView reads the user id, wires the back and layout-switch buttons,
 * subscribes to the view model, then loads the list. Each loadSuccess redraws the RecyclerView,
 * and un-collect or move/copy results trigger a reload. During a download, ossToken closes the
 * loading dialog, opens the progress dialog and starts the OSS get with downloadFileBean, which
 * must already be set. downloadProgress then fills the bar and the percent text, and dialogDismiss
 * closes the dialog.
 */
package com.solveto.mobilewebdiskmaster.module.collect

import android.Manifest
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.rainy.dialog.CommonBindDialog
import com.rainy.dialog.DialogBuilder
import com.rainy.dialog.buttom.CommonBottomDialog
import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.databinding.ActivityCollectFileListBinding
import com.solveto.mobilewebdiskmaster.databinding.DialogFileMoreBinding
import com.solveto.mobilewebdiskmaster.databinding.DialogUploadFileProgerssBinding
import com.solveto.mobilewebdiskmaster.module.base.MYBaseActivity
import com.solveto.mobilewebdiskmaster.module.operate.MoveCopyFileActivity
import com.welsalia.common.data.bean.AhzyGlobalLiveData
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 我的收藏: the collected files as a list or a grid; each item's more sheet is FileItemDialog.
 */
class CollectFileListActivity : MYBaseActivity<ActivityCollectFileListBinding, CollectFileListViewModel>() {
    /** Its JVM getter would clash with getViewModel(). */
    @get:JvmName("viewModelProperty")
    val viewModel: CollectFileListViewModel by viewModel()
    val storagePermissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    /**
     * Filled in initView before the first load and empty until then.
     */
    var userId = ""

    /** The open more sheet. */
    var bottomSheet: CommonBottomDialog<DialogFileMoreBinding>? = null
    /**
     * A read-only alias of bottomSheet.
     */
    val bottomDialog get() = bottomSheet

    /** The file being downloaded. */
    lateinit var downloadFileBean: HomeFileListBean
    /**
     * Null until assigned, so progress posted before then is dropped by the safe calls.
     */
    var progressBar: ProgressBar? = null
    var progressTextView: TextView? = null
    private var progressDialog: CommonBindDialog<DialogUploadFileProgerssBinding>? = null
    /**
     * false shows a single-column list and true a three-column grid.
     */
    private var grid = false

    override fun getViewModel() = viewModel

    override fun initView(savedInstanceState: Bundle?) {
        // Read once here, so later loads and deletes on this screen all use this value.
        userId = AhzyGlobalLiveData.oAhzyUserLiveData.value?.id.toString()
        binding.imgBack.setOnClickListener { finish() }
        binding.imgSwitch.setOnClickListener {
            // Flips the layout and redraws from the current fileList without reloading it.
            grid = !grid
            showList()
        }
        viewModel.loadSuccess.observe(this) { showList() }
        // A successful un-collect reloads the whole list through loadFiles.
        viewModel.unCollectSuccess.observe(this) { viewModel.loadFiles(userId) }
        // A move or copy started from this screen may change where a collected file is.
        MoveCopyFileActivity.operateSuccess.observe(this) { viewModel.loadFiles(userId) }
        // Fires when the token arrives. The loading dialog opened for the token request closes, a
        // new progress dialog is built and shown, and the download starts. downloadFileBean must
        // be set by then, or the lateinit read throws.
        viewModel.ossToken.observe(this) { token ->
            viewModel.dismissLoading()
            progressDialog = DialogBuilder.bindDialog(CollectDialogInit(this)).also { it.show(this) }
            viewModel.download(downloadFileBean, token)
        }
        // Shows the percentage from the default progress callback; for example, 512 of 2048 bytes
        // gives 25 and the text "25%".
        viewModel.downloadProgress.observe(this) {
            progressBar?.progress = it
            progressTextView?.text = "$it%"
        }
        // Closes only the latest progress dialog, because each new download replaces this
        // reference.
        viewModel.dialogDismiss.observe(this) { progressDialog?.dismiss() }
        // The initial load; the loadSuccess observer above redraws the list when it ends.
        viewModel.loadFiles(userId)
    }

    /** Each load gets a new adapter over a copy, so a reload never changes the shown rows. */
    private fun showList() {
        val items = ArrayList(viewModel.fileList)
        if (grid) {
            // Grid mode uses three columns. Both branches attach showMoreSheet to each item's more
            // button.
            binding.recyclerView.layoutManager = GridLayoutManager(this, 3)
            binding.recyclerView.adapter = CollectFileGridAdapter(this, items).also { it.onMoreClickListener = ::showMoreSheet }
        } else {
            binding.recyclerView.layoutManager = LinearLayoutManager(this)
            binding.recyclerView.adapter = CollectFileLinearAdapter(this, items).also { it.onMoreClickListener = ::showMoreSheet }
        }
        // An empty copy shows the no-data block; otherwise the block is hidden.
        binding.llNoneData.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun showMoreSheet(fileBean: HomeFileListBean) {
        // Each tap builds a new sheet and keeps it in bottomSheet, replacing the previous
        // reference.
        bottomSheet = DialogBuilder.bottomDialog(FileItemDialog(fileBean, this)).also { it.show(this) }
    }

    /**
     * Back only finishes the activity, the same as the back icon.
     */
    override fun onBackPressed() {
        finish()
    }
}
