// Stand-in for the status-bar library, whose real names can't be had. It changes nothing on screen.
package statusbar

class StatusBar {
    fun h(darkFont: Boolean) = this
}
