package com.bellerio.media.utils

import android.os.Handler
import android.os.Looper

/** A handler bound to the looper it is given. **/
class WeakHandler(looper: Looper) : Handler(looper)
