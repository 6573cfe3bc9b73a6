/*
 * Swaps in AppTheme before super.onCreate, so every view the activity later builds is inflated
 * with that theme.
 */
package cm.minesup.sncaes;

import android.app.Activity;
import android.os.Bundle;

/** The activity the launcher starts: it leaves the splash theme for the app's own before its screens load. */
public class MainActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    setTheme(R.style.AppTheme);
    super.onCreate(savedInstanceState);
  }
}
