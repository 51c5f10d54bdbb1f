package com.bellerio.common.base.page

import android.view.View
import com.bellerio.common.widget.recycler.refresh.XRecyclerView

object PageHandler {

    /** Ends the list's loading; with no rows, shows the empty view with msg, or emptyText on success or without msg. **/
    fun setListEmptyState(list: XRecyclerView, success: Boolean, msg: String?, itemCount: Int, imageRes: Int, emptyText: String) {
        list.completeLoad()
        if (itemCount == 0) {
            list.setVisibilityEmptyView(View.VISIBLE)
            list.setEmptyContent(imageRes, if (success || msg == null) emptyText else msg)
        }
    }
}
