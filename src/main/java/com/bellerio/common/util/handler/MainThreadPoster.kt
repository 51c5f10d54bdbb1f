/*
 * A Handler bound to the given looper; it adds no behavior.
 */
package com.bellerio.common.util.handler

import android.os.Handler
import android.os.Looper

class MainThreadPoster(looper: Looper) : Handler(looper)
