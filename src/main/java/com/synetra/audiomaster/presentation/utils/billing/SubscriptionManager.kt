/*
 * Loads the equalizer and export subscriptions from Google Play Billing and lets the user buy one
 * from a dialog. start builds the client and forwards purchase updates to the repository. Once the
 * connection reports OK, it queries all six ids into the shared products list. The two show
 * methods filter that list by id prefix, sort it by price and list it in a dialog, and tapping a
 * row launches the billing flow. Until start has run and its query has finished, the dialogs have
 * nothing to list.
 */
package com.synetra.audiomaster.presentation.utils.billing

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.widget.ListView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.synetra.audiomaster.R
import timber.log.Timber

object  SubscriptionManager {

    /**
     * Null until start runs; while it is null, the safe calls below skip both the detail query and
     * any billing flow.
     */
    private var billingClient: BillingClient? = null

    /**
     * Matches a trailing space plus parenthesized text, so "Yearly (Audio)" becomes "Yearly"; a
     * title without that suffix stays unchanged.
     */
    private val SKU_TITLE_REGEX = Regex("(?> \\(.+?\\))$")

    val EQUALIZER_SKU_IDS = listOf("equalizer_montly", "equalizer_6_month", "equalizer_yearly")

    val EXPORT_SKU_IDS = listOf("exports_monthly", "exports_6_month", "exports_year")

    /**
     * Cache read by both dialogs, replaced as a whole on each non-empty detail result and empty
     * before the first one.
     */
    private val products: MutableList<Product> = ArrayList()

    fun start(context : Context,repository: BillingRepository){
        // Each call builds a new client and replaces the previous reference.
        billingClient =  BillingClient.newBuilder(context)
            .enablePendingPurchases()
            .setListener(object : PurchasesUpdatedListener {
                override fun onPurchasesUpdated(
                    billingResult: BillingResult,
                    purchases: MutableList<Purchase>?
                ) {
                    repository.onPurchasesUpdated(billingResult, purchases)

                }

            })
            .build()

        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Product details are queried only after a successful setup; any other response
                // code is just logged, and products stays as it was.
                if(billingResult.responseCode == BillingClient.BillingResponseCode.OK){
                    getSkuDetails()
                }else{
                    Timber.d("Failed to establish billing connection")
                }
            }

            override fun onBillingServiceDisconnected() {
            }
        })

    }

    private fun getSkuDetails(){
        // All six ids go in one subscription-type query, with the equalizer ids placed before the
        // export ids.
        val skuDetailsParams =
            SkuDetailsParams.newBuilder()
                .setSkusList(EQUALIZER_SKU_IDS + EXPORT_SKU_IDS)
                .setType(BillingClient.SkuType.SUBS)
                .build()

        billingClient?.querySkuDetailsAsync(skuDetailsParams, object : SkuDetailsResponseListener {
            override fun onSkuDetailsResponse(
                billingResult: BillingResult,
                details: MutableList<SkuDetails>?
            ) {

                // A null or empty result leaves the previous products untouched instead of
                // clearing them.
                if(!details.isNullOrEmpty()){

                    details.forEach {
                        Timber.d(it.toString())
                    }

                    products.clear()
                    products.addAll(
                        details.map {
                            // The title loses its trailing parenthesized suffix, and the full
                            // SkuDetails is kept for sorting by micros and for launching the flow.
                            Product(
                                it.sku,
                                it.title.replace(SKU_TITLE_REGEX, ""),
                                it.description,
                                it.price,
                                it
                            )
                        }
                    )
                }else{
                    Timber.d("Failed to load sku details")
                }
            }

        })

    }

    /**
     * Keeps ids that start with "equalizer" and orders them cheapest first by micros, so 1990000
     * (1.99) comes before 9990000 (9.99).
     */
    private fun getEqualizerSubscriptions() : List<Product>
            = products
        .filter { it.id.startsWith("equalizer") }
        .sortedBy { it.skuDetails.priceAmountMicros }

    /**
     * Works like the equalizer list, but for ids that start with "exports".
     */
    private fun getExportSubscriptions() : List<Product>
            = products
        .filter { it.id.startsWith("exports") }
        .sortedBy { it.skuDetails.priceAmountMicros }

    fun showEqualizerSubscriptions(activity: Activity)
            = showDialog(activity, R.string.subscription_equalizer_dialog_message, getEqualizerSubscriptions())

    fun showExportSubscriptions(activity: Activity)
            = showDialog(activity, R.string.subscription_export_dialog_message, getExportSubscriptions())

    private fun showDialog(
        activity: Activity,
        @StringRes messageResId: Int,
        products: List<Product>
    ){
        val view =
            LayoutInflater.from(activity).inflate(R.layout.dialog_products, null)

        view.findViewById<TextView>(R.id.message)?.setText(messageResId)

        val listView = view.findViewById<ListView>(R.id.list)
        listView.adapter =
            ProductAdapter(
                activity,
                products
            )
        listView.choiceMode = ListView.CHOICE_MODE_SINGLE

        val dialog = AlertDialog.Builder(activity)
            .setTitle(R.string.subscription_dialog_title)
            .setView(view)
            .setNegativeButton(android.R.string.cancel, null)
            .show()

        // position indexes the same list that was given to the adapter, so each tapped row maps to
        // its own product; the dialog closes once the flow has been requested.
        listView.setOnItemClickListener { _, _, position, _ ->
            launchBillingFlow(activity, products[position])
            dialog.dismiss()
        }
    }


    private fun launchBillingFlow(activity: Activity, product: Product){
        val billingParams =
            BillingFlowParams.newBuilder().setSkuDetails(product.skuDetails).build()
        // Does nothing if start has not run; the purchase result arrives through the listener set
        // in start, not from this call.
        billingClient?.launchBillingFlow(activity, billingParams)
    }

}
