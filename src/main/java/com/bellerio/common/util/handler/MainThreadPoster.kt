package com.bellerio.common.util.handler

import android.os.Handler
import android.os.Looper

/** Posts runnables to the looper it is given. **/
class MainThreadPoster(looper: Looper) : Handler(looper)
