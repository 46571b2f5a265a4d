/*
 * Turns a list of Product values into item_product rows that show each product's title, price and
 * description; SubscriptionManager uses it to fill its subscription dialog.
 */
package com.synetra.audiomaster.presentation.utils.billing

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.synetra.audiomaster.R

internal class ProductAdapter(context: Context, products: List<Product>)
    : ArrayAdapter<Product>(context, R.layout.item_product, products) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Reuses the recycled row when there is one; otherwise it inflates a new row using
        // parent's layout params without attaching it.
        val view =
                convertView ?: LayoutInflater.from(context).inflate(R.layout.item_product, parent, false)
        val product = getItem(position)
        // The safe calls skip a row that lacks a view, and a null item leaves the text empty.
        view.findViewById<TextView>(R.id.title)?.text =product?.title
        view.findViewById<TextView>(R.id.price)?.text =product?.price
        view.findViewById<TextView>(R.id.description)?.text= product?.description
        return view
    }
}
