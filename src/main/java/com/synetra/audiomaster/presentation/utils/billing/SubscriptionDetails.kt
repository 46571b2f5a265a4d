/*
 * Holds a subscription's name, description, price and sku as plain strings.
 */
package com.synetra.audiomaster.presentation.utils.billing

data class SubscriptionDetails(val name : String, val description : String, val price : String,  val sku : String)
