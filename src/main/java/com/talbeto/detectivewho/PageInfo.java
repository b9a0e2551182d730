/*
 * When the screen is created, the version label gets the info_versione string with _NUM_ replaced
 * by the installed versionName. The site label both shows SplashScreen.url_sitoweb and, on a tap,
 * hands that same address to whatever app handles ACTION_VIEW.
 */
package com.talbeto.detectivewho;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Info screen: the app's name, its version as the package manager reports it, and the website.
 */
public class PageInfo extends CulturaAppCompatActivity {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_info);

        String versione;
        try {
            versione = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, _NUM_ is replaced with nothing, so the label shows the
            // template without a number instead of the screen failing.
            versione = "";
        }
        ((TextView) findViewById(R.id.lblNomeApp)).setText(R.string.app_name);
        ((TextView) findViewById(R.id.lblVersione)).setText(getString(R.string.info_versione).replace("_NUM_", versione));
        TextView lblSito = findViewById(R.id.lblSitoWebInfo);
        lblSito.setText(SplashScreen.url_sitoweb);
        lblSito.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(SplashScreen.url_sitoweb))));
    }
}
