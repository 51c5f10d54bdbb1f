/*
 * Opens the screen at an ARouter path and returns the activity for chaining.
 */
package core.lib.common.base.router

import android.app.Activity
import com.alibaba.android.arouter.launcher.ARouter

object RouteHelper {

    fun aRoute(activity: Activity, path: String): Activity {
        ARouter.getInstance().build(path).navigation(activity)
        return activity
    }
}
