/*
 * Runs under Robolectric against the app's merged resources and manifest. One test starts
 * MainActivity from the package's launcher intent and checks its theme and title. Another checks
 * that every R id maps back to its own type and name. The last reads values of several resource
 * kinds back.
 */
package cm.minesup.sncaes;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import java.io.DataInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private final Resources res = context.getResources();

  @Test
  public void launcherIntentStartsMainActivityOnAppTheme() {
    Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
    // setup() drives create, start, post-create, resume and visible, so onCreate's setTheme has
    // run before the theme id is read.
    MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    assertEquals(R.style.AppTheme, activity.getThemeResId());
    assertEquals("SNCAES", activity.getTitle().toString());
  }

  @Test
  public void everyIdOfRNamesItsOwnResource() throws Exception {
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getFields()) {
        int id = field.getInt(null);
        assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
        // Style names containing dots appear in R with underscores, so style fields are mapped
        // back before comparing entry names.
        String name = type == R.style.class ? field.getName().replace('_', '.') : field.getName();
        assertEquals(name, res.getResourceEntryName(id));
      }
    }
  }

  @Test
  public void resourcesReadBackTheirValues() throws Exception {
    assertEquals("localhost", res.getString(R.string.react_native_dev_server_ip));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
    assertEquals(0xff023c69, res.getColor(R.color.colorPrimary, null));
    assertEquals(1, res.getDrawable(R.drawable.splashscreen_logo, null).getIntrinsicWidth());
    assertEquals(48, res.getDrawable(R.drawable.node_modules_exporouter_assets_file, null).getIntrinsicWidth());
    assertEquals(24, res.getDrawable(R.drawable.node_modules_exporouter_assets_checkmark, null).getIntrinsicWidth());
    try (InputStream font = res.openRawResource(R.raw.node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_ionicons)) {
      // Reads the font file's first four bytes as one big-endian int, checking that the raw stream
      // holds the expected header rather than just that it opens.
      assertEquals(0x00010000, new DataInputStream(font).readInt());
    }
  }
}
