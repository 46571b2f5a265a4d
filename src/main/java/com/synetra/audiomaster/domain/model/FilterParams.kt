/*
 * Holds a set of named equalizer presets. Each preset is a singleton that owns one mutable
 * EqSettings and can write three strengths of the same curve into it. A caller picks a preset
 * object, calls eqSettingsLevelOne, eqSettingsLevelTwo or eqSettingsLevelThree, then reads
 * eqSettings. Nothing is computed: every value is a literal, written field by field. Each level
 * call sets all six band on flags, then the level, frequency and Q of the bands it turns on, and
 * leaves the fields of switched-off bands as they were. Because the objects are singletons, their
 * EqSettings is shared by every holder of the object, so a level call changes what all of them
 * see.
 */
package com.synetra.audiomaster.domain.model

/**
 * A sealed class, so the compiler can check a when over FilterParams for exhaustiveness. Each
 * object overrides eqSettings and the three level methods from FilterParamsModel. This class body
 * adds no state of its own.
 */
sealed class FilterParams  : FilterParamsModel {

    /**
     * Pop preset. Bands 1, 3, 4 and 6 are on, with a cut at band 3 (500) and boosts at bands 4
     * (1500) and 6 (7000). Band 1 is held at level 0.
     */
    object PopEqualizer:FilterParams(){
        /**
         * Holds whatever EqSettings() constructs until a level method runs. Being a var, it can be
         * replaced, and later level calls then write into the new instance rather than the old
         * one.
         */
        override var eqSettings: EqSettings = EqSettings()

        /**
         * Lightest Pop setting: band 3 at -5, and bands 4 and 6 at +2. Frequencies and Q values
         * match in all three levels; only the levels differ.
         */
        override fun eqSettingsLevelOne(){
            // All six flags are written on every call, so the on/off pattern after a level call
            // does not depend on what was set before.
            eqSettings.band1On = true
            eqSettings.band2On = false
            eqSettings.band3On = true
            eqSettings.band4On = true
            eqSettings.band5On = false
            eqSettings.band6On = true
            // Band 1's level is pinned to 0 in all three Pop levels, so stepping between levels
            // never changes it.
            eqSettings.band1Level = 0f
            eqSettings.band1Freq = 50.0f
            eqSettings.band1Q = 1.17f

            // Bands 2 and 5 were switched off above and none of their fields are written, so they
            // keep whatever values they already held.
            eqSettings.band3Level = -5f
            eqSettings.band3Freq = 500.0f
            eqSettings.band3Q = 1.8f

            eqSettings.band4Level = 2f
            eqSettings.band4Freq = 1500.0f
            eqSettings.band4Q = 0.8f

            eqSettings.band6Level = 2f
            eqSettings.band6Freq = 7000.0f
            eqSettings.band6Q = 0.9f
        }

        /**
         * Each nonzero level moves 2 further from zero than in level one: band 3 goes from -5 to
         * -7, and bands 4 and 6 go from +2 to +4.
         */
        override fun eqSettingsLevelTwo(){
            eqSettings.band1On = true
            eqSettings.band2On = false
            eqSettings.band3On = true
            eqSettings.band4On = true
            eqSettings.band5On = false
            eqSettings.band6On = true
            eqSettings.band1Level = 0f
            eqSettings.band1Freq = 50.0f
            eqSettings.band1Q = 1.17f

            eqSettings.band3Level = -7f
            eqSettings.band3Freq = 500.0f
            eqSettings.band3Q = 1.8f

            eqSettings.band4Level = 4f
            eqSettings.band4Freq = 1500.0f
            eqSettings.band4Q = 0.8f

            eqSettings.band6Level = 4f
            eqSettings.band6Freq = 7000.0f
            eqSettings.band6Q = 0.9f
        }

        /**
         * Strongest Pop setting: band 3 at -9 and bands 4 and 6 at +6. The gap between the cut and
         * the boosts is 6 - (-9) = 15, against 2 - (-5) = 7 at level one.
         */
        override fun eqSettingsLevelThree(){
            eqSettings.band1On = true
            eqSettings.band2On = false
            eqSettings.band3On = true
            eqSettings.band4On = true
            eqSettings.band5On = false
            eqSettings.band6On = true
            eqSettings.band1Level = 0f
            eqSettings.band1Freq = 50.0f
            eqSettings.band1Q = 1.17f

            eqSettings.band3Level = -9f
            eqSettings.band3Freq = 500.0f
            eqSettings.band3Q = 1.8f

            eqSettings.band4Level = 6f
            eqSettings.band4Freq = 1500.0f
            eqSettings.band4Q = 0.8f

            eqSettings.band6Level = 6f
            eqSettings.band6Freq = 7000.0f
            eqSettings.band6Q = 0.9f
        }

    }

    /**
     * ASMR preset. Bands 1, 3 and 4 are on and band 6 is off, with equal boosts at band 3 (175)
     * and band 4 (1000).
     */
    object ASMREqualizer:FilterParams(){
        /**
         * This is its own instance, separate from every other preset's, so writes through one
         * preset never show up in another.
         */
        override var eqSettings: EqSettings = EqSettings()

        /**
         * Bands 3 and 4 both at +2.
         */
        override fun eqSettingsLevelOne(){
            eqSettings.band1On = true
            eqSettings.band2On = false
            eqSettings.band3On = true
            eqSettings.band4On = true
            eqSettings.band5On = false
            eqSettings.band6On = false
            // band1Level is not written in any ASMR level, so band 1 keeps the level it already
            // had, either from EqSettings() or from whatever last wrote this instance.
            eqSettings.band1Freq = 90.0f
            eqSettings.band1Q = 0.9f

            eqSettings.band3Level = 2f
            eqSettings.band3Freq = 175.0f
            eqSettings.band3Q = 0.8f

            eqSettings.band4Level = 2f
            eqSettings.band4Freq = 1000.0f
            eqSettings.band4Q = 0.8f
        }

