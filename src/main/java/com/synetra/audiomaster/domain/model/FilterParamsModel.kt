package com.synetra.audiomaster.domain.model

interface FilterParamsModel {
    /**
     * Nullable, so an implementer may hold no equalizer settings.
     */
    var eqSettings : EqSettings?

    fun eqSettingsLevelOne()
    fun eqSettingsLevelTwo()
    fun eqSettingsLevelThree()
}
