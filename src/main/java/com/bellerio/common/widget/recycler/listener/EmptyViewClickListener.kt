/*
 * Told when the user taps a list's empty view.
 */
package com.bellerio.common.widget.recycler.listener

interface EmptyViewClickListener {
    fun onEmptyViewClick()
}