        /**
         * Both boosts rise to +4. Band 1's frequency of 90 and Q of 0.9 are unchanged.
         */
        override fun eqSettingsLevelTwo(){
            eqSettings.band1On = true
            eqSettings.band2On = false
            eqSettings.band3On = true
            eqSettings.band4On = true
            eqSettings.band5On = false
            eqSettings.band6On = false
            eqSettings.band1Freq = 90.0f
            eqSettings.band1Q = 0.9f

            eqSettings.band3Level = 4f
            eqSettings.band3Freq = 175.0f
            eqSettings.band3Q = 0.8f

            eqSettings.band4Level = 4f
            eqSettings.band4Freq = 1000.0f
            eqSettings.band4Q = 0.8f
        }

        /**
         * Both boosts at +6, three times their level-one value.
         */
        override fun eqSettingsLevelThree(){
            eqSettings.band1On = true
            eqSettings.band2On = false
            eqSettings.band3On = true
            eqSettings.band4On = true
            eqSettings.band5On = false
            eqSettings.band6On = false
            eqSettings.band1Freq = 90.0f
            eqSettings.band1Q = 0.9f

            eqSettings.band3Level = 6f
            eqSettings.band3Freq = 175.0f
            eqSettings.band3Q = 0.8f

            eqSettings.band4Level = 6f
            eqSettings.band4Freq = 1000.0f
            eqSettings.band4Q = 0.8f
        }

    }

    /**
     * Jazz preset. Only bands 1 and 3 are on, with a single boost at band 3 (200, Q 0.8).
     */
    object JazzEqualizer:FilterParams(){
        override var eqSettings: EqSettings = EqSettings()

        /**
         * Band 3 at +4. Band 1 is written at level 0 with frequency 40 and Q 1.3, and no other
         * preset gives band 1 that Q.
         */
        override fun eqSettingsLevelOne(){
            eqSettings.band1On = true
            eqSettings.band2On = false
            eqSettings.band3On = true
            eqSettings.band4On = false
            eqSettings.band5On = false
            eqSettings.band6On = false
            eqSettings.band1Level = 0f
            eqSettings.band1Freq = 40.0f
            eqSettings.band1Q = 1.3f

            eqSettings.band3Level = 4f
            eqSettings.band3Freq = 200.0f
            eqSettings.band3Q = 0.8f
        }

        /**
         * Band 3 at +6. Every other written value matches level one.
         */
        override fun eqSettingsLevelTwo(){
            eqSettings.band1On = true
            eqSettings.band2On = false
            eqSettings.band3On = true
            eqSettings.band4On = false
            eqSettings.band5On = false
            eqSettings.band6On = false
            eqSettings.band1Level = 0f
            eqSettings.band1Freq = 40.0f
            eqSettings.band1Q = 1.3f

            eqSettings.band3Level = 6f
            eqSettings.band3Freq = 200.0f
            eqSettings.band3Q = 0.8f
        }

        /**
         * Band 3 at +8, double its level-one value.
         */
        override fun eqSettingsLevelThree(){
            eqSettings.band1On = true
            eqSettings.band2On = false
            eqSettings.band3On = true
            eqSettings.band4On = false
            eqSettings.band5On = false
            eqSettings.band6On = false
            eqSettings.band1Level = 0f
            eqSettings.band1Freq = 40.0f
            eqSettings.band1Q = 1.3f

            eqSettings.band3Level = 8f
            eqSettings.band3Freq = 200.0f
            eqSettings.band3Q = 0.8f
        }

    }

    /**
     * Hip hop preset. Band 1 is off and bands 2, 3 and 4 are on, all boosting, at 80, 250 and
     * 1000.
     */
    object HipHopEqualizer:FilterParams(){
        override var eqSettings: EqSettings = EqSettings()

        /**
         * Levels 5, 4 and 1 for bands 2, 3 and 4. No band 1 field is written here, so band1On =
         * false is the only change made to band 1.
         */
        override fun eqSettingsLevelOne(){
            eqSettings.band1On = false
            eqSettings.band2On = true
            eqSettings.band3On = true
            eqSettings.band4On = true
            eqSettings.band5On = false
            eqSettings.band6On = false
            eqSettings.band2Level = 5f
            eqSettings.band2Freq = 80.0f
            eqSettings.band2Q = 1.61f

            eqSettings.band3Level = 4f
            eqSettings.band3Freq = 250.0f
            // At 2.54, this is the largest Q any preset writes.
            eqSettings.band3Q = 2.54f

            eqSettings.band4Level = 1f
            eqSettings.band4Freq = 1000.0f
            eqSettings.band4Q = 0.8f

        }

        /**
         * Every boost rises by 2, giving 7, 6 and 3.
         */
        override fun eqSettingsLevelTwo(){
            eqSettings.band1On = false
            eqSettings.band2On = true
            eqSettings.band3On = true
            eqSettings.band4On = true
            eqSettings.band5On = false
            eqSettings.band6On = false
            eqSettings.band2Level = 7f
            eqSettings.band2Freq = 80.0f
            eqSettings.band2Q = 1.61f

            eqSettings.band3Level = 6f
            eqSettings.band3Freq = 250.0f
            eqSettings.band3Q = 2.54f

            eqSettings.band4Level = 3f
            eqSettings.band4Freq = 1000.0f
            eqSettings.band4Q = 0.8f

        }

