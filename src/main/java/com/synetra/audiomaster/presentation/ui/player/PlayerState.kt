/*
 * Models the player as playing, paused, or failed with its exception.
 */
package com.synetra.audiomaster.presentation.ui.player

sealed class PlayerState {
    object Playing: PlayerState()
    object Paused: PlayerState()
    class Error(val exception: Exception): PlayerState()
}
