package com.synetra.audiomaster.presentation.ui.player

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the play loop on the IO dispatcher, so callers may suspend from the main thread.
 */
suspend fun PlayerFragment.playerPlay() {
    withContext(Dispatchers.IO) {
        PlayerFragmentPlayLoop(this@playerPlay).run(this)
    }
}
