/*
 * Connects the app to Google Play Billing for subscriptions and copies the user's entitlement
 * state into a local database and shared preferences. startDataSourceConnections builds the
 * BillingClient and opens the local database. When setup reports OK, the repository queries owned
 * subscriptions and the product details for the export and equalizer SKU lists. Owned and newly
 * bought purchases go through processPurchases, which sets two flags, stores them in preferences
 * and acknowledges purchased items. Each acknowledged purchase is then written as Equalizer or
 * UnlimitedExport rows, which the UI reads through the two status LiveData, while product details
 * arrive through the two MutableLiveData lists.
 */
package com.synetra.audiomaster.presentation.utils.billing

import android.app.Activity
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.synetra.audiomaster.domain.utils.EQUALIZER_SKU_LIST
import com.synetra.audiomaster.domain.utils.EXPORT_SKU_LIST
import com.synetra.audiomaster.presentation.utils.CommonSharedPreference
import com.synetra.audiomaster.presentation.utils.billing.localdb.Equalizer
import com.synetra.audiomaster.presentation.utils.billing.localdb.LocalBillingDb
import com.synetra.audiomaster.presentation.utils.billing.localdb.UnlimitedExport
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import timber.log.Timber

/**
 * Registers itself as both the purchase listener and the connection listener, so the single
 * billingClient reports all updates and connection events back to this instance.
 */
