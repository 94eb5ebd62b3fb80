/*
 * Passes the Application to AhzyVipViewModel and adds no behavior of its own.
 */
package com.solveto.mobilewebdiskmaster.module.mine.vip

import android.app.Application
import com.welsalia.common.module.mine.vip.AhzyVipViewModel

class VipViewModel(app: Application
) : AhzyVipViewModel(app)
