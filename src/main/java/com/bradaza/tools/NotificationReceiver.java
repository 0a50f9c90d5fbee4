/*
 * Turns a broadcast into a system notification built from the intent's id, title and text extras.
 * The intent must carry extras. When title and text are both empty, nothing is posted. An empty
 * title falls back to the app_name string. Tapping the notification opens MainActivity with its
 * parent back stack.
 */
package com.bradaza.tools;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.leanplum.fcm.R;
import com.renroto.addams.GameApplication;
import com.renroto.addams.MainActivity;

public class NotificationReceiver extends BroadcastReceiver {

   @Override
   public void onReceive( final Context context, final Intent intent) {
      Log.e("","[NotificationReceiver] onReceive -> firing notification");

      Bundle bExtras = intent.getExtras();
      // A missing id reads as 0.
      int id = bExtras.getInt("id");
      String title = bExtras.getString("title", "");
      String text = bExtras.getString("text", "");
      // Both strings empty means there is nothing to show, so the broadcast is ignored.
      if(!(title.equals("") && text.equals(""))){
         String packageName = context.getPackageName();
         Resources resources = context.getResources();
         // getIdentifier returns 0 when no ic_notification drawable exists in this package.
         int iconID = resources.getIdentifier("ic_notification", "drawable", packageName);

         if(title.equals(""))
            title = resources.getString(R.string.app_name);

         NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(GameApplication.APP_CONTEXT)
                 .setSmallIcon(iconID)
                 .setAutoCancel(true)
                 .setDefaults(Notification.DEFAULT_SOUND);

         // The title can be empty here only if app_name itself is empty; the text is then shown as
         // the title.
         if(title.equals(""))
            mBuilder.setContentTitle(text);
         else
             mBuilder.setContentTitle(title)
                 .setContentText(text);

         // Creates an Intent for the Activity
         Intent notifyIntent = new Intent(GameApplication.APP_CONTEXT, MainActivity.class);
         TaskStackBuilder stackBuilder = TaskStackBuilder.create(GameApplication.APP_CONTEXT);
         // Adds the back stack
         stackBuilder.addParentStack(MainActivity.class);
         // Adds the Intent to the top of the stack
         stackBuilder.addNextIntent(notifyIntent);
         // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every notification
         // and updates its extras each time, instead of creating a new one.
         mBuilder.setContentIntent(
                 stackBuilder.getPendingIntent(
                         0,
                         PendingIntent.FLAG_UPDATE_CURRENT
                 )
         );

         NotificationManager mNotificationManager = (NotificationManager) GameApplication.APP_CONTEXT.getSystemService(Context.NOTIFICATION_SERVICE);
         // id allows you to update the notification later on.
         mNotificationManager.notify(id, mBuilder.build());
      }
   }
}
