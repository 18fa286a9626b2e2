/*
 * Runs the app once and prints what it shows. It takes the launcher class from the manifest by
 * reflection, launches it, and prints the page data and the first menu title. It then posts a
 * battery broadcast built from JVM properties, places the widget, and prints its image name, the
 * latest toast and every banner log line. The broadcast has to come before createWidget, because
 * the widget's first update runs inside that call.
 */
package com.elnetix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start in Robolectric, its host here: it launches the launcher activity, places one
 * battery widget at -Dlevel of -Dscale and prints what shows. The README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if the manifest's launcher class is not an
        // Activity.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println("page: " + shadowOf((WebView) activity.findViewById(R.id.wv)).getLastLoadDataWithBaseURL().data);
        Menu menu = new RoboMenu(activity);
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        System.out.println("menu: " + menu.getItem(0).getTitle());

        // Integer.getInteger reads the -Dlevel and -Dscale system properties and gives -1 for
        // either one that is unset. The broadcast is sticky, so it is still there when the widget
        // reads it later.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("level", Integer.getInteger("level", -1)).putExtra("scale", Integer.getInteger("scale", -1)));
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
        int id = widgets.createWidget(baterrywidget.class, R.layout.baterrywidget);
        Drawable image = ((ImageView) widgets.getViewFor(id).findViewById(R.id.imageView1)).getDrawable();
        // A widget that set no image prints "none", which is what happens with zero scale;
        // otherwise the resource id is turned into its entry name, such as b23.
        System.out.println("widget image: " + (image == null ? "none"
                : context.getResources().getResourceEntryName(shadowOf(image).getCreatedFromResId())));
        // This prints "null" if no toast was shown.
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Plus1BannerAsker")) {
            System.out.println("banner: " + item.msg);
        }
    }
}
