package com.solveto.mobilewebdiskmaster.module.collect

import com.solveto.mobilewebdiskmaster.module.home_page.DismissOnClickListener

/** Closes the dialog a Ref holds: the dismiss kinds of [DismissOnClickListener]. */
typealias DismissDialogClickListener = DismissOnClickListener
