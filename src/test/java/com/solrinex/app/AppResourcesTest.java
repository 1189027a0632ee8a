/*
 * Robolectric tests check the generated R class against the app's packaged resources. Every R
 * field must resolve to a resource of the same type and entry name. The manifest's label, icon and
 * theme must point at the expected resources, and two themes must apply their colours. The dev
 * server settings must be local, and every drawable, mipmap and raw resource must load. All tests
 * share one Application and its Resources, taken from RuntimeEnvironment when each test instance
 * is built.
 */
package com.solrinex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppResourcesTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final Resources res = app.getResources();

  @Test
  public void everyIdNamesItsResource() throws Exception {
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getFields()) {
        // R fields are static ints, so they are read with a null instance.
        int id = field.getInt(null);
        String name = field.getName();
        assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
        // A style named with dots appears in R with underscores, so style field names are mapped
        // back before comparing; for example, Theme_App_SplashScreen is compared as
        // Theme.App.SplashScreen.
        assertEquals(type == R.style.class ? name.replace('_', '.') : name, res.getResourceEntryName(id));
      }
    }
  }

  @Test
  public void appLoadsFromManifest() {
    ApplicationInfo info = app.getApplicationInfo();
    assertEquals(app.getString(R.string.app_name), info.loadLabel(app.getPackageManager()).toString());
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.style.AppTheme, info.theme);
  }

  @Test
  public void themesSetTheirColours() {
    assertEquals(res.getColor(R.color.colorPrimary, null), themeColor(R.style.AppTheme, android.R.attr.colorPrimary));
    assertEquals(res.getColor(R.color.splashscreen_background, null),
        themeColor(R.style.Theme_App_SplashScreen, android.R.attr.windowSplashScreenBackground));
  }

  @Test
  public void devServerIsThisMachine() {
    assertEquals("localhost", res.getString(R.string.react_native_dev_server_ip));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
  }

  @Test
  public void imagesAndFontsLoad() throws Exception {
    for (Class<?> type : new Class<?>[] {R.drawable.class, R.mipmap.class}) {
      for (Field field : type.getFields()) {
        assertNotNull(field.getName(), res.getDrawable(field.getInt(null), null));
      }
    }
    for (Field field : R.raw.class.getFields()) {
      // Only that each raw resource opens is checked, not its content; try-with-resources closes
      // each stream.
      try (InputStream in = res.openRawResource(field.getInt(null))) {
        assertNotNull(in);
      }
    }
  }

  /**
   * A fresh theme keeps other styles out, the style is applied with force set, and the one
   * requested attribute is read, giving 0 if it is unset.
   */
  private int themeColor(int style, int attr) {
    Resources.Theme theme = res.newTheme();
    theme.applyStyle(style, true);
    return theme.obtainStyledAttributes(new int[] {attr}).getColor(0, 0);
  }
}
