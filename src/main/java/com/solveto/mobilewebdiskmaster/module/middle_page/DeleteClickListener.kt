/*
 * Delete action of an item's more sheet: it closes the fragment's open sheet, then builds the
 * delete confirm dialog from DeleteFileDialogConfigurer and shows it on the fragment.
 */
package com.solveto.mobilewebdiskmaster.module.middle_page

import android.view.View
import com.rainy.dialog.CommonBindDialog
import com.rainy.dialog.DialogBuilder
import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.databinding.DialogDeleteFileBinding
import kotlin.jvm.internal.Ref

/** The "more" sheet's delete: closes the sheet and asks through the delete confirm dialog. */
class DeleteClickListener(
    private val bean: HomeFileListBean,
    private val fragment: MiddlePageFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.moreDialog?.dismiss()
        // The configurer gets this holder before the dialog exists; its element is set only once
        // bindDialog returns.
        val ref = Ref.ObjectRef<CommonBindDialog<DialogDeleteFileBinding>>()
        ref.element = DialogBuilder.bindDialog(DeleteFileDialogConfigurer(bean, fragment, ref))
        ref.element.show(fragment)
    }
}
