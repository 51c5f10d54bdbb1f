// Stand-in for the view-binding interface, whose real name can't be had.
package d.d0

import android.view.View

interface c_2 {
    val root: View
}
