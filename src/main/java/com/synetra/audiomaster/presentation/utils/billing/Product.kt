/*
 * Pairs a store subscription's id, display title, description and price strings with the
 * SkuDetails they were read from.
 */
package com.synetra.audiomaster.presentation.utils.billing

import com.android.billingclient.api.SkuDetails

data class Product(
    val id: String,
    val title: String,
    val description: String,
    val price: String,
    val skuDetails: SkuDetails
)
