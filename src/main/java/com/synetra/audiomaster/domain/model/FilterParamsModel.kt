/*
 * Contract for holders of mutable EqSettings with three no-argument level operations.
 */
package com.synetra.audiomaster.domain.model

interface FilterParamsModel {
    var eqSettings : EqSettings

    fun eqSettingsLevelOne()
    fun eqSettingsLevelTwo()
    fun eqSettingsLevelThree()
}
