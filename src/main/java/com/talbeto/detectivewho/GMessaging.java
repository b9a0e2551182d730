/*
 * Handles Firebase Cloud Messaging for the game and schedules local reminder notifications through
 * AlarmManager. initFCM, when the receiveNotifications setting and consent allow it, requests the
 * registration token, creates the notification channel and fetches Remote Config; the fetch
 * callback turns remote day counts into the delayInSeconds fields and calls
 * manageAndroidAlarmNotifications, which clears shown notifications and schedules one alarm per
 * non-zero delay. Each alarm carries a prebuilt Notification to BroadcastNotifications. stopFCM
 * reverses this by deleting the token, removing shown notifications and cancelling pending alarms.
 * Incoming FCM messages and new tokens are only logged.
 */
package com.talbeto.detectivewho;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.Map;

public class GMessaging extends FirebaseMessagingService {
    private static final String TAG = "com.talbeto.detectivewho.not";

    /**
     * Set by each constructor, so it holds the most recently created object, whether built by the
     * system as the messaging service or with new elsewhere; null until one is constructed.
     */
    private static GMessaging instance;

    /**
     * Notification ids double as PendingIntent request codes, which keeps the content and alarm
     * intents of the reminders apart.
     */
    private int NOTIFICATIONID_0=500;
    private int NOTIFICATIONID_1=501;
    private int NOTIFICATIONID_2=501;
    private final int smallIcon= R.drawable.baseline_stars_24;
    private final int largeIcon=R.mipmap.ic_launcher;
    /**
     * Delays in seconds used by manageAndroidAlarmNotifications; getRemoteConfigValues overwrites
     * them, and a value of 0 turns that reminder off.
     */
    private int delayInSeconds_0= 86400; //1gg;
    private int delayInSeconds_1 = 259200; //3gg;

    public GMessaging() {
        // FirebaseMessaging.getInstance() needs the default Firebase app to be initialized before
        // this object is created.
        boolean enabledAutoInit = FirebaseMessaging.getInstance().isAutoInitEnabled();
        Log.d(TAG,"FCM inizializzazione, auto: "+enabledAutoInit);
        instance =this;
    }
    public static GMessaging getInstance() {
        return instance;
    }
    /**
     Inizializza FCM se l'utente lo ha abilitato e l'utente ha dato il consenso
     Registra (o riconferma la registrazione) al servizio FirebaseMessaging e
     - reperisce il token di registrazione e lo scrive nel log
     - crea il canale di comunicazione tramite notifiche
     - esegue il fetch dei parametri remoti da firebase remote config

     @param context  contesto dell'applicazione
     @param consent  stato del consenso (0=si, 1=no)
     */
    public void initFCM(Context context, int consent) {
        // se il toggle è acceso (true come default) e l'utente ha dato il consenso
        boolean receiveNotifications = appSettings.getset_boolean(context,"receiveNotifications",true,false,true);
        // Only consent value 0 counts as given; any other value, not just 1, blocks
        // initialization.
        boolean consentOk = (consent==0);
        if(receiveNotifications && consentOk) {
            // The token request is asynchronous; the channel and Remote Config steps below run
            // without waiting for it.
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                @Override
                public void onComplete(@NonNull Task<String> task) {
                    if (!task.isSuccessful()) {
                        Log.e(TAG,"FCM errore in fase inizializzazione e recupero del token di registrazione",task.getException());
                    }
                    else {
                        String token = task.getResult();
                        Log.d(TAG,"FCM Inizializzato,  registrato con Token: "+token);
                    }
                }
            });

            // crea il canale per le notifiche
            createNotificationChannel(context);

