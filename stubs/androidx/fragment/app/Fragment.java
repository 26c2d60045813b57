/*
 * Stand-in for androidx.fragment's Fragment, which is not served here: the framework's
 * android.app.Fragment, added through the activity's getFragmentManager().
 */
package androidx.fragment.app;

public class Fragment extends android.app.Fragment {
}