        /**
         * Levels 9, 8 and 5. Band 2's 9 is the highest level any preset writes.
         */
        override fun eqSettingsLevelThree(){
            eqSettings.band1On = false
            eqSettings.band2On = true
            eqSettings.band3On = true
            eqSettings.band4On = true
            eqSettings.band5On = false
            eqSettings.band6On = false
            eqSettings.band2Level = 9f
            eqSettings.band2Freq = 80.0f
            eqSettings.band2Q = 1.61f

            eqSettings.band3Level = 8f
            eqSettings.band3Freq = 250.0f
            eqSettings.band3Q = 2.54f

            eqSettings.band4Level = 5f
            eqSettings.band4Freq = 1000.0f
            eqSettings.band4Q = 0.8f

        }

    }

    /**
     * Blues preset. Bands 1, 3 and 4 are on, with equal small boosts at band 3 (200, Q 1.23) and
     * band 4 (3000, Q 0.8).
     */
    object BluesEqualizer:FilterParams(){
        override var eqSettings: EqSettings = EqSettings()

        /**
         * Bands 3 and 4 at +1. As in the ASMR preset, band1Level is not written.
         */
        override fun eqSettingsLevelOne(){
            eqSettings.band1On = true
            eqSettings.band2On = false
            eqSettings.band3On = true
            eqSettings.band4On = true
            eqSettings.band5On = false
            eqSettings.band6On = false
            eqSettings.band1Freq = 40.0f
            eqSettings.band1Q = 1.17f

            eqSettings.band3Level = 1f
            eqSettings.band3Freq = 200.0f
            eqSettings.band3Q = 1.23f

            eqSettings.band4Level = 1f
            // At 3000, this is the highest band 4 frequency among the presets.
            eqSettings.band4Freq = 3000.0f
            eqSettings.band4Q = 0.8f
        }

        /**
         * Both boosts at +3.
         */
        override fun eqSettingsLevelTwo(){
            eqSettings.band1On = true
            eqSettings.band2On = false
            eqSettings.band3On = true
            eqSettings.band4On = true
            eqSettings.band5On = false
            eqSettings.band6On = false
            eqSettings.band1Freq = 40.0f
            eqSettings.band1Q = 1.17f

            eqSettings.band3Level = 3f
            eqSettings.band3Freq = 200.0f
            eqSettings.band3Q = 1.23f

            eqSettings.band4Level = 3f
            eqSettings.band4Freq = 3000.0f
            eqSettings.band4Q = 0.8f
        }

        /**
         * Both boosts at +5, so each level adds 2: 1, 3, 5.
         */
        override fun eqSettingsLevelThree(){
            eqSettings.band1On = true
            eqSettings.band2On = false
            eqSettings.band3On = true
            eqSettings.band4On = true
            eqSettings.band5On = false
            eqSettings.band6On = false
            eqSettings.band1Freq = 40.0f
            eqSettings.band1Q = 1.17f

            eqSettings.band3Level = 5f
            eqSettings.band3Freq = 200.0f
            eqSettings.band3Q = 1.23f

            eqSettings.band4Level = 5f
            eqSettings.band4Freq = 3000.0f
            eqSettings.band4Q = 0.8f
        }

    }

    /**
     * Rock preset. Every band except band 5 is on, with boosts at 125, 1500 and 9000 around a cut
     * at 200. Band 1 is held at 0.
     */
    object RockEqualizer:FilterParams(){
        override var eqSettings: EqSettings = EqSettings()

        /**
         * Band 2 at +4, band 3 at -5, band 4 at +2, band 6 at +1.
         */
        override fun eqSettingsLevelOne(){
            eqSettings.band1On = true
            eqSettings.band2On = true
            eqSettings.band3On = true
            eqSettings.band4On = true
            eqSettings.band5On = false
            eqSettings.band6On = true
            eqSettings.band1Level = 0f
            eqSettings.band1Freq = 40.0f
            eqSettings.band1Q = 1.17f

            eqSettings.band2Level = 4f
            eqSettings.band2Freq = 125.0f
            eqSettings.band2Q = 0.93f

            eqSettings.band3Level = -5f
            eqSettings.band3Freq = 200.0f
            eqSettings.band3Q = 1.23f

            eqSettings.band4Level = 2f
            eqSettings.band4Freq = 1500.0f
            // Band 4 gets Q 2.0 here, where every other preset that writes band 4 uses 0.8.
            eqSettings.band4Q = 2.0f

            eqSettings.band6Level = 1f
            // At 9000, this is the highest band 6 frequency among the presets.
            eqSettings.band6Freq = 9000.0f
            eqSettings.band6Q = 0.9f
        }

        /**
         * Each of the four nonzero levels moves 2 further from zero: +6, -7, +4, +3.
         */
        override fun eqSettingsLevelTwo(){
            eqSettings.band1On = true
            eqSettings.band2On = true
            eqSettings.band3On = true
            eqSettings.band4On = true
            eqSettings.band5On = false
            eqSettings.band6On = true
            eqSettings.band1Level = 0f
            eqSettings.band1Freq = 40.0f
            eqSettings.band1Q = 1.17f

            eqSettings.band2Level = 6f
            eqSettings.band2Freq = 125.0f
            eqSettings.band2Q = 0.93f

            eqSettings.band3Level = -7f
            eqSettings.band3Freq = 200.0f
            eqSettings.band3Q = 1.23f

            eqSettings.band4Level = 4f
            eqSettings.band4Freq = 1500.0f
            eqSettings.band4Q = 2.0f

            eqSettings.band6Level = 3f
            eqSettings.band6Freq = 9000.0f
            eqSettings.band6Q = 0.9f
        }

