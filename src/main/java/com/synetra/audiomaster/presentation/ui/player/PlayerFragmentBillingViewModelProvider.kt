/*
 * Resolves the shared billing view model through Koin. Each invoke passes the stored qualifier,
 * owner factory and parameters to getViewModel, so the owner that is supplied decides which scope
 * shares the instance.
 */
package com.synetra.audiomaster.presentation.ui.player

import androidx.fragment.app.Fragment
import com.synetra.audiomaster.presentation.ui.BillingSharedViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class PlayerFragmentBillingViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: Function0<ViewModelOwner>,
    private val parameters: ParametersDefinition?
) : Function0<BillingSharedViewModel> {
    override operator fun invoke(): BillingSharedViewModel {
        return fragment.getViewModel(qualifier = qualifier, owner = owner, clazz = BillingSharedViewModel::class, parameters = parameters)
    }
}
