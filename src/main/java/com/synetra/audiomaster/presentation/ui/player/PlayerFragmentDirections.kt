/*
 * Gives the player screen a typed navigation action to the result destination; the private
 * constructor leaves only the companion factory usable.
 */
package com.synetra.audiomaster.presentation.ui.player

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.synetra.audiomaster.R

class PlayerFragmentDirections private constructor() {
  companion object {
    fun actionPlayerFragmentToResult(): NavDirections =
        ActionOnlyNavDirections(R.id.action_player_fragment_to_result)
  }
}