        /**
         * Levels +8, -9, +6 and +5. Band 1 stays at 0 throughout.
         */
        override fun eqSettingsLevelThree(){
            eqSettings.band1On = true
            eqSettings.band2On = true
            eqSettings.band3On = true
            eqSettings.band4On = true
            eqSettings.band5On = false
            eqSettings.band6On = true
            eqSettings.band1Level = 0f
            eqSettings.band1Freq = 40.0f
            eqSettings.band1Q = 1.17f

            eqSettings.band2Level = 8f
            eqSettings.band2Freq = 125.0f
            eqSettings.band2Q = 0.93f

            eqSettings.band3Level = -9f
            eqSettings.band3Freq = 200.0f
            eqSettings.band3Q = 1.23f

            eqSettings.band4Level = 6f
            eqSettings.band4Freq = 1500.0f
            eqSettings.band4Q = 2.0f

            eqSettings.band6Level = 5f
            eqSettings.band6Freq = 9000.0f
            eqSettings.band6Q = 0.9f
        }

    }

    /**
     * Latin preset. Bands 1, 2, 3 and 6 are on, with a boost at 230 just below a cut at 400.
     */
    object LatinEqualizer:FilterParams(){
        override var eqSettings: EqSettings = EqSettings()

        /**
         * Band 2 at +4, band 3 at -5, band 6 at +1. Band 1 sits at 30 with level 0.
         */
        override fun eqSettingsLevelOne(){
            eqSettings.band1On = true
            eqSettings.band2On = true
            eqSettings.band3On = true
            eqSettings.band4On = false
            eqSettings.band5On = false
            eqSettings.band6On = true
            eqSettings.band1Level = 0f
            eqSettings.band1Freq = 30.0f
            eqSettings.band1Q = 1.17f

            eqSettings.band2Level = 4f
            eqSettings.band2Freq = 230.0f
            eqSettings.band2Q = 1.61f

            eqSettings.band3Level = -5f
            eqSettings.band3Freq = 400.0f
            eqSettings.band3Q = 1.8f

            eqSettings.band6Level = 1f
            eqSettings.band6Freq = 7000.0f
            eqSettings.band6Q = 0.9f
        }

        /**
         * Band 2 at +6, band 3 at -7, band 6 at +3.
         */
        override fun eqSettingsLevelTwo(){
            eqSettings.band1On = true
            eqSettings.band2On = true
            eqSettings.band3On = true
            eqSettings.band4On = false
            eqSettings.band5On = false
            eqSettings.band6On = true
            eqSettings.band1Level = 0f
            eqSettings.band1Freq = 30.0f
            eqSettings.band1Q = 1.17f

            eqSettings.band2Level = 6f
            eqSettings.band2Freq = 230.0f
            eqSettings.band2Q = 1.61f

            eqSettings.band3Level = -7f
            eqSettings.band3Freq = 400.0f
            eqSettings.band3Q = 1.8f

            eqSettings.band6Level = 3f
            eqSettings.band6Freq = 7000.0f
            eqSettings.band6Q = 0.9f
        }

        /**
         * Band 2 at +8, band 3 at -9, band 6 at +5.
         */
        override fun eqSettingsLevelThree(){
            eqSettings.band1On = true
            eqSettings.band2On = true
            eqSettings.band3On = true
            eqSettings.band4On = false
            eqSettings.band5On = false
            eqSettings.band6On = true
            eqSettings.band1Level = 0f
            eqSettings.band1Freq = 30.0f
            eqSettings.band1Q = 1.17f

            eqSettings.band2Level = 8f
            eqSettings.band2Freq = 230.0f
            eqSettings.band2Q = 1.61f

            eqSettings.band3Level = -9f
            eqSettings.band3Freq = 400.0f
            eqSettings.band3Q = 1.8f

            eqSettings.band6Level = 5f
            eqSettings.band6Freq = 7000.0f
            eqSettings.band6Q = 0.9f
        }

    }

    /**
     * Folk preset. Bands 1, 3 and 6 are on, with a cut at band 3 (250) and a small boost at band 6
     * (7000).
     */
    object FolkEqualizer:FilterParams(){
        override var eqSettings: EqSettings = EqSettings()

        /**
         * Band 3 at -4 and band 6 at +1. band1Level is not written.
         */
        override fun eqSettingsLevelOne(){
            eqSettings.band1On = true
            eqSettings.band2On = false
            eqSettings.band3On = true
            eqSettings.band4On = false
            eqSettings.band5On = false
            eqSettings.band6On = true
            eqSettings.band1Freq = 50.0f
            eqSettings.band1Q = 1.17f

            eqSettings.band3Level = -4f
            eqSettings.band3Freq = 250.0f
            eqSettings.band3Q = 1.23f

            eqSettings.band6Level = 1f
            eqSettings.band6Freq = 7000.0f
            // Folk is the only preset that gives band 6 a Q of 0.8.
            eqSettings.band6Q = 0.8f
        }

        /**
         * Band 3 at -6 and band 6 at +3.
         */
        override fun eqSettingsLevelTwo(){
            eqSettings.band1On = true
            eqSettings.band2On = false
            eqSettings.band3On = true
            eqSettings.band4On = false
            eqSettings.band5On = false
            eqSettings.band6On = true
            eqSettings.band1Freq = 50.0f
            eqSettings.band1Q = 1.17f

            eqSettings.band3Level = -6f
            eqSettings.band3Freq = 250.0f
            eqSettings.band3Q = 1.23f

            eqSettings.band6Level = 3f
            eqSettings.band6Freq = 7000.0f
            eqSettings.band6Q = 0.8f
        }

