package com.talbeto.detectivewho;

import com.talbeto.detectivewho.model.droid.SingletonDati;

import java.lang.reflect.Field;

import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Robolectric runs this in place of MyApplication in every test that names no application (it looks
 * for "Test" + the manifest's application class). Robolectric cannot decode sound files, so it is
 * told that each raw sound is a playable 1 s clip, as the shipped silent WAV files are on a device;
 * otherwise MediaPlayer.create returns null and every screen that plays music stops on it.
 * SingletonDati keeps the database of an earlier test's application: each test starts without it.
 */
public class TestMyApplication extends MyApplication {
    @Override
    public void onCreate() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        try {
            Field istanza = SingletonDati.class.getDeclaredField("instance");
            istanza.setAccessible(true);
            istanza.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
