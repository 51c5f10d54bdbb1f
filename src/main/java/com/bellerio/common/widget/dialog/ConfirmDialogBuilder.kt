/*
 * Builds a two-button AlertDialog: call create, then setListener and setContent in either order,
 * then show. Each button calls the listener, and the dialog closes.
 */
package com.bellerio.common.widget.dialog

import android.app.AlertDialog
import android.content.Context
import com.bellerio.common.widget.dialog.listener.ConfirmDialogListener

class ConfirmDialogBuilder private constructor(context: Context?) {

    private val builder = AlertDialog.Builder(context)
    private var listener: ConfirmDialogListener? = null

    fun setListener(listener: ConfirmDialogListener) = apply { this.listener = listener }

    fun setContent(title: String, content: String, confirm: String, cancel: String) = apply {
        // The listener is read at click time; with none set, a click only closes the dialog.
        builder.setTitle(title).setMessage(content)
            .setPositiveButton(confirm) { _, _ -> listener?.onConfirm() }
            .setNegativeButton(cancel) { _, _ -> listener?.onCancel() }
    }

    fun show(): AlertDialog = builder.show()

    companion object {
        fun create(context: Context?) = ConfirmDialogBuilder(context)
    }
}
