/*
 * Builds the closing pair of scenes for the player. The first scene lists the player's pending
 * cases or, when none remain, the livello_max texts with a vote choice. The second lists other
 * activities such as archive, missions, gadgets, free or bought XP and profile. Every other text
 * field stays empty. The Evento constructor calls getSoggetto before getScene, and getSoggetto is
 * what loads the player's Carriera, so getScene depends on that order.
 */
package com.talbeto.detectivewho.model.droid;

import android.content.Context;

import com.talbeto.detectivewho.R;

import java.util.ArrayList;

public class EvChiusura extends Evento {
        /**
         * Assigned inside the superclass constructor through getSoggetto; it must keep no
         * initializer, since a field initializer runs after super() returns and would wipe the
         * loaded Carriera.
         */
        Carriera carGiocatore;

    public EvChiusura(int id_datiCaso, String id, int livello, Context c) {
        super(id_datiCaso, id, livello, c);
    }

    @Override
    public String getTitolo() {
        return "";
    }

    @Override
    public tipoScena getTipoScena(){
        return tipoScena.chiusura;
    }

    @Override
    public tipoEvento getTipoEvento(){
        return tipoEvento.automatico;
    }

    @Override
    public String getSoggetto() {
        // Used only for this side effect: the subject itself stays empty, but getScene needs this
        // Carriera.
        carGiocatore = new Carriera(this.context);

        return "";
    }

    @Override
    public String getDescrizione() {
        return "";
    }

    @Override
    public String getImmagine() {
        return "";
    }

    @Override
    public String getSoundtrack() {
        return "";
    }

    @Override
    public ArrayList<Scena> getScene() {
        ArrayList<Scena> output = new ArrayList<Scena>();

        Scena scena = null;
        ArrayList<Scelta> azioniNarKO = null;
        String titolo;

        String tOp = context.getString(R.string.expcc_ui_agenzia);

        String spiegazione = context.getString(R.string.expcc_chiusura_descrizione).replace("_TITOLO_", carGiocatore.nomeDetective);
        azioniNarKO = new ArrayList<Scelta>();
        // With pending cases, each one becomes a casoCriminale choice carrying its code and
        // reference id.
        if (carGiocatore.casiDaGiocare.size()> 0){
            titolo = context.getString(R.string.dw_evento_nuovi_casi_titolo);
            spiegazione = context.getString(R.string.dw_evento_nuovi_casi_descrizione).replace("_TITOLO_", carGiocatore.nomeDetective);

            for (CarrieraCaso c : carGiocatore.casiDaGiocare){
                String titoloConDurata = c.titolo;
                // Adds the duration as XP only when positive; durata 3 turns "Title" into "Title
                // (3 XP )", while 0 leaves the title bare.
                if (c.durata>0){ titoloConDurata+=" ("+ String.valueOf(c.durata)+" XP )";}
                azioniNarKO.add(new Scelta(1,
                        titoloConDurata,
                        c.descBreve,
                        c.url_immagine_small,
                        tipoScelta.casoCriminale,
                        c.codice,
                        c.ID_riferimento,
                        this.context));
            }
        }else {
            // With no pending cases, the livello_max texts and a vota choice are shown instead.
            titolo = context.getString(R.string.expcc_chiusura_livello_max_titolo);
            spiegazione = context.getString(R.string.dw_chiusura_livello_max_descrizione).replace("_TITOLO_", carGiocatore.nomeDetective);
            azioniNarKO.add(new Scelta( 2,  context.getString(R.string.dw_vota_titolo), context.getString(R.string.dw_vota_spiegazione),"",tipoScelta.vota, this.context));

        }
        // Added in both branches, so the first scene always ends with a scenaSuccessiva choice.
        azioniNarKO.add(new Scelta( 2,  context.getString(R.string.expcc_chiusura_altre_faccende), "","",tipoScelta.scenaSuccessiva, this.context));
        // Scenes are returned in the order they are added, so this one is index 0 and the
        // activities scene is index 1.
        scena = new Scena(titolo, spiegazione, "", "", azioniNarKO, this.context);
        output.add(scena);
        ArrayList<Scelta> azioniKO = new ArrayList<Scelta>();
        // The second scene opens with a scenaPrecedente choice, followed by six fixed activity
        // choices.
        azioniKO.add(new Scelta( 1,  context.getString(R.string.expcc_chiusura_cambioidea), context.getString(R.string.expcc_chiusura_cambioidea_descrizione),"",tipoScelta.scenaPrecedente, this.context));
        azioniKO.add(new Scelta( 7, context.getString(R.string.expcc_chiusura_archivio), context.getString(R.string.expcc_chiusura_archivio_descrizione),  "scelta_chiusura_archivio", tipoScelta.archivio, this.context));
        azioniKO.add(new Scelta( 8, context.getString(R.string.carlista_titolo_missioni), context.getString(R.string.carlista_missioni_descrizione), "", tipoScelta.listaReward, this.context));
        azioniKO.add(new Scelta( 6, context.getString(R.string.expcc_achievements_tipo_gadget), context.getString(R.string.expcc_casi_gadgets_spiegazione), "", tipoScelta.gadgets, this.context));
        azioniKO.add(new Scelta( 4,  context.getString(R.string.expcc_chiusura_xpgratis), context.getString(R.string.expcc_chiusura_xpgratis_descrizione),  "scelta_chiusura_free_xp", tipoScelta.videoReward, this.context));
        azioniKO.add(new Scelta( 5, context.getString(R.string.expcc_chiusura_acquistoxp), context.getString(R.string.expcc_chiusura_acquistoxp_descrizione), "scelta_chiusura_store", tipoScelta.compraXP, this.context));
        azioniKO.add(new Scelta( 9,  context.getString(R.string.expcc_chiusura_profilo), context.getString(R.string.expcc_chiusura_profilo_descrizione), "scelta_chiusura_profilo", tipoScelta.profilo, this.context));
        // _TITOLO_ in every text here is replaced with the detective name from the loaded
        // Carriera.
        scena = new Scena(context.getString(R.string.expcc_chiusura_altre_faccende_titolo), context.getString(R.string.expcc_chiusura_altre_faccende_descrizione).replace("_TITOLO_", carGiocatore.nomeDetective), "", "", azioniKO, this.context);
        output.add(scena);

        return output;
    }

    @Override
    public boolean getEventoStorico(){
        return false;
    }

    @Override
    public String generaTitoloScena(int sceneType){
        return "";
    }

    @Override
    public String generaDescrizioneScena(int sceneType) {
        return "";
    }

    @Override
    public String generaImmagine(int sceneType){
        return "";
    }

    @Override
    public String generaDescrizioneSuccesso(int sceneType) {
        return "";
    }

    @Override
    public String generaDescrizioneFallimento(int sceneType) {
        return "";
    }

}
