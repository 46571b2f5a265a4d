/*
 * Supplies the fixed catalogue of equalizer presets offered to the user, where each Filter ties a
 * display title and a thumbnail drawable to the FilterParams preset that shapes the audio.
 */
package com.synetra.audiomaster.data

import com.synetra.audiomaster.R
import com.synetra.audiomaster.domain.model.Filter
import com.synetra.audiomaster.domain.model.FilterParams

/**
 * Holds no fields, so getFilterList needs no setup and returns the same contents whenever and from
 * wherever it is called.
 */
object DataSource {
    /**
     * Builds a new list on each call rather than caching one, in the order written here, so code
     * that picks a filter by position sees a shift whenever an entry is inserted, removed or
     * moved.
     */
    fun getFilterList(): List<Filter> {
        // Thumbnails are resource ids checked at build time, so a missing drawable stops
        // compilation, while titles are plain strings kept out of the string resources and so are
        // not translated.
        return listOf(
            Filter(title = "ASMR", thumbnail = R.drawable.asmr_thumbnail, filterParams = FilterParams.ASMREqualizer),
            Filter(title = "ASMR", thumbnail = R.drawable.asmr_thumbnail, filterParams = FilterParams.ASMREqualizer),
            Filter(title = "Blues", thumbnail = R.drawable.blues_thumbnail, filterParams = FilterParams.BluesEqualizer),
            Filter(title = "Classical", thumbnail = R.drawable.classical_thumbnail, filterParams = FilterParams.ClassicalEqualizer),
            Filter(title = "Country", thumbnail = R.drawable.country_thumbnail, filterParams = FilterParams.CountryEqualizer),
            Filter(title = "Electronic", thumbnail = R.drawable.electronic_thumbnail, filterParams = FilterParams.ElectronicEqualizer),
            Filter(title = "Folk", thumbnail = R.drawable.folk_thumbnail, filterParams = FilterParams.FolkEqualizer),
            Filter(title = "Hip-Hop", thumbnail = R.drawable.hiphop_thumbnail, filterParams = FilterParams.HipHopEqualizer),
            Filter(title = "Jazz", thumbnail = R.drawable.jazz_thumbnail, filterParams = FilterParams.JazzEqualizer),
            Filter(title = "Latin", thumbnail = R.drawable.latin_thumbnail, filterParams = FilterParams.LatinEqualizer),
            Filter(title = "Narrative", thumbnail = R.drawable.narrative_thumbnail, filterParams = FilterParams.NarrativeEqualizer),
            Filter(title = "NewAge", thumbnail = R.drawable.newage_thumbnail, filterParams = FilterParams.NewAgeEqualizer),
            Filter(title = "Podcasts", thumbnail = R.drawable.podcasts_thumbnail, filterParams = FilterParams.PodcastsEqualizer),
            Filter(title = "Pop", thumbnail = R.drawable.pop_thumbnail, filterParams = FilterParams.PopEqualizer),
            Filter(title = "RBSoul", thumbnail = R.drawable.rbsoul_thumbnail, filterParams = FilterParams.RBSoulEqualizer),
            Filter(title = "Rock", thumbnail = R.drawable.rock_thumbnail, filterParams = FilterParams.RockEqualizer),
            Filter(title = "Vlogs", thumbnail = R.drawable.vlogs_thumbnail, filterParams = FilterParams.VlogsEqualizer)
        )
    }
}
