package com.bellerio.common.base.page

class PageList {

    var page = 1
    val pageSize = 20
    var totalCount = 0
    var currentCount = 0
    var hasRefresh = false

    fun onRefresh() {
        page = 1
        hasRefresh = true
    }

    /** Moves to the next page; false when every row is already shown. **/
    fun onLoad(): Boolean {
        if (currentCount >= totalCount) return false
        page++
        hasRefresh = false
        return true
    }
}
