package com.talbeto.detectivewho;

import android.app.Activity;

import org.joda.time.DateTime;

/**
 * The maker's promotion of its other games. There is no promotion server here, so it promotes the
 * game the home screen's offline promotion dialog picks by the day of the month.
 */
public class AutoPromote {
    private static AutoPromote instance;

    public static AutoPromote getInstance() {
        if (instance == null) instance = new AutoPromote();
        return instance;
    }

    /**
     * Shows the promotion popup for the given trigger and returns true, or shows nothing and
     * returns false. When it returns true the listener later hears exactly one of go/close; when
     * it returns false it hears nothing.
     * Rule on the launch count: "T0" (menu item) always shows; "T1" (before the ranking) shows on
     * every fifth launch (5, 10, 15, ...); "T2" (after a failed dossier) on every third launch
     * (3, 6, 9, ...). Any other trigger shows nothing. The language needs no choice here: the
     * texts come from the app's own localized resources.
     */
    public boolean showpopup(Activity activity, int numeroAvvii, String trigger, String lingua, AutopromotePopup.PopupAutopromotionListener listener) {
        boolean mostra;
        switch (trigger) {
            case "T0": mostra = true; break;
            case "T1": mostra = numeroAvvii > 0 && numeroAvvii % 5 == 0; break;
            case "T2": mostra = numeroAvvii > 0 && numeroAvvii % 3 == 0; break;
            default: mostra = false;
        }
        if (!mostra || activity.isFinishing()) return false;
        // Same pick as MainActivity's offline promotion: before the 20th the medieval game,
        // afterwards the sci-fi one
        if (new DateTime().getDayOfMonth() < 20)
            new AutopromotePopup(activity, "Age of Dynasties", activity.getString(R.string.RoboBot_MedievalDynasty_desc),
                    R.drawable.medievaldynasty, "com.talbeto.medievaldynasty", listener).show();
        else
            new AutopromotePopup(activity, "Galactic Emperor", activity.getString(R.string.RoboBot_GalacticEmperor_desc),
                    R.drawable.galacticemperor, "com.talbeto.galacticemperor", listener).show();
        return true;
    }
}