        /**
         * Band 3 goes to -10, a step of 4 from level two, while every other step in this preset is
         * 2. Band 6 reaches +5.
         */
        override fun eqSettingsLevelThree(){
            eqSettings.band1On = true
            eqSettings.band2On = false
            eqSettings.band3On = true
            eqSettings.band4On = false
            eqSettings.band5On = false
            eqSettings.band6On = true
            eqSettings.band1Freq = 50.0f
            eqSettings.band1Q = 1.17f

            eqSettings.band3Level = -10f
            eqSettings.band3Freq = 250.0f
            eqSettings.band3Q = 1.23f

            eqSettings.band6Level = 5f
            eqSettings.band6Freq = 7000.0f
            eqSettings.band6Q = 0.8f
        }

    }

    /**
     * Electronic preset. Bands 1, 3 and 6 are on, with band 1 at 30, a cut at band 3 (400, Q 1.8)
     * and a boost at band 6 (7000).
     */
    object ElectronicEqualizer:FilterParams(){
        override var eqSettings: EqSettings = EqSettings()

        /**
         * Band 3 at -6 and band 6 at +1. band1Level is not written.
         */
        override fun eqSettingsLevelOne(){
            eqSettings.band1On = true
            eqSettings.band2On = false
            eqSettings.band3On = true
            eqSettings.band4On = false
            eqSettings.band5On = false
            eqSettings.band6On = true
            eqSettings.band1Freq = 30.0f
            eqSettings.band1Q = 1.17f

            eqSettings.band3Level = -6f
            eqSettings.band3Freq = 400.0f
            eqSettings.band3Q = 1.8f

            eqSettings.band6Level = 1f
            eqSettings.band6Freq = 7000.0f
            eqSettings.band6Q = 0.9f
        }

        /**
         * Band 3 at -8 and band 6 at +3.
         */
        override fun eqSettingsLevelTwo(){
            eqSettings.band1On = true
            eqSettings.band2On = false
            eqSettings.band3On = true
            eqSettings.band4On = false
            eqSettings.band5On = false
            eqSettings.band6On = true
            eqSettings.band1Freq = 30.0f
            eqSettings.band1Q = 1.17f

            eqSettings.band3Level = -8f
            eqSettings.band3Freq = 400.0f
            eqSettings.band3Q = 1.8f

            eqSettings.band6Level = 3f
            eqSettings.band6Freq = 7000.0f
            eqSettings.band6Q = 0.9f
        }

        /**
         * Band 3 at -10 and band 6 at +5, so the cut and the boost each move 2 per level.
         */
        override fun eqSettingsLevelThree(){
            eqSettings.band1On = true
            eqSettings.band2On = false
            eqSettings.band3On = true
            eqSettings.band4On = false
            eqSettings.band5On = false
            eqSettings.band6On = true
            eqSettings.band1Freq = 30.0f
            eqSettings.band1Q = 1.17f

            eqSettings.band3Level = -10f
            eqSettings.band3Freq = 400.0f
            eqSettings.band3Q = 1.8f

            eqSettings.band6Level = 5f
            eqSettings.band6Freq = 7000.0f
            eqSettings.band6Q = 0.9f
        }

    }

    /**
     * Classical preset. Bands 1, 3 and 6 are on, with a cut at band 3 (300, Q 0.7) and a boost at
     * band 6 (7000).
     */
    object ClassicalEqualizer:FilterParams(){
        override var eqSettings: EqSettings = EqSettings()

        /**
         * Band 3 at -5 and band 6 at +1. band1Level is not written.
         */
        override fun eqSettingsLevelOne(){
            eqSettings.band1On = true
            eqSettings.band2On = false
            eqSettings.band3On = true
            eqSettings.band4On = false
            eqSettings.band5On = false
            eqSettings.band6On = true
            eqSettings.band1Freq = 40.0f
            eqSettings.band1Q = 1.17f

            eqSettings.band3Level = -5f
            eqSettings.band3Freq = 300.0f
            eqSettings.band3Q = 0.7f

            eqSettings.band6Level = 1f
            eqSettings.band6Freq = 7000.0f
            eqSettings.band6Q = 0.9f
        }

        /**
         * Band 3 at -7 and band 6 at +3.
         */
        override fun eqSettingsLevelTwo(){
            eqSettings.band1On = true
            eqSettings.band2On = false
            eqSettings.band3On = true
            eqSettings.band4On = false
            eqSettings.band5On = false
            eqSettings.band6On = true
            eqSettings.band1Freq = 40.0f
            eqSettings.band1Q = 1.17f

            eqSettings.band3Level = -7f
            eqSettings.band3Freq = 300.0f
            eqSettings.band3Q = 0.7f

            eqSettings.band6Level = 3f
            eqSettings.band6Freq = 7000.0f
            eqSettings.band6Q = 0.9f
        }

        /**
         * Band 3 at -9 and band 6 at +5.
         */
        override fun eqSettingsLevelThree(){
            eqSettings.band1On = true
            eqSettings.band2On = false
            eqSettings.band3On = true
            eqSettings.band4On = false
            eqSettings.band5On = false
            eqSettings.band6On = true
            eqSettings.band1Freq = 40.0f
            eqSettings.band1Q = 1.17f

            eqSettings.band3Level = -9f
            eqSettings.band3Freq = 300.0f
            eqSettings.band3Q = 0.7f

            eqSettings.band6Level = 5f
            eqSettings.band6Freq = 7000.0f
            eqSettings.band6Q = 0.9f
        }

    }

    /**
     * Country preset. The same bands are on as in Latin. It differs in band 1's frequency (40),
     * band 2's frequency (200), band 3's Q (0.7), and in leaving band1Level unwritten.
     */
    object CountryEqualizer:FilterParams(){
        override var eqSettings: EqSettings = EqSettings()

