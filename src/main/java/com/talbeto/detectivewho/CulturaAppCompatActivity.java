/*
 * Base activity that wraps each activity's base context with the language code from CulturaManager
 * before resources load, and on creation registers itself with MyApplication as the current
 * activity.
 */
package com.talbeto.detectivewho;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

public abstract class CulturaAppCompatActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        Context context = CulturaManager.retrieveStoredLanguage(newBase);
        super.attachBaseContext(context);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The returned context is not used here; the call still applies Locale.setDefault when the
        // stored code is non-empty.
        CulturaManager.retrieveStoredLanguage(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MyApplication) getApplication()).setCurrentActivity(this);
    }
}
