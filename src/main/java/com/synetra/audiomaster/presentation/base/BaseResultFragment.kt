/*
 * Base for result screens: it creates the view binding from the subclass, drops it when the view
 * is destroyed, and once the view exists logs each error the view model reports and leaves the
 * screen by popping the back stack.
 */
package com.synetra.audiomaster.presentation.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding

import timber.log.Timber

abstract class BaseResultFragment<VM : BaseViewModel, T: ViewBinding> : Fragment() {
    /**
     * Set only between onCreateView and onDestroyView.
     */
    protected var binding: T? = null

    protected abstract fun setBinding(inflater: LayoutInflater, container: ViewGroup?): T
    protected abstract fun getViewModel(): VM

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = setBinding(layoutInflater, container)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeError()
    }

    private fun observeError() {
        getViewModel().errorLiveData.observe(viewLifecycleOwner, Observer { exception ->
            exception?.let {
                Timber.e(it)
                // Unlike the player base, pops without first checking for a previous back stack
                // entry.
                findNavController().popBackStack()
            }
        })
    }
}
