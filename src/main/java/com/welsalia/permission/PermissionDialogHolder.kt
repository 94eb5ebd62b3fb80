package com.welsalia.permission

import com.rainy.dialog.CommonDialog

/** The permission explanation dialog on screen while the system asks, closed when the answer is in. */
object PermissionDialogHolder {
    var dialog: CommonDialog? = null
}
