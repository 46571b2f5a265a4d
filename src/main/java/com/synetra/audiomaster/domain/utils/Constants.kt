/*
 * Top-level constants: the shared preferences file name and its keys, request codes, billing
 * product ids grouped by plan, and the storage permissions to ask for. Everything is const except
 * the array and the two lists, which Kotlin const cannot hold.
 */
package com.synetra.audiomaster.domain.utils

import android.Manifest

const val SHARED_PREFERENCES_NAME = "com.synetra.audiomaster"
const val SHARED_PREFERENCES_FIRST_RUN = "first_run"
const val SHARED_PREFERENCES_RATE_DECLINED = "rateUsDeclined"
const val SHARED_PREFERENCES_RATE_US_SEEN_TIMES = "rate_us_seen_times"
const val SHARED_PREFERENCES_TERMS_OF_USE_SEEN = "terms_of_use_seen"
const val SHARED_PREFERENCES_FREE_EXPORT_USED="free_export_used"

const val OPEN_GALLERY_CODE = 0
const val EXTERNAL_STORAGE_REQUEST_CODE = 9201
const val LONG_PRESS_DELAY = 500
const val FILE_NOT_FOUND="file not found"

const val SECOND = 1000L

const val ONE = 1
const val TWO = 2
const val THREE = 3

/**
 * An Array is built once at class load, and its slots can still be reassigned by any code that
 * holds it.
 */
val permissionArray = arrayOf<String>(
    Manifest.permission.WRITE_EXTERNAL_STORAGE,
    Manifest.permission.READ_EXTERNAL_STORAGE
)

/**
 * The subscription ids and the short product names below come in pairs, one for unlimited exports
 * and one for the equalizer.
 */
const val GOOGLE_SUBSCRIPTION_FULL_ACCESS = "unlimited_exports_id"
const val GOOGLE_SUBSCRIPTION_EQUALIZER = "equalizer_id"

const val GOOGLE_FULL_ACCESS = "full_access"
const val GOOGLE_EQUALIZER = "eq"

const val EQUALIZER_MONTHLY_SKU = "equalizer_montly"
const val EQUALIZER_6_MONTH_SKU = "equalizer_6_month"
const val EQUALIZER_YEARLY_SKU = "equalizer_yearly"

const val EXPORTS_YEARLY_SKU = "exports_year"
const val EXPORTS_6_MONTH_SKU = "exports_6_month"
const val EXPORTS_MONTHLY_SKU = "exports_monthly"

/**
 * Both lists go from shortest plan to longest: monthly, six-month, yearly.
 */
val EXPORT_SKU_LIST = listOf(EXPORTS_MONTHLY_SKU, EXPORTS_6_MONTH_SKU, EXPORTS_YEARLY_SKU)

val EQUALIZER_SKU_LIST = listOf(EQUALIZER_MONTHLY_SKU, EQUALIZER_6_MONTH_SKU, EQUALIZER_YEARLY_SKU)

const val SHARED_PREFERENCES_LAST_AUDIO_PATH = "last_audio_path"
const val SHARED_PREFERENCES_UNLIMITED_EXPORTS_PURCHASED = "unlimited_exports_purchased"
const val SHARED_PREFERENCES_EQUALIZER_PURCHASED = "equalizer_purchased"
