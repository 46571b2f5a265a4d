package com.synetra.audiomaster.data

import com.synetra.audiomaster.R
import com.synetra.audiomaster.domain.model.Filter
import com.synetra.audiomaster.domain.model.FilterParams

/**
 * Fixed catalogue of genre presets, defined in code rather than loaded at runtime.
 */
object DataSource {
    fun getFilterList(): List<Filter> {
        // Each call builds a new read-only list, so callers can't change the shared catalogue.
        // Every entry pairs a name with an R.drawable thumbnail and a FilterParams preset, so
        // adding a genre needs all three.
        return listOf(
            Filter(name = "ASMR", imageId = R.drawable.asmr_thumbnail, equalizer = FilterParams.ASMREqualizer),
            Filter(name = "ASMR", imageId = R.drawable.asmr_thumbnail, equalizer = FilterParams.ASMREqualizer),
            Filter(name = "Blues", imageId = R.drawable.blues_thumbnail, equalizer = FilterParams.BluesEqualizer),
            Filter(name = "Classical", imageId = R.drawable.classical_thumbnail, equalizer = FilterParams.ClassicalEqualizer),
            Filter(name = "Country", imageId = R.drawable.country_thumbnail, equalizer = FilterParams.CountryEqualizer),
            Filter(name = "Electronic", imageId = R.drawable.electronic_thumbnail, equalizer = FilterParams.ElectronicEqualizer),
            Filter(name = "Folk", imageId = R.drawable.folk_thumbnail, equalizer = FilterParams.FolkEqualizer),
            Filter(name = "Hip-Hop", imageId = R.drawable.hiphop_thumbnail, equalizer = FilterParams.HipHopEqualizer),
            Filter(name = "Jazz", imageId = R.drawable.jazz_thumbnail, equalizer = FilterParams.JazzEqualizer),
            Filter(name = "Latin", imageId = R.drawable.latin_thumbnail, equalizer = FilterParams.LatinEqualizer),
            Filter(name = "Narrative", imageId = R.drawable.narrative_thumbnail, equalizer = FilterParams.NarrativeEqualizer),
            Filter(name = "NewAge", imageId = R.drawable.newage_thumbnail, equalizer = FilterParams.NewAgeEqualizer),
            Filter(name = "Podcasts", imageId = R.drawable.podcasts_thumbnail, equalizer = FilterParams.PodcastsEqualizer),
            Filter(name = "Pop", imageId = R.drawable.pop_thumbnail, equalizer = FilterParams.PopEqualizer),
            Filter(name = "RBSoul", imageId = R.drawable.rbsoul_thumbnail, equalizer = FilterParams.RBSoulEqualizer),
            Filter(name = "Rock", imageId = R.drawable.rock_thumbnail, equalizer = FilterParams.RockEqualizer),
            Filter(name = "Vlogs", imageId = R.drawable.vlogs_thumbnail, equalizer = FilterParams.VlogsEqualizer)
        )
    }
}
