package com.talbeto.detectivewho;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * Privacy policy and data consent. The choice is stored as "privacyConsensoDati" (0 = consent,
 * 1 = refused, as GFire reads it) and handed at once to the GFire the application holds, so
 * analytics collection and messaging follow it.
 */
public class PagePrivacy extends CulturaAppCompatActivity {

    RadioGroup grpConsenso;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_privacy);

        grpConsenso = findViewById(R.id.grpConsenso);
        int consenso = appSettings.getset_integer(this, "privacyConsensoDati", 1, false, 0);
        ((RadioButton) findViewById(consenso == 0 ? R.id.rdbConsensoSi : R.id.rdbConsensoNo)).setChecked(true);

        grpConsenso.setOnCheckedChangeListener((group, checkedId) -> {
            int scelta = (checkedId == R.id.rdbConsensoSi) ? 0 : 1;
            appSettings.getset_integer(this, "privacyConsensoDati", 1, true, scelta);
            ((MyApplication) getApplication()).getGFire().startandstopFirebase(scelta);
        });
    }
}