            // scarica i parametri remoti
            getRemoteConfigValues(context);
        }
        else{
            Log.d(TAG,"FCM non sarà inizializzato perchè non abilitato da utente notif: "+receiveNotifications+", consent: "+consentOk);
        }
    }
    /**
    disattiva il servizio di ricezione di notifiche FCM e rimuove le notifiche già visualizzate
     */
    public void stopFCM(Context context){
        // Deleting the token stops message delivery to this device. Notifications already posted
        // are removed, and the alarms set by scheduleNotification are cancelled.
        FirebaseMessaging.getInstance().deleteToken().addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if (task.isSuccessful()) {
                    Log.d(TAG,"FCM deattivato");
                }

            }
        });
        // rimuove le notifiche già visualizzate
        deleteNotification(context, NOTIFICATIONID_0);
        deleteNotification(context, NOTIFICATIONID_1);
        // annulla le notifiche ALLARMATE non ancora arrivate (stesso id e flag di scheduleNotification)
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        int flagMutabile = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) ? PendingIntent.FLAG_MUTABLE : 0;
        for (int notificationId : new int[]{NOTIFICATIONID_0, NOTIFICATIONID_1}) {
            // FLAG_NO_CREATE returns the existing PendingIntent or null, so nothing new is
            // created; extras are not part of intent matching, so this plain intent finds the
            // alarm that scheduleNotification built with extras.
            PendingIntent allarme = PendingIntent.getBroadcast(context, notificationId, new Intent(context, BroadcastNotifications.class), PendingIntent.FLAG_NO_CREATE | flagMutabile);
            // A null result means no alarm is pending for that id.
            if (allarme != null) alarmManager.cancel(allarme);
        }
    }


    // ---------------     operazioni con notifiche


    public void manageAndroidAlarmNotifications(Context context){
        //  cancella notifiche se già arrivate
        deleteNotification(context, NOTIFICATIONID_0);
        // Clearing both ids first means a reschedule does not leave an older reminder on screen
        // next to the new alarm.
        deleteNotification(context, NOTIFICATIONID_1);

        if(delayInSeconds_0!=0){
            String notificationTitle = context.getString(R.string.forzatura_sangue_titolo);
            String notificationBody = context.getString(R.string.forzatura_sangue_descrizione);
            // FLAG_CANCEL_CURRENT in scheduleNotification replaces any earlier alarm for the same
            // id, so calling this again moves the reminder rather than adding a second one.
            scheduleNotification(context, delayInSeconds_0, NOTIFICATIONID_0, notificationTitle, notificationBody);
        }
        if(delayInSeconds_1!=0){
            String notificationTitle = context.getString(R.string.forzatura_profilo_assassino_titolo);
            String notificationBody = context.getString(R.string.forzatura_relazione_collega_3);
            scheduleNotification(context, delayInSeconds_1, NOTIFICATIONID_1, notificationTitle, notificationBody);
        }
    }
    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        // Only logs the sender, data payload and notification body; no notification is posted from
        // here.
        Log.d(TAG, "FCM ricevuto messaggio da: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "FCM messaggio con data payload: " + remoteMessage.getData());

            Map<String, String> data=remoteMessage.getData();
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Messaggio con Notification payload: " + remoteMessage.getNotification().getBody());
        }
    }
    @Override
    public void onNewToken(@NonNull String token) {
        // The token is only logged; it is not sent anywhere from this method.
        Log.d(TAG, "FCM generato nuovo token per questo dispositivo: " + token);
    }

    public void deleteNotification(Context context, int notificationId){
        Log.d(TAG,"FCM cancellazione notifica ALLARMATA "+notificationId);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancelling an id with no posted notification has no effect.
        notificationManager.cancel(notificationId);
    }
    /**
     * Posts at once rather than through an alarm; FLAG_ONE_SHOT lets the content PendingIntent
     * fire a single time, and API 31+ needs an explicit mutability flag.
     */
    private void sendNotificationImmediately(Context context, int notificationId, String title, String body) {
        Log.d(TAG,"FCM creazione nuova notifica ALLARMATA immediata"+notificationId);
        Intent intent = new Intent(context, SplashScreen.class);
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing SplashScreen to the top, closing activities
        // above it, instead of stacking another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        int requestCode = notificationId;
        PendingIntent pendingIntent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            pendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_MUTABLE|PendingIntent.FLAG_ONE_SHOT);
        else pendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_ONE_SHOT);

        String channelId = context.getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
            new NotificationCompat.Builder(context, channelId)
                    .setSmallIcon(smallIcon)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIcon))
                    .setContentTitle(title)
                    .setContentText(body)
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setContentIntent(pendingIntent);
        NotificationManager notificationManager =  (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.notify(notificationId, notificationBuilder.build());
    }

    /**
     * Builds the Notification now and hands it to AlarmManager inside a broadcast intent, so title
     * and body are fixed when scheduled, not when shown.
     */
    public void scheduleNotification(Context context, long delaySeconds, int notificationId, String title, String body){
        Log.d(TAG,"FCM creazione nuova notifica ALLARMATA "+notificationId+" dopo "+delaySeconds+" secondi");
        Intent notificationIntent = new Intent(context, SplashScreen.class);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        int requestCode = notificationId;
        PendingIntent pendingIntent = null;
        // FLAG_CANCEL_CURRENT drops any earlier PendingIntent with this request code, so a stale
        // content intent cannot be reused.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            pendingIntent = PendingIntent.getActivity(context, requestCode, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT|PendingIntent.FLAG_MUTABLE);
        else pendingIntent = PendingIntent.getActivity(context, requestCode, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);


        String channelId = context.getString(R.string.default_notification_channel_id);
        Notification notification = new NotificationCompat.Builder(context, channelId)
                .setContentTitle(title)
                .setContentText(body)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setSmallIcon(smallIcon)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIcon))
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();
        // la notifica viene consegnata al broadcast receiver allo scadere dell'allarme
        Intent notificationIntent2 = new Intent(context, BroadcastNotifications.class);
        // BroadcastNotifications reads these two extras when the alarm fires; the same id is
        // reused as the broadcast request code so stopFCM can find the alarm.
        notificationIntent2.putExtra(BroadcastNotifications.NOTIFICATION_ID,notificationId);
        notificationIntent2.putExtra(BroadcastNotifications.NOTIFICATION,notification);

        PendingIntent pendingIntent2 =null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            pendingIntent2 = PendingIntent.getBroadcast(context, notificationId , notificationIntent2 , PendingIntent.FLAG_CANCEL_CURRENT|PendingIntent.FLAG_MUTABLE);
        else pendingIntent2 = PendingIntent.getBroadcast(context, notificationId ,  notificationIntent2, PendingIntent.FLAG_CANCEL_CURRENT );

        // delaySeconds is a long, so the multiplication stays in long; for 86400 seconds the alarm
        // is due 86,400,000 ms after the current elapsed realtime.
        long futureInMillis = SystemClock.elapsedRealtime() + delaySeconds*1000;
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // ELAPSED_REALTIME_WAKEUP counts time since boot including deep sleep and wakes the device
        // when due.
        int tipo=AlarmManager.ELAPSED_REALTIME_WAKEUP;
        // imposta alarm only: assicura che si attivi almeno nell'intervallo desiderato
        alarmManager.set(tipo, futureInMillis, pendingIntent2);
    }

    private void createNotificationChannel(Context context ) {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Log.d(TAG,"FCM creazione canale per notifiche ALLARMATE");
            // The channel id comes from the same string resource used by both notification
            // builders, which ties their notifications to this channel on API 26+.
            String channelId = context.getString(R.string.default_notification_channel_id);
            String channelName = "RoboBot channel";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = null;
            channel = new NotificationChannel(channelId, channelName, importance);
            channel.setDescription("Channel specific actions for the game");
            // Register the channel with the system
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            // Creating a channel whose id already exists does not change its importance, so
            // repeated initFCM calls keep the user's settings for it.
            notificationManager.createNotificationChannel(channel);
        }
    }


    private void getRemoteConfigValues(Context context){
        FirebaseRemoteConfig mFirebaseRemoteConfig= FirebaseRemoteConfig.getInstance();
        // A one-hour minimum fetch interval means repeated calls within the hour get cached
        // values; the 2-second timeout bounds each network fetch.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(60*60) // 3600=1h
                .setFetchTimeoutInSeconds(2)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        // The callback is where the delays change, so alarms are scheduled only after the fetch
        // settles, on either branch.
        mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener( new OnCompleteListener<Boolean>(){
            @Override
            public void onComplete(@NonNull Task<Boolean> task){
                // Success also covers a fetch that activated nothing new (getResult false); the
                // values read are then the ones already active.
                if (task.isSuccessful()){
                    Log.i(TAG, "FCM parametri in remote config update: " + task.getResult());
                    // A key with no remote value and no default set on this FirebaseRemoteConfig
                    // gives 0, which disables that reminder.
                    int delayInDays_0   = (int) mFirebaseRemoteConfig.getLong("Notification_id0_delayInDays");
                    int delayInDays_1   = (int) mFirebaseRemoteConfig.getLong("Notification_id1_delayInDays");
                    // Days become seconds: 1 day gives 86400, 3 days 259200.
                    delayInSeconds_0=delayInDays_0*24*60*60;
                    delayInSeconds_1=delayInDays_1*24*60*60;
                } else {
                    Log.e(TAG, "FCM config fetch in errore");
                    // On failure the first reminder falls back to 172800 seconds (2 days) and the
                    // second is turned off.
                    delayInSeconds_0=172800;
                    delayInSeconds_1=0;
                }
                // pianifica le notifiche con i ritardi ottenuti
                manageAndroidAlarmNotifications(context);
            }
        });
    }
}
