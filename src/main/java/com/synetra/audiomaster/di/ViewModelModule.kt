/*
 * Declares the Koin bindings the app starts with: each view model gets a fresh instance per owner,
 * while BillingRepository is one shared instance built from the Application, which
 * BillingSharedViewModel receives through get().
 */
package com.synetra.audiomaster.di

import com.synetra.audiomaster.presentation.ui.BillingSharedViewModel
import com.synetra.audiomaster.presentation.ui.player.PlayerViewModel
import com.synetra.audiomaster.presentation.ui.result.ResultViewModel
import com.synetra.audiomaster.presentation.utils.billing.BillingRepository
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val viewModelModule = module {
    viewModel { PlayerViewModel() }
    viewModel { ResultViewModel() }
    viewModel { BillingSharedViewModel(get()) }

    single { BillingRepository(androidApplication()) }
}
