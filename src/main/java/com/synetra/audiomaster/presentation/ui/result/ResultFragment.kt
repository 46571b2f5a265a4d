package com.synetra.audiomaster.presentation.ui.result

import android.view.LayoutInflater
import android.view.ViewGroup
import com.synetra.audiomaster.databinding.FragmentResultBinding
import com.synetra.audiomaster.presentation.base.BaseResultFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Tells the user that the exported file was saved to Music. The Done button of StartActivity
 * leaves it.
 */
class ResultFragment : BaseResultFragment<ResultViewModel, FragmentResultBinding>() {

    private val resultViewModel: ResultViewModel by viewModel()

    override fun setBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentResultBinding =
        FragmentResultBinding.inflate(inflater, container, false)

    override fun getViewModel(): ResultViewModel = resultViewModel
}
