/*
 * Base dialog fragment that builds a dialog the user cannot dismiss, inflates its binding in
 * onCreateView and then calls initViews. It also acts as a main-thread coroutine scope that is
 * cancelled when the fragment detaches.
 */
package com.solveto.mobilewebdiskmaster.module.base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import com.welsalia.base.util.ViewBindingUtil
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

abstract class MYBaseDialogFragment<VB : ViewDataBinding> : DialogFragment(), CoroutineScope {

    companion object {
        const val DEFAULT_CODE = 0
    }

    @JvmField
    val scope = MainScope()

    /**
     * Set in onCreateView just before initViews runs, so subclasses can use it from initViews
     * onward but not earlier.
     */
    lateinit var mViewBinding: VB

    abstract fun initViews()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), theme)
        // Clearing the window and decor backgrounds leaves the backdrop to the inflated layout.
        dialog.window!!.setBackgroundDrawable(null)
        dialog.window!!.decorView.background = null
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        // Consuming every key event, back included, keeps the dialog open; with the two flags
        // above, it closes only from code.
        dialog.setOnKeyListener { _, _, _ ->
            true
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mViewBinding = ViewBindingUtil.inflateBinding(this, inflater, container)
        initViews()
        return mViewBinding.root
    }

    override fun onDetach() {
        super.onDetach()
        // Cancels the MainScope job, stopping coroutines launched from this fragment.
        cancel()
    }
}
