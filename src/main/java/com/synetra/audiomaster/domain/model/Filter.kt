/*
 * Pairs a display title and an Int thumbnail with its FilterParams.
 */
package com.synetra.audiomaster.domain.model

data class Filter(
    val title : String ,
    val thumbnail: Int ,
    val filterParams: FilterParams
)
