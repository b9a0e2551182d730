/*
 * Each control is loaded from appSettings with the same default it uses when writing, and it
 * stores its own key as soon as it changes. The notifications switch also starts or stops
 * messaging at once, reusing the GMessaging instance when one exists. The language spinner lists
 * the names in CulturaManager.languagesMap sorted alphabetically. Picking a different one stores
 * it and recreates this screen and the home screen, so both redraw in the new locale.
 */
package com.talbeto.detectivewho;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Settings screen: sound effects, music, reminder notifications and the app language. Every game
 * screen reads the two sound switches when it starts; the language is applied to each screen as it
 * attaches (CulturaAppCompatActivity).
 */
public class configurazione extends CulturaAppCompatActivity {

    public Context context;

    CheckBox chkEffettiSonori;
    CheckBox chkMusica;
    CheckBox chkNotifiche;
    Spinner spnLingua;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configurazione);
        context = this;

        chkEffettiSonori = findViewById(R.id.chkEffettiSonori);
        chkMusica = findViewById(R.id.chkMusica);
        chkNotifiche = findViewById(R.id.chkNotifiche);
        spnLingua = findViewById(R.id.spnLingua);

        // The stored value wins; the public defaults in appSettings matter only until the first
        // write.
        chkEffettiSonori.setChecked(appSettings.getset_boolean(context, "CheckBoxDroideEffettiSonori", appSettings.EffettiSonoriDefault, false, false));
        chkMusica.setChecked(appSettings.getset_boolean(context, "CheckBoxDroideMusica", appSettings.MusicaDefault, false, false));
        // Notifications count as on until the user turns them off.
        chkNotifiche.setChecked(appSettings.getset_boolean(context, "receiveNotifications", true, false, true));

        // The listeners are attached after setChecked, so loading the stored values does not write
        // them back.
        chkEffettiSonori.setOnCheckedChangeListener((b, isChecked) ->
                appSettings.getset_boolean(context, "CheckBoxDroideEffettiSonori", appSettings.EffettiSonoriDefault, true, isChecked));
        chkMusica.setOnCheckedChangeListener((b, isChecked) ->
                appSettings.getset_boolean(context, "CheckBoxDroideMusica", appSettings.MusicaDefault, true, isChecked));
        chkNotifiche.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton b, boolean isChecked) {
                appSettings.getset_boolean(context, "receiveNotifications", true, true, isChecked);
                // initFCM reads the toggle just written and the stored consent decides the rest
                GMessaging messaging = GMessaging.getInstance() != null ? GMessaging.getInstance() : new GMessaging();
                if (isChecked) {
                    // Consent counts as 1 (refused) when never chosen, the same default
                    // PagePrivacy uses.
                    int consenso = appSettings.getset_integer(context, "privacyConsensoDati", 1, false, 0);
                    messaging.initFCM(getApplicationContext(), consenso);
                } else {
                    messaging.stopFCM(getApplicationContext());
                }
            }
        });

        // Sorting changes the order from the map's, so spinner positions refer to this list, not
        // to languagesMap.
        ArrayList<String> lingue = new ArrayList<>(CulturaManager.languagesMap.values());
        Collections.sort(lingue);
        final String linguaAttuale = CulturaManager.getCurrentLanguageName(context);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, lingue);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnLingua.setAdapter(adapter);
        // indexOf gives -1 when the current name is not among the values, and max turns that into
        // the first entry.
        spnLingua.setSelection(Math.max(0, lingue.indexOf(linguaAttuale)));
        spnLingua.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String scelta = lingue.get(position);
                // The spinner reports the initial selection too, and after each recreate that is
                // the current language. This check makes that call do nothing, instead of
                // recreating again and again.
                if (!scelta.equals(linguaAttuale)) {
                    CulturaManager.setNewLanguageByName(context, scelta);
                    // the screens are built again in the new locale; the others take it as they start
                    if (MainActivity.getInstance() != null) MainActivity.getInstance().recreate();
                    recreate();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
}