        /**
         * Band 2 at +3, band 3 at -5, band 6 at +1. Band 2 starts 1 lower than Latin's +4.
         */
        override fun eqSettingsLevelOne(){
            eqSettings.band1On = true
            eqSettings.band2On = true
            eqSettings.band3On = true
            eqSettings.band4On = false
            eqSettings.band5On = false
            eqSettings.band6On = true
            eqSettings.band1Freq = 40.0f
            eqSettings.band1Q = 1.17f

            eqSettings.band2Level = 3f
            eqSettings.band2Freq = 200.0f
            eqSettings.band2Q = 1.61f

            eqSettings.band3Level = -5f
            eqSettings.band3Freq = 400.0f
            eqSettings.band3Q = 0.7f

            eqSettings.band6Level = 1f
            eqSettings.band6Freq = 7000.0f
            eqSettings.band6Q = 0.9f
        }

        /**
         * Band 2 at +5, band 3 at -7, band 6 at +3.
         */
        override fun eqSettingsLevelTwo(){
            eqSettings.band1On = true
            eqSettings.band2On = true
            eqSettings.band3On = true
            eqSettings.band4On = false
            eqSettings.band5On = false
            eqSettings.band6On = true
            eqSettings.band1Freq = 40.0f
            eqSettings.band1Q = 1.17f

            eqSettings.band2Level = 5f
            eqSettings.band2Freq = 200.0f
            eqSettings.band2Q = 1.61f

            eqSettings.band3Level = -7f
            eqSettings.band3Freq = 400.0f
            eqSettings.band3Q = 0.7f

            eqSettings.band6Level = 3f
            eqSettings.band6Freq = 7000.0f
            eqSettings.band6Q = 0.9f
        }

        /**
         * Band 2 at +7, band 3 at -9, band 6 at +5.
         */
        override fun eqSettingsLevelThree(){
            eqSettings.band1On = true
            eqSettings.band2On = true
            eqSettings.band3On = true
            eqSettings.band4On = false
            eqSettings.band5On = false
            eqSettings.band6On = true
            eqSettings.band1Freq = 40.0f
            eqSettings.band1Q = 1.17f

            eqSettings.band2Level = 7f
            eqSettings.band2Freq = 200.0f
            eqSettings.band2Q = 1.61f

            eqSettings.band3Level = -9f
            eqSettings.band3Freq = 400.0f
            eqSettings.band3Q = 0.7f

            eqSettings.band6Level = 5f
            eqSettings.band6Freq = 7000.0f
            eqSettings.band6Q = 0.9f
        }

    }

    /**
     * New age preset. Bands 1, 3 and 6 are on. It shares Electronic's band 3 frequency and Q, but
     * writes band1Level 0, puts band 1 at 50, and cuts band 3 by 1 less at each level.
     */
    object NewAgeEqualizer:FilterParams(){
        override var eqSettings: EqSettings = EqSettings()

        /**
         * Band 3 at -5 and band 6 at +1.
         */
        override fun eqSettingsLevelOne(){
            eqSettings.band1On = true
            eqSettings.band2On = false
            eqSettings.band3On = true
            eqSettings.band4On = false
            eqSettings.band5On = false
            eqSettings.band6On = true
            eqSettings.band1Level = 0f
            eqSettings.band1Freq = 50.0f
            eqSettings.band1Q = 1.17f

            eqSettings.band3Level = -5f
            eqSettings.band3Freq = 400.0f
            eqSettings.band3Q = 1.8f

            eqSettings.band6Level = 1f
            eqSettings.band6Freq = 7000.0f
            eqSettings.band6Q = 0.9f
        }

        /**
         * Band 3 at -7 and band 6 at +3.
         */
        override fun eqSettingsLevelTwo(){
            eqSettings.band1On = true
            eqSettings.band2On = false
            eqSettings.band3On = true
            eqSettings.band4On = false
            eqSettings.band5On = false
            eqSettings.band6On = true
            eqSettings.band1Level = 0f
            eqSettings.band1Freq = 50.0f
            eqSettings.band1Q = 1.17f

            eqSettings.band3Level = -7f
            eqSettings.band3Freq = 400.0f
            eqSettings.band3Q = 1.8f

            eqSettings.band6Level = 3f
            eqSettings.band6Freq = 7000.0f
            eqSettings.band6Q = 0.9f
        }

        /**
         * Band 3 at -9 and band 6 at +5.
         */
        override fun eqSettingsLevelThree(){
            eqSettings.band1On = true
            eqSettings.band2On = false
            eqSettings.band3On = true
            eqSettings.band4On = false
            eqSettings.band5On = false
            eqSettings.band6On = true
            eqSettings.band1Level = 0f
            eqSettings.band1Freq = 50.0f
            eqSettings.band1Q = 1.17f

            eqSettings.band3Level = -9f
            eqSettings.band3Freq = 400.0f
            eqSettings.band3Q = 1.8f

            eqSettings.band6Level = 5f
            eqSettings.band6Freq = 7000.0f
            eqSettings.band6Q = 0.9f
        }

    }

    /**
     * R&B/soul preset. Bands 1, 2, 4 and 6 are on and band 3 is off. Every active band boosts
     * except band 1, which is held at 0.
     */
    object RBSoulEqualizer:FilterParams(){
        override var eqSettings: EqSettings = EqSettings()

        /**
         * Band 2 at +4, band 4 at +2, band 6 at +1. No band 3 field is written, so turning band3On
         * off is the only change made to band 3.
         */
        override fun eqSettingsLevelOne(){
            eqSettings.band1On = true
            eqSettings.band2On = true
            eqSettings.band3On = false
            eqSettings.band4On = true
            eqSettings.band5On = false
            eqSettings.band6On = true
            eqSettings.band1Level = 0f
            eqSettings.band1Freq = 30.0f
            eqSettings.band1Q = 1.17f

            eqSettings.band2Level = 4f
            eqSettings.band2Freq = 200.0f
            eqSettings.band2Q = 1.61f

            eqSettings.band4Level = 2f
            eqSettings.band4Freq = 1000.0f
            eqSettings.band4Q = 0.8f

            eqSettings.band6Level = 1f
            eqSettings.band6Freq = 7000.0f
            eqSettings.band6Q = 0.9f
        }

