/*
 * Shows the results of one keyword search and drives the download of a result. The keyword arrives
 * as an intent extra through start. Each search call re-runs the view model's search with the
 * current screenType and refreshes the list on searchSuccess. A download goes in this order:
 * downloadFileBean is set and the OSS token fetched, then the ossToken observer opens a
 * non-cancelable progress dialog and starts the download. downloadProgress feeds the bar, and
 * dialogDismiss closes the dialog.
 */
package com.solveto.mobilewebdiskmaster.module.search

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.rainy.dialog.CommonBindDialog
import com.rainy.dialog.DialogBuilder
import com.rainy.dialog.buttom.CommonBottomDialog
import com.solveto.mobilewebdiskmaster.R
import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.databinding.ActivitySearchResultBinding
import com.solveto.mobilewebdiskmaster.databinding.DialogFileMoreBinding
import com.solveto.mobilewebdiskmaster.databinding.DialogUploadFileProgerssBinding
import com.solveto.mobilewebdiskmaster.module.base.MYBaseActivity
import com.solveto.mobilewebdiskmaster.module.filelist.DiskFileLinearAdapter
import com.solveto.mobilewebdiskmaster.module.operate.MoveCopyFileActivity
import com.solveto.mobilewebdiskmaster.widget.showSortFilter
import com.welsalia.common.data.bean.AhzyGlobalLiveData
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel

/**
 * 搜索结果: the files and folders whose name holds the searched word, sorted through screenType;
 * each row's more sheet is FileMoreBottomDialogConfig.
 */
class SearchResultActivity : MYBaseActivity<ActivitySearchResultBinding, SearchResultViewModel>() {
    @get:JvmName("searchResultViewModel")
    val viewModel: SearchResultViewModel by koinViewModel()
    val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    var userId = ""

    /** The sort option of the popup ("A-Z" ... "最小"), "" for none. */
    var screenType = ""
    private var keyword = ""

    /** The open more sheet. */
    var bottomSheet: CommonBottomDialog<DialogFileMoreBinding>? = null
    /**
     * A read-only alias of bottomSheet.
     */
    val moreDialog get() = bottomSheet

    /** The file being downloaded. */
    lateinit var downloadFileBean: HomeFileListBean
    /**
     * Delegates through a property reference, so selectedFile and downloadFileBean read and write
     * the same value.
     */
    var selectedFile by this::downloadFileBean
    private var progressDialog: CommonBindDialog<DialogUploadFileProgerssBinding>? = null
    private var progressBar: ProgressBar? = null
    private var progressText: TextView? = null

    override fun getViewModel() = viewModel

    /** A non-VIP download runs [action] only after a reward ad watched to the end. */
    fun runWithVipCheck(action: () -> Unit) = showRewardAd(action)

    override fun initView(savedInstanceState: Bundle?) {
        // With no user held, the null id becomes the string "null" through toString, not an empty
        // string.
        userId = AhzyGlobalLiveData.oAhzyUserLiveData.value?.id.toString()
        keyword = intent.getStringExtra(KEYWORD).orEmpty()
        binding.tvTitle.text = keyword
        // searchSuccess only signals a change. The rows come from viewModel.fileList, which the
        // view model clears and refills before setting it, so notifyDataSetChanged is enough.
        val adapter = DiskFileLinearAdapter(this, viewModel.fileList)
        adapter.moreClickListener = { bean, _ ->
            bottomSheet = DialogBuilder.bottomDialog(FileMoreBottomDialogConfig(bean, this)).also { it.show(this) }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        viewModel.searchSuccess.observe(this) {
            adapter.notifyDataSetChanged()
            binding.llNoneData.visibility = if (viewModel.fileList.isEmpty()) View.VISIBLE else View.GONE
        }
        // A delete or rename here and a move or copy finished in MoveCopyFileActivity both trigger
        // a new search with the same keyword and sort.
        viewModel.operateSuccess.observe(this) { search() }
        MoveCopyFileActivity.operateSuccess.observe(this) { search() }
        // progressBar and progressText stay null until the dialog's action runs, and the ?. calls
        // in the downloadProgress observer skip updates until then.
        viewModel.ossToken.observe(this) { token ->
            viewModel.dismissLoading()
            progressDialog = DialogBuilder.bindDialog<DialogUploadFileProgerssBinding> {
                it.layoutId = R.layout.dialog_upload_file_progerss
                it.setMargin(20f)
                it.isCancelable = false
                it.action = { progress, _ ->
                    progress.tvTitle.text = "下载中..."
                    progress.progressBar.max = 100
                    progressBar = progress.progressBar
                    progressText = progress.tvProgrssDialog
                }
            }.also { it.show(this) }
            // downloadFileBean must already be set: the lateinit property throws if a token
            // arrives before any file was chosen.
            viewModel.download(downloadFileBean, token)
        }
        viewModel.downloadProgress.observe(this) {
            progressBar?.progress = it
            progressText?.text = "$it%"
        }
        viewModel.dialogDismiss.observe(this) { progressDialog?.dismiss() }
        binding.imgBack.setOnClickListener { finish() }
        // The popup marks the current screenType. Picking an option stores it and searches again
        // at once.
        binding.tvSort.setOnClickListener { showSortFilter(this, binding.tvSort, screenType) { screenType = it; search() } }
        search()
    }

    /**
     * Reads userId, keyword and screenType as they stand at the call.
     */
    private fun search() = viewModel.search(userId, keyword, screenType)

    override fun onBackPressed() {
        finish()
    }

    companion object {
        private const val KEYWORD = "keyword"

        fun start(context: Context, keyword: String) {
            context.startActivity(Intent(context, SearchResultActivity::class.java).putExtra(KEYWORD, keyword))
        }

        /**
         * Gives callers that hold only this activity a way to open its loading dialog.
         */
        fun showLoadingDialog(activity: SearchResultActivity) = activity.showLoadingDialog()
    }
}