class BillingRepository(
    private val application: Application
) : PurchasesUpdatedListener, BillingClientStateListener, KoinComponent {

    /**
     * Assigned in instantiateAndConnectToPlayBillingService, so any method that touches it before
     * startDataSourceConnections runs throws UninitializedPropertyAccessException.
     */
    private lateinit var billingClient: BillingClient

    /**
     * Assigned by startDataSourceConnections or by whichever status LiveData becomes active first,
     * so observers can subscribe before the connections are started.
     */
    private lateinit var localCacheBillingClient: LocalBillingDb

    private val preferences: CommonSharedPreference by lazy { CommonSharedPreference(application) }

    /**
     * Set to true by processPurchases when a purchased equalizer SKU is seen. It is persisted to
     * preferences and read by distributePurchase to decide whether to write Equalizer(false).
     */
    private var customPresetPurchased: Boolean = false

    private var unlimitedExportPurchased: Boolean = false

    /**
     * The liveData block runs on IO the first time the LiveData gains an active observer.
     * emitSource forwards the DAO's LiveData, so later insertOrUpdate calls reach observers
     * without a new emit.
     */
    val customReverbStatusLiveData: LiveData<Equalizer> = liveData(context = Dispatchers.IO) {
        if (!::localCacheBillingClient.isInitialized) {
            localCacheBillingClient = LocalBillingDb.getInstance(application)
        }
        emitSource(localCacheBillingClient.subscriptionTypeDao().getCustomReverbStatus())
    }

    val unlimitedExportStatusLiveData: LiveData<UnlimitedExport> = liveData(context = Dispatchers.IO) {
        if (!::localCacheBillingClient.isInitialized) {
            localCacheBillingClient = LocalBillingDb.getInstance(application)
        }
        emitSource(localCacheBillingClient.subscriptionTypeDao().getUnlimitedExportsStatus())
    }

    /**
     * Filled by querySkuDetails, with one SubscriptionDetails per SKU the store returned, in the
     * store's order.
     */
    val exportSubscriptionDetails: MutableLiveData<List<SubscriptionDetails>> = MutableLiveData()
    val equalizerSubscriptionDetails: MutableLiveData<List<SubscriptionDetails>> = MutableLiveData()

    /**
     * Runs in a new IO scope and posts its result from the library callback, which is why
     * postValue is used. The billingResult is not checked: a null details list still posts an
     * empty list, so observers always receive a value.
     */
    private fun querySkuDetails(skus: List<String>, subscriptionType: SubscriptionType) =
        CoroutineScope(Dispatchers.IO).launch {
            val params = SkuDetailsParams
                .newBuilder()
                .setSkusList(skus)
                .setType(BillingClient.SkuType.SUBS)

            val skuDetailsList =
                mutableListOf<SubscriptionDetails>()
            billingClient.querySkuDetailsAsync(
                params.build(),
                object : SkuDetailsResponseListener {
                    override fun onSkuDetailsResponse(
                        billingResult: BillingResult,
                        skuDetails: MutableList<SkuDetails>?
                    ) {
                        skuDetails?.forEach { details ->
                            skuDetailsList.add(
                                SubscriptionDetails(
                                    details.title,
                                    details.description,
                                    details.price,
                                    details.sku
                                )
                            )
                        }

                        when (subscriptionType) {
                            SubscriptionType.Exports -> exportSubscriptionDetails.postValue(skuDetailsList)
                            SubscriptionType.Equalizer -> equalizerSubscriptionDetails.postValue(skuDetailsList)
                        }
                    }
                }
            )
        }

    /**
     * Starts the data connection to Google Play.
     */
    fun startDataSourceConnections() {
        Timber.d("startDataSourceConnections")
        // The client is built first and the database second. The connection is asynchronous, so
        // the database is normally assigned before onBillingSetupFinished triggers any purchase
        // processing.
        instantiateAndConnectToPlayBillingService()
        localCacheBillingClient = LocalBillingDb.getInstance(application)
    }

    fun endDataSourceConnections() {
        // Only closes the connection. billingClient stays assigned, and
        // onBillingServiceDisconnected is not relied on to reopen it.
        billingClient.endConnection()
        Timber.d("endDataSourceConnections")
    }

    private fun instantiateAndConnectToPlayBillingService() {
        // setListener(this) routes every purchase result, including those from launchBillingFlow,
        // to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(application.applicationContext)
            .enablePendingPurchases()
            .setListener(this)
            .build()
        connectToPlayBillingService()
    }

    /**
     * Starts the client connection if it is not ready yet.
     */
    private fun connectToPlayBillingService(): Boolean {
        Timber.d("connectToPlayBillingService")
        if (!billingClient.isReady) {
            billingClient.startConnection(this)
            return true
        }
        return false
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        // Only OK triggers the purchase query and both product queries. BILLING_UNAVAILABLE and
        // every other code is just logged, with no retry from this method.
        when (responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                Timber.d("onBillingSetupFinished successfully")
                queryPurchasesAsync()
                querySkuDetails(EXPORT_SKU_LIST, SubscriptionType.Exports)
                querySkuDetails(EQUALIZER_SKU_LIST, SubscriptionType.Equalizer)
            }
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                Timber.d(debugMessage)
            }
            else -> {
                Timber.d(debugMessage)
            }
        }
    }

    /**
     * Query Google Play Billing for existing purchases.
     *
     * New purchases will be provided to PurchasesUpdatedListener.
     */
    fun queryPurchasesAsync() {
        Timber.d("queryPurchasesAsync called")
        // The callback's list is copied into a set so the same Purchase object cannot be processed
        // twice.
        val purchasesResult = HashSet<Purchase>()
        billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS)
        { _, list ->
            Timber.d("queryPurchasesAsync SUBS results: ${list.size}")
            purchasesResult.addAll(list)
            processPurchases(purchasesResult)
        }
    }

    /**
     * Stores the purchase flags and acknowledges the purchased items.
     *
     * The purchases provided to this method can contain either existing purchases loaded
     * during the app's startup sequence, or purchases that have just been completed.
     *
     * @param purchasesResult Purchases returned from the most recent query or purchase update.
     */
    private fun processPurchases(purchasesResult: Set<Purchase>) =
        CoroutineScope(Job() + Dispatchers.IO).launch {
            // Checks each SKU of each purchase. A PURCHASED state sets the matching flag and adds
            // the purchase to validPurchases, so a purchase with two SKUs is added twice. A
            // PENDING state is only logged, and other states are ignored. For example, a single
            // purchased "exports_year" sets unlimitedExportPurchased, leaves one valid purchase,
            // and stores export=true in preferences.
            Timber.d("processPurchases called")
            val validPurchases = ArrayList<Purchase>()
            Timber.d("processPurchases newBatch content $purchasesResult")
            purchasesResult.forEach { purchase ->
                purchase.skus.forEach { sku ->
                    when (purchase.purchaseState) {
                        Purchase.PurchaseState.PURCHASED -> {
                            when (sku) {
                                "equalizer_montly" -> { customPresetPurchased = true }
                                "equalizer_yearly" -> { customPresetPurchased = true }
                                "equalizer_6_month" -> { customPresetPurchased = true }
                                "exports_monthly" -> { unlimitedExportPurchased = true }
                                "exports_year" -> { unlimitedExportPurchased = true }
                                "exports_6_month" -> { unlimitedExportPurchased = true }
                            }
                            Timber.d("processPurchases purchases are $purchase")
                            validPurchases.add(purchase)
                        }
                        Purchase.PurchaseState.PENDING -> {
                            Timber.d("Received a pending purchase of SKU: $sku")
                        }
                    }
                }
            }

            // Both flags are written on every call, including when this batch contained no
            // purchased items.
            preferences.setEqualizerPurchased(customPresetPurchased)
            preferences.setUnlimitedExportsPurchased(unlimitedExportPurchased)

            // if empty purchases case, disable custom values
            if(validPurchases.isEmpty()) {
                Timber.d("processPurchases purchases are empty")
                localCacheBillingClient.subscriptionTypeDao().insertOrUpdate(Equalizer(false))
                localCacheBillingClient.subscriptionTypeDao().insertOrUpdate(UnlimitedExport(false))
            }

            // With an empty list this loop does nothing, so the false rows written above stand.
            acknowledgePurchasesAsync(validPurchases)
        }

    /**
     * Each acknowledgement is asynchronous. Only an OK response leads to distributePurchase, so a
     * failed acknowledgement leaves that purchase's entitlement row unwritten apart from any false
     * rows from processPurchases.
     */
    private fun acknowledgePurchasesAsync(purchases: List<Purchase>) {
        purchases.forEach { purchase ->
            val params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()

            billingClient.acknowledgePurchase(params)
            { billingResult ->
                when(billingResult.responseCode) {
                    BillingClient.BillingResponseCode.OK -> {
                        // Grant entitlement to the user
                        distributePurchase(purchase)
                    }
                    else -> Timber.d("acknowledgePurchasesAsync response is ${billingResult.debugMessage}")
                }
            }
        }
    }

    /**
     * Writes a true row for each known SKU in the purchase, then writes false rows for any product
     * whose flag is false. For example, "equalizer_yearly" with unlimitedExportPurchased false
     * gives Equalizer(true) followed by UnlimitedExport(false). Unknown SKUs write no true row.
     */
    internal fun distributePurchase(purchase: Purchase) {
        CoroutineScope(Job() + Dispatchers.IO).launch {
            purchase.skus.forEach { sku ->
                when(sku) {
                    "equalizer_montly" -> {
                        val equalizer = Equalizer(true)
                        localCacheBillingClient.subscriptionTypeDao().insertOrUpdate(equalizer)
                    }
                    "equalizer_yearly" -> {
                        val equalizer = Equalizer(true)
                        localCacheBillingClient.subscriptionTypeDao().insertOrUpdate(equalizer)
                    }
                    "equalizer_6_month" -> {
                        val equalizer = Equalizer(true)
                        localCacheBillingClient.subscriptionTypeDao().insertOrUpdate(equalizer)
                    }
                    "exports_monthly" -> {
                        val export = UnlimitedExport(true)
                        localCacheBillingClient.subscriptionTypeDao().insertOrUpdate(export)
                    }
                    "exports_year" -> {
                        val export = UnlimitedExport(true)
                        localCacheBillingClient.subscriptionTypeDao().insertOrUpdate(export)
                    }
                    "exports_6_month" -> {
                        val export = UnlimitedExport(true)
                        localCacheBillingClient.subscriptionTypeDao().insertOrUpdate(export)
                    }
                }
                // The false-row checks sit inside the per-SKU loop, so they repeat once for each
                // SKU in the purchase.
                Timber.d("distributePurchase: customPresetPurchased=$customPresetPurchased, unlimitedExportPurchased=$unlimitedExportPurchased")
                if (!customPresetPurchased) {
                    localCacheBillingClient.subscriptionTypeDao().insertOrUpdate(Equalizer(false))
                }
                if (!unlimitedExportPurchased) {
                    localCacheBillingClient.subscriptionTypeDao().insertOrUpdate(UnlimitedExport(false))
                }
            }
        }
    }

    /**
     * Looks up a single product ID as a subscription and launches checkout for the first match. An
     * empty result returns silently, and the purchase outcome later arrives in onPurchasesUpdated.
     */
    fun purchase(activity: Activity, product: String) {
        val params = SkuDetailsParams.newBuilder()
            .setSkusList(listOf(product))
            .setType(BillingClient.SkuType.SUBS)
            .build()

        billingClient.querySkuDetailsAsync(params) { response, list ->
            if (response.responseCode != BillingClient.BillingResponseCode.OK) {
                Timber.e(response.debugMessage)
            } else if (!list.isNullOrEmpty()) {
                launchBillingFlow(activity, list.first())
            }
        }
    }

    private fun launchBillingFlow(activity: Activity, skuDetails: SkuDetails) {
        val params = BillingFlowParams.newBuilder()
            .setSkuDetails(skuDetails)
            .build()
        // The returned BillingResult is discarded, so a launch failure is not reported here.
        billingClient.launchBillingFlow(activity, params)
    }

    /**
     * Called by the billing library when purchases are updated.
     */
    override fun onPurchasesUpdated(
        result: BillingResult,
        purchaseList: MutableList<Purchase>?
    ) {
        // An OK response with a null list does nothing.
        when(result.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                if (purchaseList != null) {
                    processPurchases(purchaseList.toSet())
                }
            }
            -1 -> {
                // A response code of -1 only triggers a reconnect attempt; the purchase is not
                // retried.
                connectToPlayBillingService()
            }
            else -> Timber.i(result.debugMessage)
        }
    }

    /**
     * Tries to reconnect at once. If the client is already ready, connectToPlayBillingService
     * returns without doing anything.
     */
    override fun onBillingServiceDisconnected() {
        Timber.d("onBillingServiceDisconnected")
        connectToPlayBillingService()
    }
}
