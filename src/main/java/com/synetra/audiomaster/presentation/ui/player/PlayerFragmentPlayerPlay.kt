package com.synetra.audiomaster.presentation.ui.player

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs playerPlayBlock on the IO dispatcher, so callers may suspend from the main thread.
 */
suspend fun PlayerFragment.playerPlay() {
    withContext(Dispatchers.IO) {
        playerPlayBlock()
    }
}
