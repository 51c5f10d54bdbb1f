/*
 * A plain Handler on the given looper, with nothing added.
 */
package com.bellerio.media.utils

import android.os.Handler
import android.os.Looper

class WeakHandler(looper: Looper) : Handler(looper)
