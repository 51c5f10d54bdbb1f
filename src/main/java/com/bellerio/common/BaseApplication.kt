package com.bellerio.common

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import core.lib.common.utils.storage.KeyValueStore

open class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        KeyValueStore.init(this)
    }

    /** Starts what may only start once the user has agreed: the router. **/
    fun initSdk() {
        ARouter.init(this)
    }

    companion object {
        var instance: BaseApplication? = null
    }
}
