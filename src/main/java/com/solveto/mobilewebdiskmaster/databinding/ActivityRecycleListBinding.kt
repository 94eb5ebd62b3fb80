/*
 * Wraps the recycle-list screen's layout. Each view is looked up by id once, when the binding is
 * built. Assigning page runs executeBindings, which points the back, cancel, delete, restore and
 * clear controls, and both select-all controls, at that page's handlers. The other ViewDataBinding
 * hooks accept no variable ids and observe nothing, and invalidateAll just reruns the wiring.
 * inflate builds the view tree from the layout, and bind wraps a tree that already exists.
 */
package com.solveto.mobilewebdiskmaster.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.ViewDataBinding
import com.solveto.mobilewebdiskmaster.R
import com.solveto.mobilewebdiskmaster.module.recycle.RecycleListActivity

/**
 * Binding of layout/activity_recycle_list.xml. Its variable [page] takes the layout's clicks
 * (what the layout's data-binding expressions would do).
 */
class ActivityRecycleListBinding(root: View) : ViewDataBinding(null as Any?, root, 0) {
    val recyclerView: RecyclerView = root.findViewById(R.id.recycler_view)
    val llNoneData: View = root.findViewById(R.id.ll_none_data)
    val imgCancel: ImageView = root.findViewById(R.id.img_cancel)
    val imgBack: ImageView = root.findViewById(R.id.img_back)
    val tvTitle: TextView = root.findViewById(R.id.tv_title)
    val llBottom: View = root.findViewById(R.id.ll_bottom)
    val tvCheck: TextView = root.findViewById(R.id.tv_check)
    val imgCheck: ImageView = root.findViewById(R.id.img_check)
    /**
     * Kept private because the click wiring in executeBindings is their only use.
     */
    private val tvClear: View = root.findViewById(R.id.tv_clear)
    private val tvDelete: View = root.findViewById(R.id.tv_delete)
    private val tvRestore: View = root.findViewById(R.id.tv_restore)

    var page: RecycleListActivity? = null
        set(value) {
            // The field is stored before executeBindings runs, because that method reads page and
            // stops when it is null.
            field = value
            executeBindings()
        }

    override fun executeBindings() {
        // A null page returns at once, so listeners set for an earlier page stay attached.
        val page = page ?: return
        imgBack.setOnClickListener(page::onBack)
        imgCancel.setOnClickListener(page::onCancel)
        tvDelete.setOnClickListener(page::onDelete)
        tvRestore.setOnClickListener(page::onRestore)
        tvClear.setOnClickListener(page::onClear)
        // The check text and the check icon share one handler, so tapping either toggles
        // select-all.
        tvCheck.setOnClickListener(page::onCheckAllOrUncheck)
        imgCheck.setOnClickListener(page::onCheckAllOrUncheck)
    }

    /**
     * No variable id is accepted, so the page can only be set through the property.
     */
    override fun setVariable(variableId: Int, value: Any?) = false

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int) = false

    /**
     * Rewires every listener from the current page, or does nothing while page is null.
     */
    override fun invalidateAll() = executeBindings()

    override fun hasPendingBindings() = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ActivityRecycleListBinding(inflater.inflate(R.layout.activity_recycle_list, parent, attachToParent))

        @JvmStatic
        fun bind(view: View) = ActivityRecycleListBinding(view)
    }
}
