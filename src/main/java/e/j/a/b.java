package e.j.a;

import com.bellerio.account.R;

/** The account module's R under the name that its binding reads. */
public final class b {
    public static final class l_2 {
        public static final int activity_cancellation = R.layout.activity_cancellation;
    }

    public static final class i_2 {
        public static final int ll_main_left = R.id.ll_main_left;
        public static final int rl_main = R.id.rl_main;
    }
}
