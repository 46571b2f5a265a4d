/*
 * Resolves PlayerViewModel through Koin. Each invoke calls getViewModel with the stored qualifier,
 * owner factory and parameters, and the owner decides the scope that shares the instance.
 */
package com.synetra.audiomaster.presentation.ui.player

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class PlayerFragmentPlayerViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: Function0<ViewModelOwner>,
    private val parameters: ParametersDefinition?
) : Function0<PlayerViewModel> {
    override operator fun invoke(): PlayerViewModel {
        return fragment.getViewModel(qualifier = qualifier, owner = owner, clazz = PlayerViewModel::class, parameters = parameters)
    }
}
