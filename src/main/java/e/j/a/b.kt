package e.j.a

import com.bellerio.account.R

/** The account module's R under the name that its binding reads. **/
object b {
    object l_2 {
        const val activity_cancellation = R.layout.activity_cancellation
    }

    object i_2 {
        const val ll_main_left = R.id.ll_main_left
        const val rl_main = R.id.rl_main
    }
}
