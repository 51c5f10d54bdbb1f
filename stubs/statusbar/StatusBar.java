// Stand-in for the status-bar library behind BaseActivity.statusBar(), whose real names can't be
// had. It changes nothing on screen.
package statusbar;

public final class StatusBar {
    public StatusBar h(boolean darkFont) {
        return this;
    }
}
