/*
 * Tests the battery widget. Each test posts a sticky battery broadcast with level and scale
 * extras, places widgets through the shadow widget manager, which runs the provider's update, and
 * then checks the image resource and the toast.
 */
package com.elnetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class baterrywidgetTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));

    private void battery(Intent level) {
        // A sticky broadcast stays for later readers, and a second send replaces the first, which
        // the tap test relies on.
        context.sendStickyBroadcast(level.setAction(Intent.ACTION_BATTERY_CHANGED));
    }

    private ImageView image(int widgetId) {
        return widgets.getViewFor(widgetId).findViewById(R.id.imageView1);
    }

    @Test
    public void placedWidgetShowsRoundedLevel() {
        // 45 of 200 is 22.5%, which shows as b23 and "Now: 23%", so the widget rounds rather than
        // truncates.
        battery(new Intent().putExtra("level", 45).putExtra("scale", 200));

        int id = widgets.createWidget(baterrywidget.class, R.layout.baterrywidget);

        assertEquals(R.drawable.b23, shadowOf(image(id).getDrawable()).getCreatedFromResId());
        assertEquals("Now: 23%", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void zeroScaleShowsNoImageAndMinusOne() {
        // With zero scale the percentage comes out as -1 and no image is set, as the asserts below
        // require.
        battery(new Intent().putExtra("level", 45).putExtra("scale", 0));

        int id = widgets.createWidget(baterrywidget.class, R.layout.baterrywidget);

        assertNull(image(id).getDrawable());
        assertEquals("Now: -1%", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tapRefreshesEveryPlacedWidget() {
        // Both widgets are placed at 10%. The level then changes to 80% without an update, so only
        // the tap can bring them to b80.
        battery(new Intent().putExtra("level", 10).putExtra("scale", 100));
        int[] ids = widgets.createWidgets(baterrywidget.class, R.layout.baterrywidget, 2);
        battery(new Intent().putExtra("level", 80).putExtra("scale", 100));

        image(ids[0]).performClick();
        // Idling the main looper runs the work the click queued; the test then requires that every
        // placed widget is updated, not just the one tapped.
        ShadowLooper.idleMainLooper();

        for (int id : ids) {
            assertEquals(R.drawable.b80, shadowOf(image(id).getDrawable()).getCreatedFromResId());
        }
        assertEquals("Now: 80%", ShadowToast.getTextOfLatestToast());
    }
}
