/*
 * Kotlin shortcuts for Android views: inflating a child layout, switching visibility, fetching a
 * system service by type, wrapping listener setters, and formatting milliseconds as mm:ss.
 */
package com.synetra.audiomaster.domain.extensions

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import com.synetra.audiomaster.domain.utils.SECOND

/**
 * By default the view is not attached, so the parent only supplies layout params and the caller
 * adds the view.
 */
fun ViewGroup.inflate(resource: Int, attachToRoot: Boolean = false): View =
    LayoutInflater.from(context).inflate(resource, this, attachToRoot)

fun View.show() {
    this.visibility = View.VISIBLE
}

fun View.hide() {
    this.visibility = View.GONE
}

fun View.visible(): Boolean = this.visibility == View.VISIBLE

fun View.invisible() {
    this.visibility = View.INVISIBLE
}

/**
 * The !! throws when ContextCompat returns null for a type with no matching service.
 */
inline fun <reified T : Any> Context.systemService() = ContextCompat.getSystemService(this, T::class.java)!!


fun View.click(listener: (View) -> Unit) {
    this.setOnClickListener(listener)
}

fun View.longClick(listener: (View) ->Boolean) {
    this.setOnLongClickListener(listener)
}

fun View.touch(listener: (View, MotionEvent) ->Boolean) {
    this.setOnTouchListener (listener)
}

/**
 * Milliseconds as minutes and seconds, e.g. 83000 gives "01:23".
 */
fun Long.toDuration(): String = "%02d:%02d".format(this / (60 * SECOND), this / SECOND % 60)
