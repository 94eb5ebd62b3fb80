/*
 * Open base view model that passes the application to AhzyViewModel and adds no members.
 */
package com.solveto.mobilewebdiskmaster.module.base

import android.app.Application
import com.welsalia.common.module.base.AhzyViewModel

open class MYBaseViewModel(app: Application) : AhzyViewModel(app)
