package listener

import android.view.View
import com.rainy.dialog.CommonBindDialog
import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.databinding.DialogDeleteFileBinding
import com.solveto.mobilewebdiskmaster.module.middle_page.FileActionErrorLogger
import com.solveto.mobilewebdiskmaster.module.middle_page.MiddlePageFragment
import com.solveto.mobilewebdiskmaster.module.middle_page.removeFiles
import kotlin.jvm.internal.Ref

/**
 * The delete confirm of the Files tab: closes the dialog and moves the item into the recycle bin;
 * the folder on show is loaded again when that succeeds. [kind] 1 is the Files tab, its one caller.
 */
class DeleteClickListener(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val bindDialog: Ref.ObjectRef<CommonBindDialog<DialogDeleteFileBinding>>,
    private val bean: HomeFileListBean,
    private val fragment: MiddlePageFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        bindDialog.element?.dismiss()
        val model = fragment.getViewModel()
        val ids = listOf(bean.id!!)
        val coroutine = if (bean.isFolder == "1") {
            model.execute { model.api.doRemoveFolder(fragment.userId, ids, "", "", "", "1", "10") }
        } else {
            model.execute { model.removeFiles(fragment.userId, ids, "", "", "") }
        }
        coroutine.onSuccess { if (it != null && it.code == 200) model.operationSuccess.postValue(true) }
        coroutine.onError { FileActionErrorLogger()(it) }
    }
}
