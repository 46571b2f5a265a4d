/*
 * Subtypes decide isBought; the base class holds no state.
 */
package com.synetra.audiomaster.presentation.utils.billing.localdb

abstract class AbstractSubscriptionType {
    abstract fun isBought(): Boolean
}
