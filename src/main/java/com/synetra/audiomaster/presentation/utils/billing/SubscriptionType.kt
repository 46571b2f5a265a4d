/*
 * Names the two subscription kinds, each tying an integer id (Exports 0, Equalizer 1) to a title
 * string resource.
 */
package com.synetra.audiomaster.presentation.utils.billing

import androidx.annotation.IdRes
import androidx.annotation.StringRes
import com.synetra.audiomaster.R

sealed class SubscriptionType(@IdRes val id : Int, @StringRes val title : Int) {
    object Exports : SubscriptionType(0, R.string.exports)
    object Equalizer : SubscriptionType(1, R.string.equalizer)
}
