package com.solveto.mobilewebdiskmaster.module.collect

import android.view.View
import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.module.middle_page.FileActionClickListener
import com.solveto.mobilewebdiskmaster.module.middle_page.MiddlePageFragment
import com.solveto.mobilewebdiskmaster.module.operate.MoveCopyFileActivity
import com.rainy.dialog.buttom.CommonBottomDialog
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref

/**
 * A more sheet's move (variant 1, the file lists by type) or copy (variant 3, the Files tab) of
 * [HomeFileListBean]; on the Files tab's add sheet, its video row, the same step as its image row.
 */
class CopyClickListener private constructor(action: View.OnClickListener) : View.OnClickListener by action {

    /** [host] is the screen of [dialog], the sheet that is closed before the move/copy screen opens. */
    constructor(host: Any, fileBean: HomeFileListBean, dialog: CommonBottomDialog<*>, variant: Int) : this(View.OnClickListener {
        dialog.dismiss()
        // As on every sheet, a name like "a.txt" is a file (1), any other a folder (2); only files move.
        val kind = if (Pattern.matches("[^\\s]+\\.[^\\s]+", fileBean.name)) 1 else 2
        if (variant != 1) {
            MoveCopyFileActivity.start(fileBean.id!!, 2, kind, dialog)
        } else if (kind == 1) {
            MoveCopyFileActivity.start(fileBean.id!!, 1, 1, dialog)
        }
    })

    constructor(fragment: MiddlePageFragment, dialog: CommonBottomDialog<*>, bindDialog: Ref.ObjectRef<*>) :
        this(FileActionClickListener(fragment, dialog, bindDialog))
}
