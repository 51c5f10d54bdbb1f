// Stand-in for the view-binding interface that the binding classes implement; its real name can't
// be had.
package d.d0;

import android.view.View;

public interface c_2 {
    View getRoot();
}
