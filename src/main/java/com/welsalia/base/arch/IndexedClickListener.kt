package com.welsalia.base.arch

import android.view.View
import com.solveto.mobilewebdiskmaster.module.home_page.DismissOnClickListener
import kotlin.jvm.internal.Ref

/** Dismisses the dialog [dialogRef] holds: [DismissOnClickListener]'s dismiss kind. */
class IndexedClickListener(dialogRef: Ref.ObjectRef<*>, kind: Int) :
    View.OnClickListener by DismissOnClickListener(dialogRef, 0)
