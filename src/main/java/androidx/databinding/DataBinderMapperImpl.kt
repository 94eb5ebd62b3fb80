package androidx.databinding

import android.view.View
import com.solveto.mobilewebdiskmaster.R
import com.solveto.mobilewebdiskmaster.databinding.DialogAddFileFolderBinding
import com.solveto.mobilewebdiskmaster.databinding.DialogDeleteFileBinding
import com.solveto.mobilewebdiskmaster.databinding.DialogDeleteSearchHistoryBinding
import com.solveto.mobilewebdiskmaster.databinding.DialogFileMoreBinding
import com.solveto.mobilewebdiskmaster.databinding.DialogMakeFileBinding
import com.solveto.mobilewebdiskmaster.databinding.DialogRenameFileBinding
import com.solveto.mobilewebdiskmaster.databinding.DialogUploadFileProgerssBinding

/**
 * The layout-id-to-binding map that DataBindingUtil reads (the data-binding build plugin would
 * generate it). DataBindingUtil.inflate(inflater, layoutId, parent, false) lands in getDataBinder;
 * a layout not listed here gives null.
 */
class DataBinderMapperImpl : DataBinderMapper() {
    override fun getDataBinder(bindingComponent: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? =
        when (layoutId) {
            R.layout.dialog_file_more -> DialogFileMoreBinding.bind(view)
            R.layout.dialog_add_file_folder -> DialogAddFileFolderBinding.bind(view)
            R.layout.dialog_delete_file -> DialogDeleteFileBinding.bind(view)
            R.layout.dialog_delete_search_history -> DialogDeleteSearchHistoryBinding.bind(view)
            R.layout.dialog_make_file -> DialogMakeFileBinding.bind(view)
            R.layout.dialog_rename_file -> DialogRenameFileBinding.bind(view)
            R.layout.dialog_upload_file_progerss -> DialogUploadFileProgerssBinding.bind(view)
            else -> null
        }

    /** Merged layouts (several roots) are not used. */
    override fun getDataBinder(bindingComponent: DataBindingComponent?, views: Array<View>, layoutId: Int): ViewDataBinding? = null

    /** No layout carries a binding tag, so no tag maps to a layout. */
    override fun getLayoutId(tag: String?) = 0

    /** There is no BR class. */
    override fun convertBrIdToString(localId: Int): String? = null
}
