/*
 * Clears the title field of a make-file dialog binding when clicked and reports the click to
 * Sensors Data auto-tracking.
 */
package com.solveto.mobilewebdiskmaster.module.home_page

import android.view.View
import com.solveto.mobilewebdiskmaster.databinding.DialogMakeFileBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * onClick takes the first branch only when kind is 0; any other value takes the else branch.
 */
class ClearTitleClickListener(val binding: DialogMakeFileBinding, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if(kind == 0) {
            binding.etTitle.setText("")
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        } else {
            binding.etTitle.setText("")
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }
}
