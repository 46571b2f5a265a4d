package com.synetra.audiomaster.presentation.utils

/**
 * Hands every progress value published through one of its sinks to onProgress.
 */
class ProgressCollector(private val onProgress: (Float) -> Unit) {

    fun createSink(id: Int) = Sink()

    inner class Sink {
        fun publish(progress: Float) = onProgress(progress)
    }
}
