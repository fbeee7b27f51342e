/*
 * Uses Robolectric as a runner rather than a check: it fails only when an exception comes while
 * starting services, building the activity or writing the image. Services are wired first so binds
 * made during activity setup find them. The screen text is printed from the layout that setup
 * produced, and the image comes from a fresh fixed-size layout.
 */
package com.torvodor.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import unnamed.HostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start under Robolectric: App from the manifest, then the launcher activity (or the
 * activity named by -Dactivity=..., or unnamed.HostActivity showing the fragment named by
 * -Dfragment=...); prints the texts on the screen and writes it to -Dpng=... .
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

  @Test
  public void start() throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    // As on a device, the app's services answer bindService.
    for (ServiceInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services) {
      Service service = Robolectric.setupService(Class.forName(info.name).asSubclass(Service.class));
      // Each service is created and its onBind binder is registered, so a bindService call for
      // that component connects to it.
      shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(new ComponentName(app, info.name), service.onBind(new Intent()));
    }
    Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    if (System.getProperty("fragment") != null) {
      intent = new Intent(app, HostActivity.class).putExtra(HostActivity.EXTRA_FRAGMENT, System.getProperty("fragment"));
    }
    String name = System.getProperty("activity", intent.getComponent().getClassName());
    // Retargeting the intent keeps its component equal to the class built from the activity
    // property.
    intent.setClassName(app, name);
    Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
    View root = activity.getWindow().getDecorView();
    print(root);
    int width = 1080, height = 1920;
    // Measuring exactly at 1080 by 1920 and then laying out gives the drawing a fixed size,
    // whatever window size setup used.
    root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
    root.layout(0, 0, width, height);
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    try (FileOutputStream out = new FileOutputStream(System.getProperty("png", "screen.png"))) {
      // PNG is lossless, so the quality value 100 does not change the output.
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
  }

  private static void print(View view) {
    // A view that is INVISIBLE or GONE is skipped together with its whole subtree; texts print
    // depth-first in child order, and buttons and edit fields count as TextViews.
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      System.out.println(((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        print(((ViewGroup) view).getChildAt(i));
      }
    }
  }
}
