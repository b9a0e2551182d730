/*
 * Checks appSettings' combined get-or-set calls: with the write flag false a call returns the
 * stored value or the given default, and with it true it stores the last argument. Values written
 * through the application must be read back unchanged through its bare base context.
 */
package com.talbeto.detectivewho;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class appSettingsTest {

    @Test
    public void readsTheDefaultUntilWrittenThenTheStoredValueFromAnyContext() {
        Application app = RuntimeEnvironment.getApplication();
        // A bare base context, as attachBaseContext receives it.
        Context base = app.getBaseContext();

        // Nothing is stored yet, so each read returns its default and the last argument is
        // ignored.
        assertEquals(1, appSettings.getset_integer(app, "livello", 1, false, 0));
        assertEquals("", appSettings.getset_stringa(app, "BT_nomeGiocatore", "", false, "x"));
        assertEquals(appSettings.MusicaDefault, appSettings.getset_boolean(app, "CheckBoxDroideMusica", appSettings.MusicaDefault, false, false));

        // The write flag set to true stores the last argument: 4, "SHERLOCK" and false.
        appSettings.getset_integer(app, "livello", 1, true, 4);
        appSettings.getset_stringa(app, "BT_nomeGiocatore", "", true, "SHERLOCK");
        appSettings.getset_boolean(app, "CheckBoxDroideMusica", true, true, false);

        // Reading through the base context finds the same stored values.
        assertEquals(4, appSettings.getset_integer(base, "livello", 1, false, 0));
        assertEquals("SHERLOCK", appSettings.getset_stringa(base, "BT_nomeGiocatore", "", false, ""));
        // The default here is true, so false proves the stored value was found.
        assertFalse(appSettings.getset_boolean(base, "CheckBoxDroideMusica", true, false, true));
    }
}
