/*
 * A list view that stacks a pull-to-refresh RecyclerView and a hidden empty view in one frame.
 * Pulling down calls onRefresh. Scrolling down to the last row calls onLoadMore once, and no
 * further load-more fires until completeLoad runs. Callers decide when to show the empty view and
 * fill its image and text.
 */
package com.bellerio.common.widget.recycler.refresh

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bellerio.common.widget.recycler.listener.EmptyViewClickListener
import com.bellerio.common.widget.recycler.refresh.listener.PageListView

class XRecyclerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val recyclerView = RecyclerView(context)
    private val refreshLayout = SwipeRefreshLayout(context).apply { addView(recyclerView) }
    private val emptyImage = ImageView(context)
    private val emptyText = TextView(context)
    private val emptyView = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
        visibility = View.GONE
        addView(emptyImage)
        addView(emptyText)
    }
    private var loadingMore = false

    init {
        // Child order matters: the refresh layout is child 0, and the empty view, added last as
        // child 1, draws over the list.
        addView(refreshLayout)
        addView(emptyView)
    }

    fun configure(horizontalPadding: Int, verticalPadding: Int, nestedScrolling: Boolean, fixedSize: Boolean) {
        recyclerView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        recyclerView.isNestedScrollingEnabled = nestedScrolling
        recyclerView.setHasFixedSize(fixedSize)
    }

    fun setOnXRefreshListener(listener: PageListView) {
        refreshLayout.setOnRefreshListener { listener.onRefresh() }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                // dy > 0 skips layout passes and upward scrolls; canScrollVertically(1) being
                // false means the bottom has been reached.
                if (dy > 0 && !loadingMore && !view.canScrollVertically(1)) {
                    // Set before calling out, so further scroll events at the bottom do not
                    // request the same page again.
                    loadingMore = true
                    listener.onLoadMore()
                }
            }
        })
    }

    fun completeLoad() {
        // Also stops the pull spinner, so one call ends either kind of load.
        refreshLayout.isRefreshing = false
        loadingMore = false
    }

    fun setVisibilityEmptyView(visibility: Int) {
        emptyView.visibility = visibility
    }

    fun setEmptyContent(imageRes: Int, text: String) {
        emptyImage.setImageResource(imageRes)
        emptyText.text = text
    }

    fun setOnEmptyViewClickListener(listener: EmptyViewClickListener) {
        emptyView.setOnClickListener { listener.onEmptyViewClick() }
    }
}
