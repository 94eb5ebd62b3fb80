/*
 * Declares the Koin graph that App loads at startup: one shared MyApi and a factory for each
 * screen's view model. Most view models receive the Application plus that MyApi through get();
 * MYBaseViewModel and VipViewModel receive only the Application.
 */
package com.solveto.mobilewebdiskmaster

import com.solveto.mobilewebdiskmaster.data.net.ApiFactory
import com.solveto.mobilewebdiskmaster.module.base.MYBaseViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The API is made once and handed to every view model.
 */
val appModule = module {
    // single runs ApiFactory.create once, on first lookup, so every view model below shares one
    // Retrofit instance and one OkHttp client.
    single { ApiFactory.create() }
    viewModel { MYBaseViewModel(androidApplication()) }
    // get() resolves the MyApi single; a view model asking for a type with no definition in this
    // module fails when Koin builds it.
    viewModel { com.solveto.mobilewebdiskmaster.module.home_page.HomePageViewModel(androidApplication(), get()) }
    viewModel { com.solveto.mobilewebdiskmaster.module.filelist.DiskFileListViewModel(androidApplication(), get()) }
    viewModel { com.solveto.mobilewebdiskmaster.module.collect.CollectFileListViewModel(androidApplication(), get()) }
    viewModel { com.solveto.mobilewebdiskmaster.module.operate.MoveCopyFileViewModel(androidApplication(), get()) }
    viewModel { com.solveto.mobilewebdiskmaster.module.middle_page.MiddlePageViewModel(androidApplication(), get()) }
    viewModel { com.solveto.mobilewebdiskmaster.module.search.SearchFileViewModel(androidApplication(), get()) }
    viewModel { com.solveto.mobilewebdiskmaster.module.search.SearchResultViewModel(androidApplication(), get()) }
    viewModel { com.solveto.mobilewebdiskmaster.module.recycle.RecycleListViewModel(androidApplication(), get()) }
    viewModel { com.solveto.mobilewebdiskmaster.module.mine.vip.VipViewModel(androidApplication()) }
}
