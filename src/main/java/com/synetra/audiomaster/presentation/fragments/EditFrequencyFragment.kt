/*
 * Lets the user type a new frequency for one band. newInstance packs the band, the current
 * frequency and a title into the arguments. onViewCreated shows the title and the frequency
 * rounded to a whole number, so 1234.6 shows as 1235. On OK the typed value goes to the shared
 * listener together with the band, and the fragment pops itself off the back stack whether or not
 * the input parsed.
 */
package com.synetra.audiomaster.presentation.fragments

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.synetra.audiomaster.R
import com.synetra.audiomaster.domain.extensions.click
import com.synetra.audiomaster.domain.model.EqSettings
import kotlin.math.roundToInt

/**
 * Edits one band's frequency. OK hands the band and the new frequency to listener and goes back.
 */
class EditFrequencyFragment : Fragment(R.layout.fragment_edit_frequency) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = requireArguments()
        val frequency = view.findViewById<EditText>(R.id.editFrequencyValue)
        view.findViewById<TextView>(R.id.editFrequencyTitle).text = arguments.getString(TITLE)
        frequency.setText(arguments.getFloat(FREQUENCY).roundToInt().toString())

        view.findViewById<View>(R.id.editFrequencyOk).click {
            // Input that is not a number changes nothing.
            frequency.text.toString().toFloatOrNull()?.let {
                listener?.invoke(arguments.getSerializable(BAND) as EqSettings.EqBand, it)
            }
            parentFragmentManager.popBackStack()
        }
    }

    companion object {
        private const val BAND = "band"
        private const val FREQUENCY = "frequency"
        private const val TITLE = "title"

        /**
         * Shared by every instance and not stored in the arguments; when it is null, OK only goes
         * back.
         */
        var listener: ((EqSettings.EqBand, Float) -> Unit)? = null

        fun newInstance(band: EqSettings.EqBand, frequency: Float, title: String) = EditFrequencyFragment().apply {
            arguments = bundleOf(BAND to band, FREQUENCY to frequency, TITLE to title)
        }
    }
}
