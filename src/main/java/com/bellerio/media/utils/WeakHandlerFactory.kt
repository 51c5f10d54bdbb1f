package com.bellerio.media.utils

import android.os.Looper

// Supplies a weak handler bound to the main looper.
object WeakHandlerFactory : () -> WeakHandler {

    /**
     * Each call returns a new handler; instances are never shared.
     */
    override fun invoke(): WeakHandler {
        return WeakHandler(Looper.getMainLooper())
    }
}
