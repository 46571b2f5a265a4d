/*
 * Stateless helpers that build and show AlertDialogs from a caller-supplied Context. Each method
 * creates and shows its own dialog, and only the rate-us dialog uses the custom dialog style.
 * Results leave only through side effects: the rate-us dialog opens the store page, and the export
 * picker calls the caller's callback with the chosen ExportFormat.
 */
package com.synetra.audiomaster.presentation.utils.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.synetra.audiomaster.R
import com.synetra.audiomaster.presentation.utils.ExportFormat

object DialogUI {


    fun rateUsDialog(c: Context,root: ViewGroup){
        // Passing root with attachToParent false lets the XML layout params resolve against it,
        // while the dialog itself attaches the view.
        val contentView=LayoutInflater.from(c).inflate(R.layout.content_rateus,root,false)

        val contentText=contentView.findViewById<TextView>(R.id.rateus_msg_textview)
        // The message is a format string, and the app name is filled in as its argument.
        contentText.text=c.getString(
            R.string.rateus_text_content,
            c.getString(R.string.app_name)
        )

        val builder = AlertDialog.Builder(c,R.style.AppTheme_DialogStyle)
        builder.setTitle(R.string.rateus_title)
        builder.setView(contentView)
        //Dialog positive button
        builder.setPositiveButton(c.getString(R.string.rateus_positive_button)) { di, _ ->
            c.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(c.getString(R.string.PlayStoreUrl, c.packageName))
                )
            )

            // The store URL comes from the PlayStoreUrl format string filled in with this app's
            // package name, and the dialog closes once the view intent is started.
            di.dismiss()
        }
        //Dialog negative button
        builder.setNegativeButton(
            R.string.rateus_negative_button
        ) { di, _ -> di.dismiss() }

        val dialog = builder.create()

        // The dialog buttons exist only after the dialog is shown, so they are styled in the show
        // listener instead of before show().
        dialog.setOnShowListener { //Getting alert buttons
            val positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            positiveButton.setTextColor(Color.WHITE)
            positiveButton.background = ContextCompat.getDrawable(c, R.drawable.alert_positive_button_drawable)
            positiveButton.invalidate()
            positiveButton.isFocusable = true
            // Allowing focus in touch mode lets requestFocus succeed, so the positive button
            // starts out focused.
            positiveButton.isFocusableInTouchMode = true
            positiveButton.requestFocus()
        }

        dialog.setCanceledOnTouchOutside(true)
        //showing dialog
        dialog.show()
    }

    fun showInfoDialog(context: Context, info: String) {
        val builder = AlertDialog.Builder(context)
        builder.setMessage(info)
        // With a null listener, the OK button just closes the dialog.
        builder.setPositiveButton(android.R.string.ok, null)
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }

    fun showLowMemoryDialog(context: Context) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(R.string.low_memory)
        builder.setMessage(R.string.device_memory_low)
        builder.setNeutralButton("Ok") { di, _ -> di.dismiss() }
        // builder.show() creates and shows the dialog in one call, and the default outside-touch
        // behavior is left unchanged.
        builder.show()
    }

    fun showSelectExportFormat(context: Context, formatSelected:(ExportFormat)->Unit){
        // The view is inflated with no parent, so its root layout params from the XML are not
        // applied.
        val dialogView: View = LayoutInflater.from(context).inflate(R.layout.export_type_view, null, false)
        val builder = AlertDialog.Builder(context)
        builder.setView(dialogView)
        // The dialog returned by show() is captured so each option's click handler can close it
        // after reporting the choice. Closing with back or an outside touch never calls
        // formatSelected.
        val alert: AlertDialog = builder.show()

        dialogView.findViewById<TextView>(R.id.mp3).setOnClickListener {
            // The callback runs before dismiss, so the caller gets the format while the dialog is
            // still on screen.
            formatSelected(ExportFormat.Mp3)
            alert.dismiss()
        }
        dialogView.findViewById<TextView>(R.id.wav).setOnClickListener {
            formatSelected(ExportFormat.Wav)
            alert.dismiss()
        }

        dialogView.findViewById<TextView>(R.id.flac).setOnClickListener {
            formatSelected(ExportFormat.Flac)
            alert.dismiss()
        }

        dialogView.findViewById<TextView>(R.id.aac).setOnClickListener {
            formatSelected(ExportFormat.Aac)
            alert.dismiss()
        }
    }


}
