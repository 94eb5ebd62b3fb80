/*
 * The Home tab lists the user's newest files and offers an add sheet that picks a file and uploads
 * it to OSS. It also downloads a chosen file from OSS and opens the other screens.
 * HomePageViewModel does the network work and signals through LiveData, and observe() turns each
 * signal into a list reload, a dialog change or the next step. An upload runs pick, then the space
 * check in onFilePicked, then deleteDone, then upload with a fresh token. A download runs from
 * tokenReady into download, with selectedFile already set. Progress from both paths reaches
 * progressBar and progressText through showProgress.
 */
package com.solveto.mobilewebdiskmaster.module.home_page

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import com.rainy.dialog.BaseDialog
import com.rainy.dialog.DialogBuilder
import com.rainy.dialog.buttom.CommonBottomDialog
import com.solveto.mobilewebdiskmaster.R
import com.solveto.mobilewebdiskmaster.data.AppSettings
import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.data.bean.UploadFileBean
import com.solveto.mobilewebdiskmaster.databinding.DialogAddFileFolderBinding
import com.solveto.mobilewebdiskmaster.databinding.DialogFileMoreBinding
import com.solveto.mobilewebdiskmaster.databinding.DialogUploadFileProgerssBinding
import com.solveto.mobilewebdiskmaster.databinding.FragmentHomePageBinding
import com.solveto.mobilewebdiskmaster.module.base.MYBaseFragment
import com.solveto.mobilewebdiskmaster.module.collect.CollectFileListActivity
import com.solveto.mobilewebdiskmaster.module.download.LocalDownloadFileActivity
import com.solveto.mobilewebdiskmaster.module.filelist.DiskFileListActivity
import com.solveto.mobilewebdiskmaster.module.mine.vip.VipFragment
import com.solveto.mobilewebdiskmaster.module.operate.MoveCopyFileActivity
import com.solveto.mobilewebdiskmaster.module.recycle.RecycleListActivity
import com.solveto.mobilewebdiskmaster.module.search.SearchFileActivity
import com.welsalia.base.util.IntentStarter
import com.welsalia.common.data.bean.AhzyGlobalLiveData
import com.welsalia.common.module.mine.httplog.HttpLogActivity
import java.io.File
import kotlin.jvm.internal.Ref
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel
import request.FilePickReceiver
import request.PermissionUtils

/**
 * The Home tab: the five newest files with their "more" sheet, the add sheet (pick a file to
 * upload, or make a folder), and the entries to the other screens.
 */
class HomePageFragment : MYBaseFragment<FragmentHomePageBinding, HomePageViewModel>(), FilePickReceiver {
    /** One view model behind viewModel, viewModel() and getViewModel(). */
    @get:JvmName("homeViewModel")
    val viewModel: HomePageViewModel by koinViewModel()

    override fun getViewModel() = viewModel

    /** Asked before a file is picked for upload. */
    val permissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /** Asked before a download. */
    val deletePermissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /**
     * Read on every access, so it follows the current signed-in user. With no user it is the empty
     * string, which also ends up in uploadFolder.
     */
    val userId: String
        get() = AhzyGlobalLiveData.oAhzyUserLiveData.value?.id.orEmpty()

    /** The "more" sheet of a file (ShowFileDialogAction). */
    var moreDialog: CommonBottomDialog<DialogFileMoreBinding>? = null
    /**
     * Both names only read moreDialog and cannot replace it.
     */
    val bottomSheet get() = moreDialog
    val fileOperationDialog get() = moreDialog

    /** The file being downloaded. */
    var selectedFile: HomeFileListBean? = null

    /** The views of the upload / download progress dialog. */
    var progressBar: ProgressBar? = null
    var progressText: TextView? = null
    /**
     * pb and tv forward to progressBar and progressText, so setting either pair sets the views
     * that showProgress updates.
     */
    var pb: ProgressBar? get() = progressBar; set(value) { progressBar = value }
    var tv: TextView? get() = progressText; set(value) { progressText = value }
    /**
     * One field serves both the upload and the download dialog. Opening one replaces the
     * reference, so the observers dismiss only the latest.
     */
    private var progressDialog: BaseDialog? = null

