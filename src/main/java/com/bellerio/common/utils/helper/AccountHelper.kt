/*
 * Logged in means a non-empty account string is stored; KeyValueStore.init must run first.
 */
package com.bellerio.common.utils.helper

import core.lib.common.utils.storage.KeyValueStore

object AccountHelper {

    const val KEY_ACCOUNT = "keyAccount"

    fun isLogin(): Boolean = !KeyValueStore.getString(KEY_ACCOUNT).isNullOrEmpty()
}
