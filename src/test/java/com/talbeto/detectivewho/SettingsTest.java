/*
 * Exercises the settings screens and their effect on the rest of the app through Robolectric
 * activities. Each test changes a control on one screen, reads the stored value back through
 * appSettings, then builds a later activity to see that it follows the value. Because no
 * application is named, TestMyApplication runs, so each test begins with no SingletonDati
 * instance. The privacy test also plays the alarm's part by hand, delivering the scheduled
 * broadcast straight to BroadcastNotifications.
 */
package com.talbeto.detectivewho;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void musicSwitchDecidesWhetherTheMatchPlaysItsSoundtrack() {
        configurazione conf = Robolectric.buildActivity(configurazione.class).setup().get();
        CheckBox musica = conf.findViewById(R.id.chkMusica);
        // Music starts enabled, so the first click turns it off.
        assertTrue(musica.isChecked());
        musica.performClick();
        // The read passes true as its default, so false can only come from the value the click
        // stored.
        assertFalse(appSettings.getset_boolean(app, "CheckBoxDroideMusica", true, false, true));
        PageGame silenziosa = Robolectric.buildActivity(PageGame.class).setup().get();
        // With music off, the game screen creates no soundtrack player.
        assertNull(silenziosa.mpSoundTrack);

        // A second click turns music back on, and a fresh game screen must then create and start
        // its player.
        musica.performClick();
        PageGame conMusica = Robolectric.buildActivity(PageGame.class).setup().get();
        assertNotNull(conMusica.mpSoundTrack);
        assertTrue(conMusica.mpSoundTrack.isPlaying());
    }

    @Test
    public void choosingALanguageStoresItAndTheNextScreenUsesIt() {
        configurazione conf = Robolectric.buildActivity(configurazione.class).setup().get();
        Spinner lingua = conf.findViewById(R.id.spnLingua);
        // The loop keeps the last index whose item equals the Italian entry of
        // CulturaManager.languagesMap.
        int posizione = -1;
        for (int i = 0; i < lingua.getCount(); i++) {
            if (lingua.getItemAtPosition(i).equals(CulturaManager.languagesMap.get("it"))) posizione = i;
        }
        lingua.setSelection(posizione);
        // The spinner reports its selection through the main looper, so the looper is run before
        // the stored setting is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The default is empty, so "it" shows that the selection was written.
        assertEquals("it", appSettings.getset_stringa(app, "forceLanguageRuntime", "", false, ""));
        PageInfo info = Robolectric.buildActivity(PageInfo.class).setup().get();
        // A screen built after the change must take the stored language as its first locale.
        assertEquals("it", info.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void consentSchedulesTheTwoRemindersAndRefusalRemovesPostedAndScheduledOnes() {
        PagePrivacy privacy = Robolectric.buildActivity(PagePrivacy.class).setup().get();
        // No consent is the initial choice, and nothing is scheduled yet.
        assertTrue(((RadioButton) privacy.findViewById(R.id.rdbConsensoNo)).isChecked());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        assertEquals(0, alarms.getScheduledAlarms().size());

        ((RadioButton) privacy.findViewById(R.id.rdbConsensoSi)).performClick();
        // After consent the stored flag is 0; the read's default is 1, so the 0 is the stored
        // value.
        assertEquals(0, appSettings.getset_integer(app, "privacyConsensoDati", 1, false, 0));
        List<ShadowAlarmManager.ScheduledAlarm> previsti = alarms.getScheduledAlarms();
        assertEquals(2, previsti.size());

        // the alarm fires: its broadcast reaches BroadcastNotifications, which posts the reminder
        Intent allarme = shadowOf(previsti.get(0).operation).getSavedIntent();
        // Calling onReceive with the alarm's saved intent stands in for the alarm firing.
        new BroadcastNotifications().onReceive(app, allarme);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification id travels in the alarm's extras; 0 is only the fallback.
        int id = allarme.getIntExtra(BroadcastNotifications.NOTIFICATION_ID, 0);
        assertNotNull(shadowOf(nm).getNotification(id));
        // Tapping the reminder must open SplashScreen.
        assertEquals(SplashScreen.class.getName(),
                shadowOf(shadowOf(nm).getNotification(id).contentIntent).getSavedIntent().getComponent().getClassName());

        ((RadioButton) privacy.findViewById(R.id.rdbConsensoNo)).performClick();
        assertEquals(1, appSettings.getset_integer(app, "privacyConsensoDati", 1, false, 0));
        // Refusal must remove the notification already posted as well as both alarms still
        // pending.
        assertEquals(0, shadowOf(nm).size());
        assertEquals(0, alarms.getScheduledAlarms().size());
    }

    @Test
    public void infoShowsTheVersionAndTheWebsite() {
        PageInfo info = Robolectric.buildActivity(PageInfo.class).setup().get();
        String versione = ((TextView) info.findViewById(R.id.lblVersione)).getText().toString();
        // The version text is passed as the message, so a failure shows what was displayed.
        assertTrue(versione, versione.contains("1.0"));
        assertEquals(SplashScreen.url_sitoweb, ((TextView) info.findViewById(R.id.lblSitoWebInfo)).getText().toString());
    }
}