    /** The picked file waiting for the space check. */
    private var pickedPath = ""

    override fun initView(view: View, bundle: Bundle?) {
        super.initView(view, bundle)
        val binding = mViewBinding
        binding.tvAdd.setOnClickListener {
            // The Ref is created before the sheet exists, so BottomDialogConfigurer can reach the
            // dialog once bottomDialog has built it.
            val ref = Ref.ObjectRef<CommonBottomDialog<DialogAddFileFolderBinding>>()
            ref.element = DialogBuilder.bottomDialog(BottomDialogConfigurer(this, ref))
            ref.element.show(this)
        }
        // Each child's tag must hold an integer disk type; a missing or non-numeric tag makes
        // toInt() throw NumberFormatException on tap. Folder "0" is the root.
        for (i in 0 until binding.llTypes.childCount) {
            val entry = binding.llTypes.getChildAt(i)
            entry.setOnClickListener { DiskFileListActivity.start(requireContext(), entry.tag.toString().toInt(), "0") }
        }
        binding.tvSearch.setOnClickListener { open(SearchFileActivity::class.java) }
        binding.tvCollect.setOnClickListener { open(CollectFileListActivity::class.java) }
        binding.tvRecycle.setOnClickListener { open(RecycleListActivity::class.java) }
        binding.tvDownloads.setOnClickListener { LocalDownloadFileActivity.start(requireContext()) }
        binding.tvVip.setOnClickListener { IntentStarter.startFragment(IntentStarter(requireContext()), VipFragment::class.java) }
        binding.tvHttpLog.setOnClickListener { HttpLogActivity.start(requireContext()) }
        // observe() runs before loadFiles, so the observers are in place when the first result is
        // posted.
        observe()
        viewModel.loadFiles(userId)
    }

    private fun open(screen: Class<*>) = startActivity(Intent(requireContext(), screen))

    /** The VIP gate of a download: non-VIP users must watch a reward ad to the end first. */
    fun runAfterPermission(action: () -> Unit) = showRewardAd(action)

    private fun observe() {
        // Tied to the view's lifecycle, so the observers stop when the view is destroyed and are
        // added again with the next view.
        val owner = viewLifecycleOwner
        viewModel.loadingState.observe(owner) { showFiles() }
        // Folder made, renamed, deleted, uploaded, moved or copied.
        viewModel.refreshState.observe(owner) { viewModel.refreshFiles(userId) }
        // Every change signal reloads through refreshFiles, not loadFiles.
        viewModel.emptyState.observe(owner) { viewModel.refreshFiles(userId) }
        viewModel.errorState.observe(owner) { viewModel.refreshFiles(userId) }
        viewModel.removeDone.observe(owner) { viewModel.refreshFiles(userId) }
        MoveCopyFileActivity.operateSuccess.observe(owner) { viewModel.refreshFiles(userId) }
        // Collected.
        viewModel.moreState.observe(owner) { moreDialog?.dismiss() }
        // Space check passed: upload the picked file.
        viewModel.deleteDone.observe(owner) { upload() }
        viewModel.sizeLiveData.observe(owner) { showProgress(it) }
        // Upload ended.
        viewModel.selectionState.observe(owner) { progressDialog?.dismiss() }
        // tokenReady starts the download. selectedFile must already be set, or download returns
        // without doing anything.
        viewModel.tokenReady.observe(owner) { download() }
        // A failed download closes both the loading indicator and the progress dialog.
        viewModel.downloadFailed.observe(owner) {
            viewModel.dismissLoading()
            progressDialog?.dismiss()
        }
    }

