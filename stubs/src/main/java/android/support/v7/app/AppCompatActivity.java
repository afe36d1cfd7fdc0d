/*
 * Stand-in for the support library's AppCompatActivity: a framework Activity whose support
 * action bar calls hand on to the framework's own action bar.
 */
package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends Activity {

  public void setSupportActionBar(Toolbar toolbar) {
    setActionBar(toolbar);
  }

  /**
   * Gives the framework ActionBar, not the support one.
   */
  public ActionBar getSupportActionBar() {
    return getActionBar();
  }
}
