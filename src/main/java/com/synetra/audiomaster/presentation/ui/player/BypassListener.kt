/*
 * Declares a callback contract with one bypass action taking no arguments and returning nothing.
 */
package com.synetra.audiomaster.presentation.ui.player

interface BypassListener {
    fun bypass()
}
