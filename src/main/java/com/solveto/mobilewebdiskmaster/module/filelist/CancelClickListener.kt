package com.solveto.mobilewebdiskmaster.module.filelist

/** Cancel button of the delete dialog: dismisses the dialog its Ref holds. */
typealias CancelClickListener = click.CancelClickListener
