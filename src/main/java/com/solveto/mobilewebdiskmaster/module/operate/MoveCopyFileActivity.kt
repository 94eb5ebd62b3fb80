/*
 * Folder picker for moving or copying one item. It lists the root by user id and deeper folders by
 * id, with a breadcrumb and a sort filter, and can make a new folder where the user is. Confirming
 * calls moveOrCopy with the folder on show. operateDone then sets the shared operateSuccess flag
 * and closes the screen, and the Files tab reloads on that flag. The breadcrumb, item and
 * new-folder actions are handed this activity, so its fields are public.
 */
package com.solveto.mobilewebdiskmaster.module.operate

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rainy.dialog.CommonBindDialog
import com.rainy.dialog.DialogBuilder
import com.rainy.dialog.buttom.CommonBottomDialog
import com.solveto.mobilewebdiskmaster.R
import com.solveto.mobilewebdiskmaster.data.bean.FileLevelBean
import com.solveto.mobilewebdiskmaster.databinding.ActivityMoveCopyFileBinding
import com.solveto.mobilewebdiskmaster.databinding.DialogMakeFileBinding
import com.solveto.mobilewebdiskmaster.module.base.MYBaseActivity
import com.solveto.mobilewebdiskmaster.module.middle_page.FileLevelAdapter
import com.solveto.mobilewebdiskmaster.widget.showSortFilter
import com.welsalia.common.data.bean.AhzyGlobalLiveData
import kotlin.jvm.internal.Ref
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 移动 / 复制: the user browses to a folder and confirms; the started item (op 1 move, 2 copy;
 * kind 1 file, 2 folder) goes into it and the screen closes.
 */
class MoveCopyFileActivity : MYBaseActivity<ActivityMoveCopyFileBinding, MoveCopyFileViewModel>() {
    /** Its JVM getter would clash with getViewModel(). */
    @get:JvmName("viewModelProperty")
    val viewModel: MoveCopyFileViewModel by viewModel()
    /**
     * "0" stands for the root, which is loaded by userId instead.
     */
    var currentFolderId = "0"
    /**
     * This is set in initView, and the breadcrumb adapter keeps this same list.
     */
    var fileLevels: MutableList<FileLevelBean>? = null

    /** The breadcrumb's adapter. */
    var adapter: RecyclerView.Adapter<*>? = null
    /**
     * The sort choice stays empty until the filter popup is used.
     */
    var screenType = ""
    var userId = ""

    override fun getViewModel() = viewModel

    override fun initView(savedInstanceState: Bundle?) {
        // When no user is loaded, toString() on the null id gives the text "null", not an empty
        // string.
        userId = AhzyGlobalLiveData.oAhzyUserLiveData.value?.id.toString()
        // A missing op counts as 1 (move), and any value other than 1 gets the copy titles.
        val op = intent.getIntExtra(OP, 1)
        binding.tvTitle.text = if (op == 1) "移动到" else "复制到"
        binding.tvSure.text = if (op == 1) "移动到此处" else "复制到此处"
        fileLevels = arrayListOf(FileLevelBean("文件", "0"))
        adapter = FileLevelAdapter(this, fileLevels!!).also { it.onLevelClick = BreadcrumbClickAction(this) }
        binding.rvLevel.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvLevel.adapter = adapter
        // The item list shows viewModel.fileStack itself; the load steps refill it, and isEmpty
        // triggers the redraw.
        val files = OperateFileGridAdapter(this, viewModel.fileStack)
        files.onItemClickListener = FileItemClickAction(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = files

        // isEmpty drives both the redraw and the empty-state view.
        viewModel.isEmpty.observe(this) {
            files.notifyDataSetChanged()
            binding.llNoneData.visibility = if (it) View.VISIBLE else View.GONE
        }
        // isRefreshing, which is posted after a folder is made, reloads the folder on show.
        viewModel.isRefreshing.observe(this) { reload() }
        viewModel.operateDone.observe(this) {
            // operateSuccess lives in the companion, so it is still there after this screen
            // finishes, and the Files tab observes it.
            operateSuccess.value = true
            finish()
        }
        binding.imgBack.setOnClickListener { finish() }
        binding.tvSort.setOnClickListener { showSortFilter(this, binding.tvSort, screenType) { screenType = it; reload() } }
        binding.tvNewFolder.setOnClickListener { showMakeFolderDialog() }
        binding.tvSure.setOnClickListener {
            // FILE_ID must be present and KIND falls back to 1; the target is the folder on show,
            // root "0" included.
            viewModel.moveOrCopy(op, intent.getIntExtra(KIND, 1), intent.getStringExtra(FILE_ID)!!, currentFolderId, userId)
        }
        // The first load is always the root, which matches the breadcrumb's single root entry.
        viewModel.loadRootFiles(userId, screenType)
    }

    /** The folder on show again, with the current sort ("0" is the root, loaded by userId). */
    private fun reload() {
        if (currentFolderId != "0") {
            viewModel.loadChildFiles(currentFolderId, screenType)
        } else {
            viewModel.loadRootFiles(userId, screenType)
        }
    }

    private fun showMakeFolderDialog() {
        val ref = Ref.ObjectRef<CommonBindDialog<DialogMakeFileBinding>>()
        // MakeFileDialogBinder gets the holder and the folder id as it is now, when the dialog is
        // built.
        ref.element = DialogBuilder.bindDialog<DialogMakeFileBinding> {
            it.layoutId = R.layout.dialog_make_file
            it.setMargin(20f)
            // The dialog is not cancelable, so only its own buttons close it.
            it.isCancelable = false
            it.action = MakeFileDialogBinder(ref, it, this, currentFolderId)
        }
        ref.element!!.show(this)
    }

    /**
     * Back just finishes the screen.
     */
    override fun onBackPressed() {
        finish()
    }

    /** [start] and MoveCopyLauncher.start are this one launcher. */
    companion object MoveCopyLauncher {
        /**
         * These intent extra keys are written by start and read in initView.
         */
        private const val FILE_ID = "fileId"
        private const val OP = "op"
        private const val KIND = "kind"

        /** True after a move or copy: the screens listing files reload on it. */
        val operateSuccess = MutableLiveData<Boolean>()

        /** Opens the screen from the activity of the more sheet [dialog] (just dismissed, still attached). */
        fun start(fileId: String, op: Int, kind: Int, dialog: CommonBottomDialog<*>?) {
            // A null dialog throws here, and the sheet still has to be attached to an activity.
            val activity = dialog!!.requireActivity()
            activity.startActivity(
                Intent(activity, MoveCopyFileActivity::class.java)
                    .putExtra(FILE_ID, fileId).putExtra(OP, op).putExtra(KIND, kind)
            )
        }
    }
}
