/*
 * Receives a list's pull-to-refresh and scrolled-to-end load requests.
 */
package com.bellerio.common.widget.recycler.refresh.listener

interface PageListView {
    fun onRefresh()

    fun onLoadMore()
}
