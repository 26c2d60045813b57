/*
 * Stand-in for androidx.appcompat's AppCompatActivity, which is not served here: the framework's
 * Activity, with its action bar handed on through getSupportActionBar().
 */
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {

    public ActionBar getSupportActionBar() {
        android.app.ActionBar actionBar = getActionBar();
        return actionBar == null ? null : new ActionBar(actionBar);
    }
}
