/*
 * An event on RxBus, named by its action string.
 */
package com.bellerio.common.bus

class RxEvent(val action: String)
