package com.bellerio.account.fragment

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import backend.OrderServer
import com.bellerio.common.widget.recycler.refresh.XRecyclerView
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The backend stand-in on the port of api_base_url, with the given orders. **/
fun startBackend(orders: String): HttpServer = OrderServer.start(18090, orders)

fun orders(prefix: String, count: Int, status: Any) =
    (1..count).joinToString(",", "[", "]") { """{"orderNo":"$prefix$it","amount":"$it.00","status":"$status"}""" }

/** Hosts fragment in a plain FragmentActivity, as the app's screens host it. **/
fun <F : Fragment> host(fragment: F): F {
    val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    return fragment
}

/** Runs the main looper until condition holds, for at most seconds. **/
fun await(seconds: Long = 5, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000
    while (!condition() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(20)
    }
    assertTrue(condition())
}

fun XRecyclerView.scrollToEnd() = recyclerView.scrollBy(0, 1_000_000)

/** Pulls the list down as a finger does. **/
fun XRecyclerView.pullDown() {
    val refresh = getChildAt(0)
    val time = SystemClock.uptimeMillis()
    for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 40f, MotionEvent.ACTION_MOVE to 900f, MotionEvent.ACTION_UP to 900f)) {
        refresh.dispatchTouchEvent(MotionEvent.obtain(time, time, action, 100f, y, 0))
    }
    // Robolectric draws no frames: the spinner's animation, whose end starts the refresh, is set to
    // have ended and drawn twice (an animation reports its end on the frame after it expires).
    val spinner = (0 until (refresh as ViewGroup).childCount).map(refresh::getChildAt).first { it.animation != null }
    spinner.animation.startTime = refresh.drawingTime - 60_000
    val canvas = Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888))
    repeat(2) { refresh.draw(canvas) }
}

val XRecyclerView.emptyView get() = getChildAt(1) as ViewGroup
val XRecyclerView.emptyText get() = (emptyView.getChildAt(1) as TextView).text.toString()
