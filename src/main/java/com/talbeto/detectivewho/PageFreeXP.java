/*
 * Shows the current "puntiXP" balance and the rewarded-video offer. The video is shown through
 * MyApplication's AMob. Only earnedReward, which AMob calls after a watched video is closed, adds
 * Parametri.VIDEO_XP_REWARD() to the balance, refreshes the label and confirms with a dialog.
 * Every other outcome shows a short toast.
 */
package com.talbeto.detectivewho;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.talbeto.detectivewho.msg.OkDialog;

/**
 * Free XP: a rewarded video grants Parametri.VIDEO_XP_REWARD() XP.
 */
public class PageFreeXP extends CulturaAppCompatActivity {

    public Context context;

    TextView lblXP;
    TextView lblOfferta;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_free_xp);
        context = this;

        lblXP = (TextView) findViewById(R.id.pfxp_lblXP);
        lblOfferta = (TextView) findViewById(R.id.pfxp_lblOfferta);

        lblOfferta.setText(context.getString(R.string.player_freexp_offerta).replace("_XXX_", String.valueOf(Parametri.VIDEO_XP_REWARD())));
        aggiornaXP();
    }

    private void aggiornaXP() {
        lblXP.setText(String.valueOf(appSettings.getset_integer(context, "puntiXP", 0, false, 0)) + " XP");
    }

    public void bttnGuardaVideo_Click(View v) {
        // The ads live in the application object, so a preloaded rewarded ad survives moving
        // between screens.
        MyApplication appGoogle = (MyApplication) getApplication();
        appGoogle.rewardedGoogleAd_Show(this, new AMob.AdMobRewardedListener() {
            @Override
            public void earnedReward() {
                assegnaXPReward();
            }

            @Override
            public void failedToShow() {
                // This also runs when the video is closed before the reward, because AMob reports
                // that case as failedToShow.
                Toast.makeText(context, context.getString(R.string.aiuti_video_non_disponibili), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Read-add-write on the stored "puntiXP", as PageCarriera.assegnaXPReward does.
     */
    private void assegnaXPReward() {
        int puntiXPAttuali = appSettings.getset_integer(context, "puntiXP", 0, false, 0);
        // For example, with 120 XP stored and a reward of 50, the value written is 170.
        int puntiXPreward = puntiXPAttuali + Parametri.VIDEO_XP_REWARD();
        appSettings.getset_integer(context, "puntiXP", 0, true, puntiXPreward);

        // The label is refreshed only after the write, so it shows the stored value.
        aggiornaXP();

        String messaggio = context.getString(R.string.strumento_aiuto_video_successo).replace("_XXX_", String.valueOf(Parametri.VIDEO_XP_REWARD()));
        Dialog msg = OkDialog.getMessaggioPulsanteOK(this, context.getString(R.string.strumento_aiuto_videoxp_titolo), messaggio);
        msg.show();
    }
}
