/*
 * An app-widget provider that shows the battery percentage as a drawable named "b" plus the
 * rounded value, and also shows it in a toast. onUpdate reads the sticky battery broadcast, picks
 * the drawable and makes a tap on the image broadcast a custom action back to this provider.
 * onReceive catches that action and reruns onUpdate for every instance of this widget, so one tap
 * refreshes all of them.
 */
package com.elnetix;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.RemoteViews;
import android.widget.Toast;

public class baterrywidget extends AppWidgetProvider {
	/**
	 * Set on the click intent in onUpdate and matched in onReceive.
	 */
	public static String ACTION_WIDGET_RECEIVER = "ActionReceiverWidget";
    public static String ACTION_WIDGET_REFRESH = "ActionRefreshWidget";
	   
    public static PendingIntent imgPendingIntent = null;
    public int level=0;
    
    
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {

    
     RemoteViews remoteViews = new RemoteViews("com.elnetix",
                 R.layout.baterrywidget);
     
     Intent active = new Intent(context, baterrywidget.class);
     active.setAction(ACTION_WIDGET_RECEIVER);
     
     PendingIntent actionPendingIntent = PendingIntent.getBroadcast(context, 0, active, 0);

     // Register an onClickListener
     remoteViews.setOnClickPendingIntent(R.id.imageView1, actionPendingIntent);
	  
	 // A null receiver registers nothing and just returns the current sticky battery intent.
	 Intent batteryIntent = context.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
	 int rawlevel = batteryIntent.getIntExtra("level", -1);
	 double scale = batteryIntent.getIntExtra("scale", -1);
	 double lev = -1;
	 // scale is a double, so the division is not integer division: level 37 with scale 50 gives
	 // 74.0. If either extra is missing, lev stays -1.
	 if (rawlevel >= 0 && scale > 0) {
	     lev = rawlevel / scale*100;
	 }
	 // Math.round(74.0) gives "b74". For lev -1 the name is "b-1", which matches no drawable, so
	 // getIdentifier returns 0.
	 int resID = context.getResources().getIdentifier("b"+Long.toString(Math.round(lev)), "drawable", "com.elnetix");
	 remoteViews.setImageViewResource(R.id.imageView1, resID);
     
     CharSequence text = context. getString(R.string.now)+": "+Long.toString(Math.round(lev))+"%";
     int duration = Toast.LENGTH_SHORT;

     Toast toast = Toast.makeText(context, text, duration);
     toast.show();
     
     appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);
     
    }

    @Override
    public void onReceive(Context context,final Intent intent) {
     super.onReceive(context, intent);

     final String action = intent.getAction();
     // Standard widget broadcasts are routed to onUpdate by super.onReceive above; this branch
     // handles only the tap action.
     if (ACTION_WIDGET_RECEIVER.equals(action)) {
      final AppWidgetManager mgr = AppWidgetManager
        .getInstance(context);
      
      final ComponentName cn = new ComponentName(context,
        baterrywidget.class);

     
      int appWidgetIds[] = mgr.getAppWidgetIds(cn);
      onUpdate(context, mgr, appWidgetIds);
    }}
    
    
}
