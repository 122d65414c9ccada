// Stand-in for Fragmentation's SupportFragment (me.yokeyword.fragmentation): only the members the
// app calls, on a plain support Fragment.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

public class SupportFragment extends Fragment {

    protected FragmentActivity _mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = (FragmentActivity) context;
    }

    /**
     * Visible to the user: resumed and not hidden.
     */
    public final boolean isSupportVisible() {
        return isResumed() && !isHidden();
    }
}
