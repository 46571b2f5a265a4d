/*
 * Adds nothing to BaseViewModel; ResultFragment gets it through Koin.
 */
package com.synetra.audiomaster.presentation.ui.result

import com.synetra.audiomaster.presentation.base.BaseViewModel

class ResultViewModel : BaseViewModel()
