package click

/** Cancel button: dismisses the dialog its Ref holds, as the tree's DismissOnClickListener does. */
typealias CancelClickListener = com.solveto.mobilewebdiskmaster.module.home_page.DismissOnClickListener
