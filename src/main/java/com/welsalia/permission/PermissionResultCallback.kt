package com.welsalia.permission

import com.rainy.dialog.buttom.CommonBottomDialog
import permission.PermissionCallback

/**
 * Closes the explanation dialog shown over [owner] and runs [onGranted] when every permission was
 * granted, else [onDenied] ([onNeverAsk] instead, when given and the system will not ask again).
 */
class PermissionResultCallback(
    private val onDenied: () -> Unit,
    private val owner: CommonBottomDialog<*>,
    private val onGranted: () -> Unit,
    private val onNeverAsk: (() -> Unit)?
) : PermissionCallback {

    override fun onPermissionResult(permissions: ArrayList<String>, allGranted: Boolean) {
        if (allGranted) {
            closeExplanation()
            onGranted()
        }
    }

    override fun onPermissionDenied(permissions: ArrayList<String>, never: Boolean) {
        closeExplanation()
        if (never && onNeverAsk != null) onNeverAsk.invoke() else onDenied()
    }

    private fun closeExplanation() {
        // Shown in the owner's child fragments: gone with the owner once the owner is closed.
        if (owner.isAdded) {
            PermissionDialogHolder.dialog?.dismiss()
        }
        PermissionDialogHolder.dialog = null
    }
}