        /**
         * Band 2 at +6, band 4 at +4, band 6 at +3.
         */
        override fun eqSettingsLevelTwo(){
            eqSettings.band1On = true
            eqSettings.band2On = true
            eqSettings.band3On = false
            eqSettings.band4On = true
            eqSettings.band5On = false
            eqSettings.band6On = true
            eqSettings.band1Level = 0f
            eqSettings.band1Freq = 30.0f
            eqSettings.band1Q = 1.17f

            eqSettings.band2Level = 6f
            eqSettings.band2Freq = 200.0f
            eqSettings.band2Q = 1.61f

            eqSettings.band4Level = 4f
            eqSettings.band4Freq = 1000.0f
            eqSettings.band4Q = 0.8f

            eqSettings.band6Level = 3f
            eqSettings.band6Freq = 7000.0f
            eqSettings.band6Q = 0.9f
        }

        /**
         * Band 2 at +8, band 4 at +6, band 6 at +5.
         */
        override fun eqSettingsLevelThree(){
            eqSettings.band1On = true
            eqSettings.band2On = true
            eqSettings.band3On = false
            eqSettings.band4On = true
            eqSettings.band5On = false
            eqSettings.band6On = true
            eqSettings.band1Level = 0f
            eqSettings.band1Freq = 30.0f
            eqSettings.band1Q = 1.17f

            eqSettings.band2Level = 8f
            eqSettings.band2Freq = 200.0f
            eqSettings.band2Q = 1.61f

            eqSettings.band4Level = 6f
            eqSettings.band4Freq = 1000.0f
            eqSettings.band4Q = 0.8f

            eqSettings.band6Level = 5f
            eqSettings.band6Freq = 7000.0f
            eqSettings.band6Q = 0.9f
        }

    }

    /**
     * Narrative preset. Bands 1, 3, 4 and 6 are on, but only band 3 (210) ever gets a nonzero
     * level. Bands 4 and 6 are on at 0.
     */
    object NarrativeEqualizer:FilterParams(){
        override var eqSettings: EqSettings = EqSettings()

        /**
         * Band 3 at +2.
         */
        override fun eqSettingsLevelOne(){
            eqSettings.band1On = true
            eqSettings.band2On = false
            eqSettings.band3On = true
            eqSettings.band4On = true
            eqSettings.band5On = false
            eqSettings.band6On = true
            eqSettings.band1Level = 0f
            eqSettings.band1Freq = 60.0f
            eqSettings.band1Q = 0.9f

            eqSettings.band3Level = 2f
            eqSettings.band3Freq = 210.0f
            eqSettings.band3Q = 0.8f

            // Band 4 is written as 0 in every level, so its frequency and Q are set while its
            // level never changes between levels.
            eqSettings.band4Level = 0f
            eqSettings.band4Freq = 1000.0f
            eqSettings.band4Q = 0.8f

            eqSettings.band6Level = 0f
            eqSettings.band6Freq = 7000.0f
            eqSettings.band6Q = 0.95f
        }

        /**
         * Band 3 at +4. Everything else is identical to level one.
         */
        override fun eqSettingsLevelTwo(){
            eqSettings.band1On = true
            eqSettings.band2On = false
            eqSettings.band3On = true
            eqSettings.band4On = true
            eqSettings.band5On = false
            eqSettings.band6On = true
            eqSettings.band1Level = 0f
            eqSettings.band1Freq = 60.0f
            eqSettings.band1Q = 0.9f

            eqSettings.band3Level = 4f
            eqSettings.band3Freq = 210.0f
            eqSettings.band3Q = 0.8f

            eqSettings.band4Level = 0f
            eqSettings.band4Freq = 1000.0f
            eqSettings.band4Q = 0.8f

            eqSettings.band6Level = 0f
            eqSettings.band6Freq = 7000.0f
            eqSettings.band6Q = 0.95f
        }

        /**
         * Band 3 at +6.
         */
        override fun eqSettingsLevelThree(){
            eqSettings.band1On = true
            eqSettings.band2On = false
            eqSettings.band3On = true
            eqSettings.band4On = true
            eqSettings.band5On = false
            eqSettings.band6On = true
            eqSettings.band1Level = 0f
            eqSettings.band1Freq = 60.0f
            eqSettings.band1Q = 0.9f

            eqSettings.band3Level = 6f
            eqSettings.band3Freq = 210.0f
            eqSettings.band3Q = 0.8f

            eqSettings.band4Level = 0f
            eqSettings.band4Freq = 1000.0f
            eqSettings.band4Q = 0.8f

            eqSettings.band6Level = 0f
            eqSettings.band6Freq = 7000.0f
            eqSettings.band6Q = 0.95f
        }

    }

    /**
     * Podcasts preset. It is the only preset that turns all six bands on and the only one that
     * writes band 5. Every band except band 3 is held at level 0.
     */
    object PodcastsEqualizer:FilterParams(){
        override var eqSettings: EqSettings = EqSettings()

