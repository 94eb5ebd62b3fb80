/*
 * Builds a sort-order menu. The constructor inflates the layout into this LinearLayout, wraps it
 * in a full-width focusable PopupWindow and binds six text entries to listeners carrying order
 * values 1 to 6. showDropDown shows the popup under an anchor, and a click dismisses it and
 * reports the entry's value to the OrderTypeListener. The click then stores that value unless it
 * is already current. setOrderType restores an order and recolors the entries.
 */
package com.solveto.mobilewebdiskmaster.widget

import android.app.ActionBar
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.solveto.mobilewebdiskmaster.R

class FilterPopupWindow(private val context: Context?) :
    LinearLayout(context, null) {
    lateinit var contentView: View
    /**
     * Current order: 0 (DEFAULT_ORDER_TYPE) marks no entry, and 1 to 6 match tv_one to tv_six.
     */
    private var orderType = 0
    var popupWindow: PopupWindow? = null
        private set
    private lateinit var tvOne: TextView
    private lateinit var tvTwo: TextView
    private lateinit var tvThree: TextView
    private lateinit var tvFour: TextView
    private lateinit var tvFive : TextView
    private lateinit var tvSix : TextView

    /**
     * Receives the value of every clicked entry, including a click on the entry that is already
     * current.
     */
    interface OrderTypeListener {
        /**
         * the order of the file changes
         */
        fun onOrderTypeChanged(orderType: Int?)
    }

    private var listener: OrderTypeListener? = null

    fun setListener(listener: OrderTypeListener?) {
        this.listener = listener
    }

    fun getOrderType(): Int {
        return orderType
    }

    /**
     * Stores the value, returns every entry to the reset color, then gives only the matching entry
     * the other color; 0 or any value outside 1 to 6 leaves all entries in the reset color. It
     * reads the views bound in init and needs a non-null context.
     */
    fun setOrderType(orderType: Int) {
        this.orderType = orderType
        resetTextColors()
        when (orderType) {
            DEFAULT_ORDER_TYPE ->return
            1 -> tvOne.setTextColor(context!!.resources.getColor(2131099684))
            2 -> tvTwo.setTextColor(context!!.resources.getColor(2131099684))
            3 -> tvThree.setTextColor(context!!.resources.getColor(2131099684))
            4 -> tvFour.setTextColor(context!!.resources.getColor(2131099684))
            5 -> tvFive.setTextColor(context!!.resources.getColor(2131099684))
            6 -> tvSix.setTextColor(context!!.resources.getColor(2131099684))
        }
    }

    /**
     * Applies one color resource to all six entries, so after setOrderType at most one entry
     * differs.
     */
    private fun resetTextColors() {
        tvOne .setTextColor(context!!.resources.getColor(2131100462))
        tvTwo.setTextColor(context!!.resources.getColor(2131100462))
        tvThree.setTextColor(context!!.resources.getColor(2131100462))
        tvFour.setTextColor(context!!.resources.getColor(2131100462))
        tvFive.setTextColor(context!!.resources.getColor(2131100462))
        tvSix.setTextColor(context!!.resources.getColor(2131100462))
    }

    /**
     * popupWindow is assigned in init and its setter is private, so it is non-null here for any
     * constructed instance.
     */
    fun showDropDown(anchor: TextView?) {
        if (popupWindow != null) {
            popupWindow!!.showAsDropDown(anchor)
        }
    }

    private inner class TvOneClickListener(newOrderType: Int) : OnClickListener {
        var newOrderType = 0

        init {
            this.newOrderType = newOrderType
        }

        /**
         * The popup is dismissed before the listener runs, and the listener hears every click. The
         * early return keeps a repeat click from touching orderType or colors. Example: with
         * orderType 2, tapping tv_two reports 2 and changes nothing; tapping tv_three reports 3,
         * sets orderType to 3 and resets all entries.
         */
        override fun onClick(view: View?) {
            popupWindow?.dismiss()

            //listener回调
            if (listener != null) {
                listener!!.onOrderTypeChanged(newOrderType)
            }

            //加判断，预防用户的多次点击
            if (newOrderType == orderType) {
                return
            }
            orderType = newOrderType
            resetTextColors()

        }
    }

    /**
     * This and the next four listener classes repeat TvOneClickListener's flow; only the order
     * value passed to them in init differs.
     */
    private inner class TvTwoClickListener(newOrderType: Int) : OnClickListener {
        var newOrderType = 0

        init {
            this.newOrderType = newOrderType
        }

        override fun onClick(view: View?) {
            popupWindow?.dismiss()
            //listener回调
            if (listener != null) {
                listener!!.onOrderTypeChanged(newOrderType)
            }

            //加判断，预防用户的多次点击
            if (newOrderType == orderType) {
                return
            }
            orderType = newOrderType
            resetTextColors()

        }
    }

    private inner class TvThreeClickListener(newOrderType: Int) : OnClickListener {
        var newOrderType = 0

        init {
            this.newOrderType = newOrderType
        }

        override fun onClick(view: View?) {
            popupWindow?.dismiss()
            //listener回调
            if (listener != null) {
                listener!!.onOrderTypeChanged(newOrderType)
            }
            //加判断，预防用户的多次点击
            if (newOrderType == orderType) {
                return
            }
            orderType = newOrderType
            resetTextColors()

        }
    }

    private inner class TvFourClickListener(newOrderType: Int) : OnClickListener {
        var newOrderType = 0

        init {
            this.newOrderType = newOrderType
        }

        override fun onClick(view: View?) {
            popupWindow?.dismiss()
            //listener回调
            if (listener != null) {
                listener!!.onOrderTypeChanged(newOrderType)
            }
            //加判断，预防用户的多次点击
            if (newOrderType == orderType) {
                return
            }
            orderType = newOrderType
            resetTextColors()
        }
    }

    private inner class TvFiveClickListener(newOrderType: Int) : OnClickListener {
        var newOrderType = 0

        init {
            this.newOrderType = newOrderType
        }

        override fun onClick(view: View?) {
            popupWindow?.dismiss()
            //listener回调
            if (listener != null) {
                listener!!.onOrderTypeChanged(newOrderType)
            }
            //加判断，预防用户的多次点击
            if (newOrderType == orderType) {
                return
            }
            orderType = newOrderType
            resetTextColors()
        }
    }

    private inner class TvSixClickListener(newOrderType: Int) : OnClickListener {
        var newOrderType = 0

        init {
            this.newOrderType = newOrderType
        }

        override fun onClick(view: View?) {
            popupWindow?.dismiss()
            listener?.onOrderTypeChanged(newOrderType)
            if (newOrderType == orderType) {
                return
            }
            orderType = newOrderType
            resetTextColors()
        }

    }


    /**
     * onDismiss has an empty body, so closing the popup leaves orderType and the colors as they
     * were.
     */
    private inner class DismissListener : PopupWindow.OnDismissListener {
        override fun onDismiss() {
        }

    }

    companion object {
        const val DEFAULT_ORDER_TYPE = 0
    }

    /**
     * Declared after all properties, so their initializers, such as popupWindow = null, run first
     * and cannot overwrite what this block assigns.
     */
    init {
        contentView = LayoutInflater.from(context).inflate(2131560396, this)
        popupWindow = PopupWindow(contentView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT)
        // A focusable popup with a background drawable is dismissed by a touch outside it or by
        // the back key, which calls DismissListener.
        popupWindow!!.isFocusable = true
        popupWindow!!.setBackgroundDrawable(ColorDrawable(getContext().resources.getColor(2131100472)))
        popupWindow!!.setOnDismissListener(DismissListener())
        tvOne = contentView.findViewById(R.id.tv_one)
        tvTwo = contentView.findViewById(R.id.tv_two)
        tvThree = contentView.findViewById(R.id.tv_three)
        tvFour = contentView.findViewById(R.id.tv_four)
        tvFive = contentView.findViewById(R.id.tv_five)
        tvSix = contentView.findViewById(R.id.tv_six)
        // Each entry gets its own listener instance fixed to its order value, from 1 for tv_one up
        // to 6 for tv_six.
        tvOne.setOnClickListener(TvOneClickListener(1))
        tvTwo.setOnClickListener(TvTwoClickListener(2))
        tvThree.setOnClickListener(TvThreeClickListener(3))
        tvFour.setOnClickListener(TvFourClickListener(4))
        tvFive.setOnClickListener(TvFiveClickListener(5))
        tvSix.setOnClickListener(TvSixClickListener(6))
    }
}
