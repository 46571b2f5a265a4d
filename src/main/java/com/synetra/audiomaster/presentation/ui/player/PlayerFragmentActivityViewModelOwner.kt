/*
 * Returns, on each call, a Koin view-model owner built from the fragment's host activity, so view
 * models are shared at activity scope.
 */
package com.synetra.audiomaster.presentation.ui.player

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

internal class PlayerFragmentActivityViewModelOwner(private val fragment: Fragment) : Function0<ViewModelOwner> {
    override operator fun invoke(): ViewModelOwner = ViewModelOwner.from(fragment.requireActivity())
}