        /**
         * Band 3 at +1.6. All six bands get a level, frequency and Q, so after this call no band
         * keeps a value from an earlier write.
         */
        override fun eqSettingsLevelOne(){
            eqSettings.band1On = true
            eqSettings.band2On = true
            eqSettings.band3On = true
            eqSettings.band4On = true
            eqSettings.band5On = true
            eqSettings.band6On = true
            eqSettings.band1Level = 0f
            eqSettings.band1Freq = 40.0f
            eqSettings.band1Q = 1.11f

            eqSettings.band2Level = 0.0f
            eqSettings.band2Freq = 92.0f
            eqSettings.band2Q = 0.8f

            // The only fractional level among the presets. Each level adds 2, giving 1.6, 3.6 and
            // 5.6.
            eqSettings.band3Level = 1.6f
            eqSettings.band3Freq = 206.0f
            eqSettings.band3Q = 0.69f

            eqSettings.band4Level = 0f
            eqSettings.band4Freq = 2890.0f
            eqSettings.band4Q = 0.8f

            eqSettings.band5Level = 0.0f
            eqSettings.band5Freq = 7885.0f
            eqSettings.band5Q = 0.8f

            eqSettings.band6Level = 0.0f
            eqSettings.band6Freq = 8935.0f
            eqSettings.band6Q = 0.71f
        }

        /**
         * Band 3 at +3.6, 2 above level one. Every other value matches level one.
         */
        override fun eqSettingsLevelTwo(){
            eqSettings.band1On = true
            eqSettings.band2On = true
            eqSettings.band3On = true
            eqSettings.band4On = true
            eqSettings.band5On = true
            eqSettings.band6On = true
            eqSettings.band1Level = 0f
            eqSettings.band1Freq = 40.0f
            eqSettings.band1Q = 1.11f

            eqSettings.band2Level = 0.0f
            eqSettings.band2Freq = 92.0f
            eqSettings.band2Q = 0.8f

            eqSettings.band3Level = 3.6f
            eqSettings.band3Freq = 206.0f
            eqSettings.band3Q = 0.69f

            eqSettings.band4Level = 0f
            eqSettings.band4Freq = 2890.0f
            eqSettings.band4Q = 0.8f

            eqSettings.band5Level = 0.0f
            eqSettings.band5Freq = 7885.0f
            eqSettings.band5Q = 0.8f

            eqSettings.band6Level = 0.0f
            eqSettings.band6Freq = 8935.0f
            eqSettings.band6Q = 0.71f
        }

        /**
         * Band 3 at +5.6.
         */
        override fun eqSettingsLevelThree(){
            eqSettings.band1On = true
            eqSettings.band2On = true
            eqSettings.band3On = true
            eqSettings.band4On = true
            eqSettings.band5On = true
            eqSettings.band6On = true
            eqSettings.band1Level = 0f
            eqSettings.band1Freq = 40.0f
            eqSettings.band1Q = 1.11f

            eqSettings.band2Level = 0.0f
            eqSettings.band2Freq = 92.0f
            eqSettings.band2Q = 0.8f

            eqSettings.band3Level = 5.6f
            eqSettings.band3Freq = 206.0f
            eqSettings.band3Q = 0.69f

            eqSettings.band4Level = 0f
            eqSettings.band4Freq = 2890.0f
            eqSettings.band4Q = 0.8f

            eqSettings.band5Level = 0.0f
            eqSettings.band5Freq = 7885.0f
            eqSettings.band5Q = 0.8f

            eqSettings.band6Level = 0.0f
            eqSettings.band6Freq = 8935.0f
            eqSettings.band6Q = 0.71f
        }

    }

    /**
     * Vlogs preset. Bands 1, 3 and 6 are on, with a single boost at band 3 (200). Band 6 sits at
     * 6000, the lowest band 6 frequency among the presets, and is held at 0.
     */
    object VlogsEqualizer:FilterParams(){
        override var eqSettings: EqSettings = EqSettings()

        /**
         * Band 3 at +2.
         */
        override fun eqSettingsLevelOne(){
            eqSettings.band1On = true
            eqSettings.band2On = false
            eqSettings.band3On = true
            eqSettings.band4On = false
            eqSettings.band5On = false
            eqSettings.band6On = true
            eqSettings.band1Level = 0f
            eqSettings.band1Freq = 59.0f
            eqSettings.band1Q = 0.9f

            eqSettings.band3Level = 2f
            eqSettings.band3Freq = 200.0f
            eqSettings.band3Q = 0.8f

            eqSettings.band6Level = 0f
            eqSettings.band6Freq = 6000.0f
            eqSettings.band6Q = 0.95f
        }

        /**
         * Band 3 at +4.
         */
        override fun eqSettingsLevelTwo(){
            eqSettings.band1On = true
            eqSettings.band2On = false
            eqSettings.band3On = true
            eqSettings.band4On = false
            eqSettings.band5On = false
            eqSettings.band6On = true
            eqSettings.band1Level = 0f
            eqSettings.band1Freq = 59.0f
            eqSettings.band1Q = 0.9f

            eqSettings.band3Level = 4f
            eqSettings.band3Freq = 200.0f
            eqSettings.band3Q = 0.8f

            eqSettings.band6Level = 0f
            eqSettings.band6Freq = 6000.0f
            eqSettings.band6Q = 0.95f
        }

        /**
         * Band 3 at +6. Bands 1 and 6 stay at 0 in every level.
         */
        override fun eqSettingsLevelThree(){
            eqSettings.band1On = true
            eqSettings.band2On = false
            eqSettings.band3On = true
            eqSettings.band4On = false
            eqSettings.band5On = false
            eqSettings.band6On = true
            eqSettings.band1Level = 0f
            eqSettings.band1Freq = 59.0f
            eqSettings.band1Q = 0.9f

            eqSettings.band3Level = 6f
            eqSettings.band3Freq = 200.0f
            eqSettings.band3Q = 0.8f

            eqSettings.band6Level = 0f
            eqSettings.band6Freq = 6000.0f
            eqSettings.band6Q = 0.95f
        }

    }

}
