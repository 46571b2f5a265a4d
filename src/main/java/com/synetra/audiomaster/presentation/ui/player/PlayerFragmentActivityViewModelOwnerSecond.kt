/*
 * Returns, on each call, a Koin view-model owner made from the fragment's host activity;
 * requireActivity throws if the fragment is not attached.
 */
package com.synetra.audiomaster.presentation.ui.player

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

internal class PlayerFragmentActivityViewModelOwnerSecond(private val fragment: Fragment) : Function0<ViewModelOwner> {
    override operator fun invoke(): ViewModelOwner = ViewModelOwner.from(fragment.requireActivity())
}
