/*
 * Ties a loading dialog to a view model's loading state. One dialog variable is shared by the
 * LiveData observer and a lifecycle observer.
 */
package com.welsalia.common.module.base

import android.content.Context
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.welsalia.base.arch.BaseViewModel

/** Shows a plain loading dialog while [viewModel]'s loading state is on, for as long as [owner] lives. */
internal fun showLoadingWhileOn(owner: LifecycleOwner, context: Context, viewModel: BaseViewModel) {
    var dialog: AlertDialog? = null
    viewModel.loadingLiveData.observe(owner) { on ->
        if (on) {
            // A second true while the dialog is up keeps the same dialog instead of stacking
            // another one.
            if (dialog?.isShowing != true) {
                dialog = AlertDialog.Builder(context)
                    .setView(ProgressBar(context))
                    .setCancelable(false)
                    .show()
            }
        } else {
            // The dismissed dialog stays in the variable, but it is no longer showing, so the next
            // true builds a fresh one.
            dialog?.dismiss()
        }
    }
    owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) {
            // Dismisses on destroy so the dialog's window does not outlive the owner.
            dialog?.dismiss()
        }
    })
}
