package com.talbeto.detectivewho;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;

/**
 * Launcher: counts the launch, shows a progress bar while DataBaseTask runs, then opens the home
 * screen.
 */
public class SplashScreen extends CulturaAppCompatActivity implements DataBaseTask.LoadingTaskFinishedListener {
    // Set by MainActivity the first time it refreshes the header in this process
    public static boolean primoAvvioEffettuato = false;
    public static String url_facebook = "https://www.samplegames.example/facebook";
    public static String url_instagram = "https://www.samplegames.example/instagram";
    public static String url_twitter = "https://www.samplegames.example/twitter";
    public static String url_youtube = "https://www.samplegames.example/youtube";
    public static String url_sitoweb = "https://www.samplegames.example/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        if (getSupportActionBar() != null) getSupportActionBar().hide();
        // A recreated splash (e.g. after a rotation) is not a new launch
        if (savedInstanceState == null) {
            int numeroAvvii = appSettings.getset_integer(this, "numeroAvviiDataBot", 0, false, 0);
            appSettings.getset_integer(this, "numeroAvviiDataBot", 0, true, numeroAvvii + 1);
        }
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBarSplash);
        new DataBaseTask(progressBar, this).execute();
    }

    @Override
    public void onTaskFinished() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
