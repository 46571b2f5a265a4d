/*
 * Inflates a layout with this ViewGroup as parent for layout params, without attaching it.
 */
package com.synetra.audiomaster.domain.extensions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

fun ViewGroup.inflate(layoutRes: Int): View {
    return LayoutInflater.from(context).inflate(layoutRes, this, false)
}
