/*
 * Handles incoming Firebase data messages whose type field is chat. It parses the sender,
 * receiver, ad id, text and date from the payload. It then either posts a system notification that
 * opens ChatActivity or, when the app is in front and the payload status is 1, passes the message
 * to an open screen through a local broadcast named UpdateChatActivity. isAppIsInBackground
 * chooses between the two paths, and sendNotification builds the notification and, on Android 8
 * and later, its channel. Messages of any other type are ignored.
 */
package com.brareto.akarcom.Fcm;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brareto.akarcom.R;
import com.brareto.akarcom.Utils.Util;
import com.brareto.akarcom.activties.ChatActivity;
import com.brareto.akarcom.models.msg_model.MsgModel;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.List;

public class MyMessageService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);


        // Calling equalsIgnoreCase on the literal tolerates a missing type key, because a null
        // value just makes the test false and the message is dropped.
        if ("chat".equalsIgnoreCase(remoteMessage.getData().get("type"))){
            Util.onPrintLog(remoteMessage.getData());
         // Integer.parseInt throws NumberFormatException for a missing (null) or non-numeric
         // status, s_id, r_id or ads_id, so such a payload ends the handler before anything is
         // shown.
         int   status = Integer.parseInt(remoteMessage.getData().get("status"));
            String  message = remoteMessage.getData().get("msg");
            int sender_id = Integer.parseInt(remoteMessage.getData().get("s_id"));
            int receiver_id = Integer.parseInt(remoteMessage.getData().get("r_id"));
            int ads_id = Integer.parseInt(remoteMessage.getData().get("ads_id"));
            String date = remoteMessage.getData().get("date");
            String name = remoteMessage.getData().get("sender_name");

            MsgModel msgModel = new MsgModel(sender_id,receiver_id,ads_id,message,date);

            // status is passed in so that an app in front still gets a notification unless status
            // equals 1; for example, status 0 with the app open takes this branch.
            if (isAppIsInBackground(getApplicationContext(),status)) {
                sendNotification(name,message,ads_id);
            } else {
                Log.e("status", "forground");

                // Only receivers registered with LocalBroadcastManager for the action
                // UpdateChatActivity in this process get this; if none is registered, the message
                // is neither shown nor notified.
                Intent intent = new Intent("UpdateChatActivity");
                intent.putExtra("msg",msgModel);
                intent.putExtra("ads_id",ads_id);
                intent.putExtra("name",name);
                LocalBroadcastManager.getInstance(MyMessageService.this).sendBroadcast(intent);
            }


        }
    }

    private void sendNotification(String messageTitle, String messageBody, int ads_id) {
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("ads_id", ads_id);
        intent.putExtra("name",messageTitle);

        // If a ChatActivity is already in the task, the activities above it are finished rather
        // than another ChatActivity being stacked over them.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets this PendingIntent fire only once, and FLAG_IMMUTABLE keeps its
        // intent from being filled in by others; Android 12 and later require one of IMMUTABLE or
        // MUTABLE.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        Uri defaultSoundUri = RingtoneManager
                .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(getApplicationContext());
        notificationBuilder
                .setSound(defaultSoundUri)
                .setContentTitle(messageTitle)
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSmallIcon(R.mipmap.logo)
                .setContentIntent(pendingIntent);

        // Because the id is fixed at 0, each new chat notification replaces the one still shown
        // instead of adding another.
        int notificationId = 0;
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            String NOTIFICATION_CHANNEL_ID = "10002";
            // Creating a channel whose id already exists does not change its importance, lights or
            // vibration, so edits to these settings only take effect for a channel id not yet
            // created on the device.
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "NOTIFICATION_CHANNEL_NAME", importance);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setShowBadge(true);
            // The values alternate wait and vibrate times in milliseconds: wait 100, vibrate 200,
            // wait 300, vibrate 400, and so on.
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        notificationManager.notify(notificationId, notificationBuilder.build());
    }
    /**
     * Returns false only when a foreground process lists this package and status is 1; every other
     * case counts as background, including status 1 while the app is not in front.
     */
    private boolean isAppIsInBackground(Context context,int status) {
        boolean isInBackground = true;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // KITKAT_WATCH is API 20, so API 21 and later inspect running processes, while older
        // versions check the top activity of the most recent task.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            for (ActivityManager.RunningAppProcessInfo processInfo : am.getRunningAppProcesses()) {
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    for (String activeProcess : processInfo.pkgList) {
                        if (activeProcess.equals(context.getPackageName())) {
                            if (status == 1){
                                isInBackground = false;
                            }

                        }
                    }
                }
            }
        } else {
            List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
            ComponentName componentInfo = taskInfo.get(0).topActivity;
            if (componentInfo.getPackageName().equals(context.getPackageName()) && status == 1) {
                isInBackground = false;
            }
        }

        return isInBackground;
    }

}
