/*
 * Ends the list's refresh or load-more on every call. With zero rows it shows the empty view, for
 * example showing timeout after a failure with msg timeout; with rows it leaves the empty view
 * untouched.
 */
package com.bellerio.common.base.page

import android.view.View
import com.bellerio.common.widget.recycler.refresh.XRecyclerView

object PageHandler {

    /** With no rows, shows msg on failure, else emptyText. **/
    fun setListEmptyState(list: XRecyclerView, success: Boolean, msg: String?, itemCount: Int, imageRes: Int, emptyText: String) {
        list.completeLoad()
        if (itemCount == 0) {
            list.setVisibilityEmptyView(View.VISIBLE)
            list.setEmptyContent(imageRes, if (success || msg == null) emptyText else msg)
        }
    }
}
