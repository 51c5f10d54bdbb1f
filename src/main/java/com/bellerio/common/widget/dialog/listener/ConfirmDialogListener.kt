/*
 * Receives which button of a confirm dialog the user tapped.
 */
package com.bellerio.common.widget.dialog.listener

interface ConfirmDialogListener {
    fun onConfirm()

    fun onCancel()
}