    private fun showFiles() {
        val list = mViewBinding.llFiles
        // Rows are rebuilt from scratch on each loading signal, so old rows never remain beside
        // new ones.
        list.removeAllViews()
        viewModel.fileList.forEach { item ->
            val bean = item as HomeFileListBean
            val row = LayoutInflater.from(requireContext()).inflate(R.layout.item_home_file, list, false)
            row.findViewById<TextView>(R.id.tv_name).text = bean.name
            row.findViewById<View>(R.id.tv_more).setOnClickListener { ShowFileDialogAction(this)(bean) }
            list.addView(row)
        }
    }

    private fun showProgress(progress: Int) {
        progressBar?.progress = progress
        progressText?.text = "$progress%"
    }

    /** Image row of the add sheet. */
    fun addFile() = pick(2)

    /** Video row of the add sheet. */
    fun addFolder() = pick(3)

    private fun pick(type: Int) {
        val picker = PermissionUtils.from(requireActivity())
        // The type is set before start() so the picker uses it; 2 comes from addFile and 3 from
        // addFolder.
        picker.type = type
        picker.start()
    }

    /** The picker's file: the space check first; deleteDone then starts the upload. */
    override fun onFilePicked(path: String) {
        // Kept because the upload runs later, after the space check, and reads the path from here.
        // A second pick before then replaces it.
        pickedPath = path
        val file = File(path)
        viewModel.execute {
            // The check sends the file's name and its length in bytes, for example 2097152 for a 2
            // MB file, with the root folder prefix. A successful result goes to checkUploadSpace.
            CheckUploadFileAction(viewModel, userId, uploadFolder(), listOf(UploadFileBean(file.name, file.length())), "", "", "").check()
        }.onSuccess { viewModel.checkUploadSpace(it) }
    }

    /** The OSS key prefix of the root folder, where home uploads go. */
    private fun uploadFolder() = "$userId/0/"

    private fun upload() {
        // The progress dialog shows before the token request, so it is up while the token loads. A
        // token failure goes to TokenErrorHandler.
        progressDialog = DialogBuilder.bindDialog(BindDialogConfigurer(this)).also { it.show(this) }
        viewModel.execute { fetchOssTokenLambda(viewModel) }
            .onSuccess { OssUploadAction(requireContext(), uploadFolder(), File(pickedPath).name, pickedPath, viewModel).run(it) }
            .onError { TokenErrorHandler(viewModel).handle(it) }
    }

    /** The token is in: fetch the selected file into Download/AhzyDisk with the progress dialog. */
    private fun download() {
        // Does nothing without a selected file. tokenResponse must be set by the time tokenReady
        // fires, as the !! throws otherwise.
        val bean = selectedFile ?: return
        val token = viewModel.tokenResponse!!
        viewModel.dismissLoading()
        progressDialog = DialogBuilder.bindDialog<DialogUploadFileProgerssBinding> { ProgressDialogConfigurer(this)(it) }
            .also { it.show(this) }
        val oss = OSSClient(
            requireContext().applicationContext, AppSettings.ossEndpoint,
            OSSStsTokenCredentialProvider(token.accessKeyId, token.accessKeySecret, token.securityToken)
        )
        val get = GetObjectRequest(AppSettings.ossBucket, bean.filePath)
        // The callback may run off the main thread, so the percentage is computed there and the
        // view changes are posted. For example, 512 of 2048 bytes gives 25. Once the view is gone,
        // view?.post does nothing.
        get.setProgressListener { _, current, total ->
            val progress = (current.toFloat() / total * 100).toInt()
            view?.post {
                showProgress(progress)
                // Reaching 100 closes the dialog here, independent of the completion callback.
                if (progress == 100) progressDialog?.dismiss()
            }
        }
        // The outcome goes to FileDownloadCallback with the bean's name and the view model, the
        // same callback type that DiskFileListViewModel.saveFile uses.
        oss.asyncGetObject(get, FileDownloadCallback(bean.name!!, viewModel))
    }
}
