/*
 * Shows an array of strings as white text rows, reusing row views through a holder kept in each
 * view's tag.
 */
package com.synetra.audiomaster.presentation.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.synetra.audiomaster.domain.extensions.inflate

class MenuItemsAdapter(
    context: Context,
    private val values: Array<String>
) : ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, values) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Only a new view gets a holder, so findViewById runs once per row view; a recycled view
        // already carries its holder in the tag.
        val view = convertView ?: parent.inflate(
            android.R.layout.simple_list_item_1
        ).also { it.tag = ViewHolder(it) }

        (view.tag as ViewHolder).apply {
            menu.apply {
                text = values[position]
                // Set on every bind, so a recycled row never keeps another color.
                setTextColor(Color.WHITE)
            }
        }

        return view
    }

    private inner class ViewHolder(
        itemView: View
    ) {
        val menu: TextView = itemView.findViewById(android.R.id.text1)
    }
}
