/*
 * Builds one randomized detective case for a difficulty level, doing all the work inside the
 * constructor. Unlocked gadgets first switch on bonus flags, then the level sets the counts, and
 * the suspects (one of them the culprit), filler objects and testimonies, an advanced-clue setting
 * and the culprit's useful clues are generated in that order. Innocents are then reshaped so each
 * shares a set number of clues with the culprit, which relies on every suspect's used-clue list
 * staying index-aligned with the culprit's. The results are a shuffled suspect list and a shuffled
 * clue list that mixes useful and useless entries, while the image URL list is static and shared
 * by all instances.
 */
package com.talbeto.detectivewho.model.droid;

import android.content.Context;

import java.util.ArrayList;

public class Dossier {

    Context context;
    /**
     * Static, so one list serves every Dossier; each constructor call replaces it with a new empty
     * list, which drops whatever an earlier case had put there.
     */
    public static ArrayList<String> urlImmaginiSospettati;
    public int livelloDifficoltà;
    /**
     * Only each gadget's codice is read, by verificaBonusDaGadgets, to turn bonus flags on.
     */
    ArrayList<DatiCarrieraElementi> listaGadgets;
    public int tentativiMAX;
    /**
     * How many culprit clues are kept as useful; numIndizi_Utili_Nascosti is how many of those are
     * later taken out of the shown list, and only when no advanced clue applies.
     */
    public int numIndizi_Utili;
    public int numIndizi_Utili_Nascosti;
    public int numSospettati;
    /**
     * Innocents only, so its size is numSospettati - 1; entry i is paired with entry i of
     * numIndiziUgualiPerIndiceSospettato when similarity is applied.
     */
    public ArrayList<Sospettato> listaSospettatiSenzaColpevole;
    public ArrayList<Sospettato> listaSospettatiFinale;
    public Sospettato colpevole;

    public ArrayList<Indizio> listaOggetti_Inutili;
    public ArrayList<Indizio> listaTestimonianze_Inutili;
    public ArrayList<Indizio> listaIndizi_Utili;
    /**
     * What the player sees: the useful clues left after hiding, plus the useless objects and
     * testimonies, in shuffled order.
     */
    public ArrayList<Indizio> listaIndiziFinale;
    /**
     * Target count of used clues that innocent i must share with the culprit. At levels 3 to 5 the
     * last two targets equal numIndizi_Utili, so in the non-advanced case those innocents match
     * the culprit on every kept clue.
     */
    public ArrayList<Integer> numIndiziUgualiPerIndiceSospettato;
    public IndiziAvanzati indizioAvanzato;

    public int numOggetti_Inutili;
    public int numTestimonianze_Inutili;
    /**
     * Assigned only inside applicaSomiglianza, so it stays 0 when there are no innocents.
     */
    public int indaginiMAX;
    public int percIndiziAvanzatiMin;
    public int percIndiziAvanzatiMax;
    /**
     * All flags start false and are switched on by verificaBonusDaGadgets before
     * inizializzaParametriGioco reads them to adjust the counts.
     */
    public boolean bonusOggettiInutili = false;
    public boolean bonusTestimonianzeInutili = false;
    public boolean bonusTentativiMAX = false;
    public boolean bonusIndaginiMAX = false;
    public boolean bonusSospettati = false;
    public boolean bonusMovente = false;
    public boolean bonusAlibi = false;

    public Dossier(int livelloDifficoltà, Context context){
        this.listaGadgets = DatiCarrieraElementi.getGadgetsSbloccati(context);
        // Must run before inizializzaParametriGioco, which applies the bonus flags set here to the
        // level counts.
        this.verificaBonusDaGadgets();
        // Must exist before inizializzaParametriGioco appends the per-level similarity targets to
        // it.
        this.numIndiziUgualiPerIndiceSospettato = new ArrayList<>();
        this.context = context;
        this.livelloDifficoltà = livelloDifficoltà;
        this.urlImmaginiSospettati = new ArrayList<>();
        this.inizializzaParametriGioco(this.livelloDifficoltà);
        // Also assigns colpevole as a side effect; IndiziAvanzati and generaIndiziUtili both read
        // the culprit, so this call has to come before them.
        this.listaSospettatiSenzaColpevole = this.generaSospettati(this.livelloDifficoltà);
        this.listaTestimonianze_Inutili = this.generaTestimonianzeInutili();
        this.listaOggetti_Inutili = this.generaOggettiInutili();
        this.indizioAvanzato = new IndiziAvanzati(this.livelloDifficoltà, this.colpevole,
                this.percIndiziAvanzatiMin, this.percIndiziAvanzatiMax, this.context);
        // Besides choosing useful clues, this trims every suspect's used-clue list, so similarity
        // is applied below to the trimmed, aligned lists.
        this.listaIndizi_Utili = this.generaIndiziUtili();

        // Skipped when no innocents were generated, which also leaves indaginiMAX at 0.
        if(this.listaSospettatiSenzaColpevole.size() > 0){
            this.applicaSomiglianza(this.livelloDifficoltà);
        }

        if(this.indizioAvanzato.tipo != tipoIndizioAvanzato.nessuno){
            if(this.indizioAvanzato.indiziColpevoleDaModificare.size() > 0){
                // Each used culprit clue whose type is listed is rebuilt with the flag false and
                // put back at the same index; then the first complete-list entry of that type is
                // replaced, so both lists hold the same new object. This runs after useful clues
                // were picked and innocents reshaped against the earlier clues.
                for(int i = 0; i < this.colpevole.listaIndiziUsati.size(); i++){
                    Indizio IndizioDaModificare = this.colpevole.listaIndiziUsati.get(i);
                    if(this.indizioAvanzato.indiziColpevoleDaModificare.contains(IndizioDaModificare.tipo)){
                        Indizio indizioModificato = this.modificaIndizio(IndizioDaModificare.tipo, IndizioDaModificare, false);
                        this.colpevole.listaIndiziUsati.remove(i);
                        this.colpevole.listaIndiziUsati.add(i, indizioModificato);
                        for(int w = 0; w < this.colpevole.listaIndiziCompleta.size(); w++){
                            if(this.colpevole.listaIndiziUsati.get(i).tipo == this.colpevole.listaIndiziCompleta.get(w).tipo){
                                this.colpevole.listaIndiziCompleta.remove(w);
                                this.colpevole.listaIndiziCompleta.add(w,indizioModificato);
                                break;
                            }
                        }
                    }
                }
                // Points the culprit's typed fields at the current list objects for eleven clue
                // types; a rebuilt clue of any other type updates no field here.
                for(Indizio indizio : this.colpevole.listaIndiziUsati){
                    if(indizio.tipo == tipoIndizio.occhi){
                        this.colpevole.occhi = (Occhi)indizio;
                    } else if(indizio.tipo == tipoIndizio.occhiali){
                        this.colpevole.occhiali = (Occhiali)indizio;
                    } else if(indizio.tipo == tipoIndizio.sesso){
                        this.colpevole.sesso = (Sesso)indizio;
                    } else if(indizio.tipo == tipoIndizio.nazionalita){
                        this.colpevole.nazionalita = (Nazionalita)indizio;
                    } else if(indizio.tipo == tipoIndizio.segniCorpo){
                        this.colpevole.segniCorpo = (SegniCorpo)indizio;
                    } else if(indizio.tipo == tipoIndizio.azienda){
                        this.colpevole.azienda = (Azienda)indizio;
                    } else if(indizio.tipo == tipoIndizio.relazione){
                        this.colpevole.relazione = (Relazione)indizio;
                    } else if(indizio.tipo == tipoIndizio.altezza){
                        this.colpevole.altezza = (Altezza)indizio;
                    } else if(indizio.tipo == tipoIndizio.corporatura){
                        this.colpevole.corporatura = (Corporatura)indizio;
                    } else if(indizio.tipo == tipoIndizio.gruppoSanguigno){
                        this.colpevole.sangue = (GruppoSanguigno)indizio;
                    } else if(indizio.tipo == tipoIndizio.voce){
                        this.colpevole.voce = (TimbroVoce)indizio;
                    }
                }
            }

            // Disguise: every suspect, culprit included, gets a regenerated image URL. In the
            // static list each old URL is removed (only its first equal occurrence) and the new
            // one is appended.
            if(this.indizioAvanzato.tipo == tipoIndizioAvanzato.travestimento){
                this.urlImmaginiSospettati.remove(this.colpevole.url_immagine);
                String oldUrl = this.colpevole.url_immagine;
                this.colpevole.url_immagine = this.colpevole.generaUrlIMG();
                String newUrl = this.colpevole.url_immagine;
                this.urlImmaginiSospettati.add(this.colpevole.url_immagine);
                for(Sospettato sospettato : this.listaSospettatiSenzaColpevole){
                    this.urlImmaginiSospettati.remove(sospettato.url_immagine);
                    sospettato.url_immagine = sospettato.generaUrlIMG();
                    this.urlImmaginiSospettati.add(sospettato.url_immagine);
                }
            }
        }

        // Built only now, after the culprit and innocents have received all their changes.
        this.listaSospettatiFinale = this.generaListaFinaleSospettati();

        // Hidden clues are dropped only without an advanced clue. Example, level 4 without
        // bonuses: 5 useful clues, 2 removed at random, 3 shown. Only this list shrinks; the
        // suspects' used-clue lists keep the hidden ones.
        if(this.numIndizi_Utili_Nascosti > 0 && this.indizioAvanzato.tipo == tipoIndizioAvanzato.nessuno){
            for(int i = 0; i != this.numIndizi_Utili_Nascosti; i++){
                // The random draw is used directly as an index, and the size is re-read after each
                // removal.
                Indizio indizioDaRimuovere = this.listaIndizi_Utili.get(Utility.getNumero(0,this.listaIndizi_Utili.size()));
                this.listaIndizi_Utili.remove(indizioDaRimuovere);
            }
        }

        // Example, level 4 without bonuses: 3 useful + 4 objects + 2 testimonies gives 9 entries
        // before the shuffle.
        this.listaIndiziFinale = new ArrayList<>();
        this.listaIndiziFinale.addAll(listaIndizi_Utili);

        this.listaIndiziFinale.addAll(this.listaOggetti_Inutili);

        this.listaIndiziFinale.addAll(this.listaTestimonianze_Inutili);

        Utility.ShuffleListIndizi(this.listaIndiziFinale);
    }

    /**
     * Culprit is added first and the innocents after it, so the shuffle is what keeps the
     * culprit's position from being predictable.
     */
    private ArrayList<Sospettato> generaListaFinaleSospettati(){
        ArrayList<Sospettato> listafinale = new ArrayList<>();
        listafinale.add(this.colpevole);
        listafinale.addAll(this.listaSospettatiSenzaColpevole);
        Utility.ShuffleListSospettati(listafinale);
        return listafinale;
    }

    /**
     * Codes 1 to 7 each switch on one flag; any other code is ignored, and a repeated code just
     * sets the same flag again.
     */
    private void verificaBonusDaGadgets(){
        for(DatiCarrieraElementi gadget : this.listaGadgets){
            if(gadget.codice == 1){
                this.bonusOggettiInutili = true;
            } else if(gadget.codice == 2){
                this.bonusMovente = true;
            } else if(gadget.codice == 3){
                this.bonusAlibi = true;
            } else if(gadget.codice == 4){
                this.bonusTestimonianzeInutili = true;
            } else if(gadget.codice == 5){
                this.bonusTentativiMAX = true;
            } else if(gadget.codice == 6){
                this.bonusIndaginiMAX = true;
            } else if(gadget.codice == 7){
                this.bonusSospettati = true;
            }
        }
    }

    private void inizializzaParametriGioco(int livelloDifficoltà){
        // Only levels 1 to 5 have a case; any other value leaves every count and percentage at 0
        // and the target list empty. Higher levels add suspects, useful and hidden clues, fillers
        // and wider advanced-clue percentages.
        switch (livelloDifficoltà){
            case 1:
                this.tentativiMAX = 2;
                this.numSospettati = 4;
                this.numIndiziUgualiPerIndiceSospettato.add(0);
                this.numIndiziUgualiPerIndiceSospettato.add(1);
                this.numIndiziUgualiPerIndiceSospettato.add(2);
                this.numIndizi_Utili = 3;
                this.numIndizi_Utili_Nascosti = 0;
                this.numTestimonianze_Inutili = 1;
                this.numOggetti_Inutili = 1;
                this.percIndiziAvanzatiMin = 1;
                this.percIndiziAvanzatiMax = 20;
                break;
            case 2:
                this.tentativiMAX = 2;
                this.numSospettati = 5;
                this.numIndiziUgualiPerIndiceSospettato.add(0);
                this.numIndiziUgualiPerIndiceSospettato.add(1);
                this.numIndiziUgualiPerIndiceSospettato.add(2);
                this.numIndiziUgualiPerIndiceSospettato.add(3);
                this.numIndizi_Utili = 3;
                this.numIndizi_Utili_Nascosti = 1;
                this.numTestimonianze_Inutili = 1;
                this.numOggetti_Inutili = 2;
                this.percIndiziAvanzatiMin = 10;
                this.percIndiziAvanzatiMax = 40;
                break;
            // Example, level 3: 6 suspects give 5 innocents with targets 1, 2, 3, 4, 4, and 4
            // useful clues, of which 1 is hidden.
            case 3:
                this.tentativiMAX = 1;
                this.numSospettati = 6;
                this.numIndiziUgualiPerIndiceSospettato.add(1);
                this.numIndiziUgualiPerIndiceSospettato.add(2);
                this.numIndiziUgualiPerIndiceSospettato.add(3);
                this.numIndiziUgualiPerIndiceSospettato.add(4);
                this.numIndiziUgualiPerIndiceSospettato.add(4);
                this.numIndizi_Utili = 4;
                this.numIndizi_Utili_Nascosti = 1;
                this.numTestimonianze_Inutili = 2;
                this.numOggetti_Inutili = 3;
                this.percIndiziAvanzatiMin = 20;
                this.percIndiziAvanzatiMax = 60;
                break;
            case 4:
                this.tentativiMAX = 1;
                this.numSospettati = 7;
                this.numIndiziUgualiPerIndiceSospettato.add(1);
                this.numIndiziUgualiPerIndiceSospettato.add(2);
                this.numIndiziUgualiPerIndiceSospettato.add(3);
                this.numIndiziUgualiPerIndiceSospettato.add(4);
                this.numIndiziUgualiPerIndiceSospettato.add(5);
                this.numIndiziUgualiPerIndiceSospettato.add(5);
                this.numIndizi_Utili = 5;
                this.numIndizi_Utili_Nascosti = 2;
                this.numTestimonianze_Inutili = 2;
                this.numOggetti_Inutili = 4;
                this.percIndiziAvanzatiMin = 30;
                this.percIndiziAvanzatiMax = 70;
                break;
            case 5:
                this.tentativiMAX = 1;
                this.numSospettati = 8;
                this.numIndiziUgualiPerIndiceSospettato.add(1);
                this.numIndiziUgualiPerIndiceSospettato.add(2);
                this.numIndiziUgualiPerIndiceSospettato.add(3);
                this.numIndiziUgualiPerIndiceSospettato.add(4);
                this.numIndiziUgualiPerIndiceSospettato.add(5);
                this.numIndiziUgualiPerIndiceSospettato.add(6);
                this.numIndiziUgualiPerIndiceSospettato.add(6);
                this.numIndizi_Utili = 6;
                this.numIndizi_Utili_Nascosti = 3;
                this.numTestimonianze_Inutili = 3;
                this.numOggetti_Inutili = 5;
                this.percIndiziAvanzatiMin = 40;
                this.percIndiziAvanzatiMax = 90;
                break;
        }

        // Bonuses are applied after the level values. The filler counts are clamped at zero, e.g.
        // level 1 with the object bonus goes from 1 useless object to 0.
        if(this.bonusOggettiInutili){
            --this.numOggetti_Inutili;
            if(this.numOggetti_Inutili < 0) this.numOggetti_Inutili = 0;
        }
        if(this.bonusTestimonianzeInutili){
            --this.numTestimonianze_Inutili;
            if(this.numTestimonianze_Inutili < 0) this.numTestimonianze_Inutili = 0;
        }
        if(this.bonusTentativiMAX){
            this.tentativiMAX++;
        }
        // One suspect fewer with no clamp; the target list keeps its length, so its last entry is
        // then not used for similarity but is still summed into indaginiMAX.
        if(this.bonusSospettati){
            this.numSospettati--;
        }
    }

    private ArrayList<Sospettato> generaSospettati(int livelloDifficoltà){

        ArrayList<Sospettato> list = new ArrayList<>();
        boolean isColpevole = false;
        // Drawn once; the loop below creates numSospettati suspects and routes the one at this
        // index to colpevole instead of the list.
        int indiceColpevole = Utility.getNumero(0,this.numSospettati);

        for(int i = 0; i < this.numSospettati; i++ ){
            isColpevole = (i == indiceColpevole);
            Sospettato sospettato = new Sospettato(isColpevole, livelloDifficoltà, this.context);
            if(isColpevole) this.colpevole = sospettato;
            else
                list.add(sospettato);
        }

        return list;
    }

    /**
     * Keeps drawing until exactly numTestimonianze_Inutili entries exist, rejecting any draw that
     * contains() (equals) finds already present. A count of 0 returns an empty list at once; there
     * is no retry limit.
     */
    private ArrayList<Indizio> generaTestimonianzeInutili(){

        ArrayList<Indizio> list = new ArrayList<>();

        while(true){

            if(list.size() == this.numTestimonianze_Inutili) break;

            TestimonianzaInutile testimonianza = new TestimonianzaInutile(this.context);

            if(!list.contains(testimonianza))
                list.add(testimonianza);
        }

        return list;
    }

    /**
     * Same draw-until-count pattern as generaTestimonianzeInutili, here for useless objects.
     */
    private ArrayList<Indizio> generaOggettiInutili(){

        ArrayList<Indizio> list = new ArrayList<>();

        while(true){

            if(list.size() == this.numOggetti_Inutili) break;

            OggettoInutile oggetto = new OggettoInutile(this.context);

            if(!list.contains(oggetto))
                list.add(oggetto);
        }

        return list;
    }

    private ArrayList<Indizio> generaIndiziUtili(){
        // Assigns the field directly as well as returning it.
        this.listaIndizi_Utili = new ArrayList<>();

        if(this.indizioAvanzato.tipo != tipoIndizioAvanzato.nessuno){
            // Clue types the advanced setting forces in are taken from the culprit's complete list
            // first, whatever numIndizi_Utili is, so the list can end up longer than that count.
            for(Indizio indizioColpevole : this.colpevole.listaIndiziCompleta){
                if(this.indizioAvanzato.indiziForzatiDaAggiungere.contains(indizioColpevole.tipo)){
                    this.listaIndizi_Utili.add(indizioColpevole);
                }
            }

            // Tops up with random used clues, skipping those already present, until
            // numIndizi_Utili is reached.
            while(this.listaIndizi_Utili.size() < this.numIndizi_Utili){
                int indexIndizio = 0;

                indexIndizio = Utility.getNumero(0,colpevole.listaIndiziUsati.size());

                if(!this.listaIndizi_Utili.contains(this.colpevole.listaIndiziUsati.get(indexIndizio))){
                    this.listaIndizi_Utili.add(this.colpevole.listaIndiziUsati.get(indexIndizio));
                }
            }

            // Shrinks every used list to the useful list's size. A random index is dropped only
            // when its clue's type is not already useful, and it is dropped at that index from the
            // culprit and from every innocent, keeping all lists aligned. Example: 7 used, 4
            // useful, so three removing passes are needed.
            while(this.colpevole.listaIndiziUsati.size() != this.listaIndizi_Utili.size()){
                int indexIndizio = 0;
                indexIndizio = Utility.getNumero(0,this.colpevole.listaIndiziUsati.size());

                boolean trovato = false;

                for(Indizio indizio : this.listaIndizi_Utili){
                    if(this.colpevole.listaIndiziUsati.get(indexIndizio).tipo == indizio.tipo){
                        trovato = true;
                    }
                }

                if(!trovato){
                    this.colpevole.listaIndiziUsati.remove(this.colpevole.listaIndiziUsati.get(indexIndizio));
                    for(Sospettato sospettato : this.listaSospettatiSenzaColpevole){
                        sospettato.listaIndiziUsati.remove(sospettato.listaIndiziUsati.get(indexIndizio));
                    }
                }
            }

        } else {
            // Non-advanced case: start from all complete clues, then drop random entries until
            // numIndizi_Utili remain. Example: with 6 complete clues at level 2, three passes
            // leave 3.
            for(Indizio indizio : this.colpevole.listaIndiziCompleta){
                this.listaIndizi_Utili.add(indizio);
            }

            while(this.listaIndizi_Utili.size() > this.numIndizi_Utili){
                int indexRandom = Utility.getNumero(0,this.listaIndizi_Utili.size());
                this.listaIndizi_Utili.remove(this.listaIndizi_Utili.get(indexRandom));
                // The same random index is dropped from the culprit's and every innocent's used
                // lists, which assumes these lists line up with the useful list by index.
                this.colpevole.listaIndiziUsati.remove(this.colpevole.listaIndiziUsati.get(indexRandom));
                for(Sospettato sospettato : this.listaSospettatiSenzaColpevole){
                    sospettato.listaIndiziUsati.remove(sospettato.listaIndiziUsati.get(indexRandom));
                }
            }
        }

        return this.listaIndizi_Utili;
    }

    private void applicaSomiglianza(int livelloDifficoltà){

        // For each of the numSospettati - 1 innocents: a new Alibi is built from the culprit's
        // victim time with false, then the innocent is reshaped to its target count.
        for(int i = 0; i < this.numSospettati - 1; i++){
            this.listaSospettatiSenzaColpevole.get(i).alibi = new Alibi(this.colpevole.vittima.orarioOmicio,false, livelloDifficoltà, this.context);
            this.listaSospettatiSenzaColpevole.set(i,this.normalizzaSomiglianzaSospettati(i,this.numIndiziUgualiPerIndiceSospettato.get(i)));
        }

        // Example, level 3 without bonuses: 6 + 3 = 9, plus the targets 1+2+3+4+4 = 14 gives 23.
        this.indaginiMAX = this.numSospettati + livelloDifficoltà;

        for(int i = 0; i < this.numIndiziUgualiPerIndiceSospettato.size(); i++){
            this.indaginiMAX = this.indaginiMAX + this.numIndiziUgualiPerIndiceSospettato.get(i);
        }

        // Integer division: 23 / 2 = 11, then 11 + (5 - 3) - 1 = 12; the investigation bonus makes
        // it 13. Level 1: (5 + 3) / 2 + 4 - 1 = 7.
        this.indaginiMAX = (this.indaginiMAX / 2) + (5 - livelloDifficoltà) - 1;

        if(this.bonusIndaginiMAX){
            this.indaginiMAX++;
        }
    }

    /**
     * Changes one clue per pass until exactly indiziUgualiRichiesti used clues match the culprit.
     * The loop has no other exit, so it needs used lists of equal length and a target no larger
     * than their length.
     */
    private Sospettato normalizzaSomiglianzaSospettati(int indexSospettato, int indiziUgualiRichiesti){
        Sospettato sospettatoDaAlterare = this.listaSospettatiSenzaColpevole.get(indexSospettato);

        // Counted position by position over the used lists, see contaIndiziUguali.
        int indiziUgualiInListaIdenticaSospettato = this.contaIndiziUguali(this.colpevole, sospettatoDaAlterare);

        // Each pass changes at most one clue and then recounts, so a change that does not move the
        // count simply leads to another pass.
        while(true){
            if(indiziUgualiInListaIdenticaSospettato == indiziUgualiRichiesti){
                break;
            } else if(indiziUgualiInListaIdenticaSospettato < indiziUgualiRichiesti){
                sospettatoDaAlterare = this.normalizzaIndizio(this.colpevole, sospettatoDaAlterare, true);
            } else if(indiziUgualiInListaIdenticaSospettato > indiziUgualiRichiesti){
                sospettatoDaAlterare = this.normalizzaIndizio(this.colpevole, sospettatoDaAlterare, false);
            }
            indiziUgualiInListaIdenticaSospettato = this.contaIndiziUguali(this.colpevole, sospettatoDaAlterare);
        }

        return sospettatoDaAlterare;
    }

    /**
     * Builds a new clue of the given type from the given clue's data, always passing true first
     * and passing isRidotto through. For the branches that cast, tipoIndizio must match the
     * runtime class of indizioDaModificare, or a ClassCastException is thrown.
     */
    private Indizio modificaIndizio(tipoIndizio tipoIndizio, Indizio indizioDaModificare, boolean isRidotto){
        Indizio indizioModificato = indizioDaModificare;
        switch(tipoIndizio){
            case altezza:
                Altezza altezza = (Altezza)indizioDaModificare;
                indizioModificato = new Altezza(true, isRidotto, altezza.tipoSTA, this.context);
                break;
            case animale:
                Animale animale = (Animale)indizioDaModificare;
                indizioModificato = new Animale(true, isRidotto, animale.tipoANI, this.context);
                break;
            case auto:
                // Auto, azienda, hobby, professione, telefono and nazionalita are rebuilt from the
                // generic valore rather than a subclass field.
                indizioModificato = new Auto(true, isRidotto, indizioDaModificare.valore, this.context);
                break;
            case azienda:
                indizioModificato = new Azienda(true, isRidotto, indizioDaModificare.valore, this.context);
                break;
            case capelli:
                Capelli capelo = (Capelli)indizioDaModificare;
                indizioModificato = new Capelli(true, isRidotto, capelo.tipoCAP, this.context);
                break;
            case corporatura:
                Corporatura corporatura = (Corporatura)indizioDaModificare;
                indizioModificato = new Corporatura(true, isRidotto, corporatura.tipoCOR, this.context);
                break;
            case età:
                Eta eta = (Eta)indizioDaModificare;
                indizioModificato = new Eta(true, isRidotto, eta.tipoETA, this.context);
                break;
            case fuma:
                Fumatore fumatore = (Fumatore)indizioDaModificare;
                indizioModificato = new Fumatore(true, isRidotto, fumatore.isFumatore, this.context);
                break;
            case hobby:
                indizioModificato = new Hobby(true, isRidotto, indizioDaModificare.valore, this.context);
                break;
            case professione:
                indizioModificato = new Professione(true, isRidotto, indizioDaModificare.valore, this.context);
                break;
            case relazione:
                Relazione relazione = (Relazione)indizioDaModificare;
                indizioModificato = new Relazione(true, isRidotto, relazione.tipoREL, this.context);
                break;
            case scarpe:
                Scarpe scarpe = (Scarpe)indizioDaModificare;
                indizioModificato = new Scarpe(true, isRidotto, scarpe.misura, this.context);
                break;
            case segniParticolari:
                SegniParticolari segniParticolari = (SegniParticolari)indizioDaModificare;
                indizioModificato = new SegniParticolari(true, isRidotto, segniParticolari.tipoSEGN, this.context);
                break;
            case sesso:
                Sesso sesso = (Sesso)indizioDaModificare;
                indizioModificato = new Sesso(true, isRidotto, sesso.isMaschio, this.context);
                break;
            case telefono:
                indizioModificato = new Telefono(true, isRidotto, indizioDaModificare.valore, this.context);
                break;
            case occhi:
                Occhi occhi = (Occhi)indizioDaModificare;
                indizioModificato = new Occhi(true, isRidotto, occhi.tipoOCC, this.context);
                break;
            case occhiali:
                Occhiali occhiali = (Occhiali)indizioDaModificare;
                indizioModificato = new Occhiali(true, isRidotto, occhiali.isOcchiali, this.context);
                break;
            case mancino:
                Mancino mancino = (Mancino)indizioDaModificare;
                indizioModificato = new Mancino(true, isRidotto, mancino.isMancino, this.context);
                break;
            case nazionalita:
                indizioModificato = new Nazionalita(true, isRidotto, indizioDaModificare.valore, this.context);
                break;
            case segniCorpo:
                SegniCorpo segniCorpo = (SegniCorpo)indizioDaModificare;
                indizioModificato = new SegniCorpo(true, isRidotto, segniCorpo.tipoCOR, this.context);
                break;
            case voce:
                TimbroVoce voce = (TimbroVoce)indizioDaModificare;
                indizioModificato = new TimbroVoce(true, isRidotto, voce.tipoVOCE, this.context);
                break;
            case gruppoSanguigno:
                GruppoSanguigno sangue = (GruppoSanguigno)indizioDaModificare;
                indizioModificato = new GruppoSanguigno(true, isRidotto, sangue.tipoSAN, this.context);
                break;
            case ricchezza:
                Ricchezza ricchezza = (Ricchezza)indizioDaModificare;
                indizioModificato = new Ricchezza(true, isRidotto, ricchezza.isRicco, this.context);
                break;
            // Types without a case return the same object that was passed in, unchanged.
            default:
                break;
        }

        return indizioModificato;
    }

    // Changes the first clue that differs (or matches) the base suspect, to raise (or lower) the similarity
    private Sospettato normalizzaIndizio(Sospettato sospettatoBase, Sospettato sospettatoDaNormalizzare, boolean addIntensità){

        // With used lists of different length nothing is changed and the suspect is returned as
        // is.
        if(sospettatoBase.listaIndiziUsati.size() == sospettatoDaNormalizzare.listaIndiziUsati.size()){
            for(int i = 0; i < sospettatoBase.listaIndiziUsati.size(); i++){
                if(addIntensità){
                    if(!sospettatoBase.listaIndiziUsati.get(i).getValoreConfronto().equals(sospettatoDaNormalizzare.listaIndiziUsati.get(i).getValoreConfronto())){
                        // The new clue is built from the base suspect's clue at i but typed by the
                        // suspect's own clue at i, which assumes both lists hold the same type at
                        // each index; flag true on this raising path.
                        Indizio nuovoIndizio = this.modificaIndizio(sospettatoDaNormalizzare.listaIndiziUsati.get(i).getTipoIndizio(), sospettatoBase.listaIndiziUsati.get(i), true);

                        sospettatoDaNormalizzare.listaIndiziUsati.remove(i);
                        sospettatoDaNormalizzare.listaIndiziUsati.add(i, nuovoIndizio);

                        // No break here: every complete-list entry of that type is replaced,
                        // keeping the complete list in step with the used list.
                        for(int w = 0; w < sospettatoDaNormalizzare.listaIndiziCompleta.size(); w++){
                            if(sospettatoDaNormalizzare.listaIndiziCompleta.get(w).getTipoIndizio() == nuovoIndizio.getTipoIndizio()){
                                sospettatoDaNormalizzare.listaIndiziCompleta.remove(w);
                                sospettatoDaNormalizzare.listaIndiziCompleta.add(w, nuovoIndizio);
                            }
                        }

                        // Only glasses and sex also update a typed field and regenerate the image
                        // URL; changes to other clue types leave the picture as it was.
                        if(nuovoIndizio.tipo == tipoIndizio.occhiali || nuovoIndizio.tipo == tipoIndizio.sesso){

                            if(nuovoIndizio.tipo == tipoIndizio.occhiali) sospettatoDaNormalizzare.occhiali = (Occhiali) nuovoIndizio;
                            if(nuovoIndizio.tipo == tipoIndizio.sesso) {
                                sospettatoDaNormalizzare.sesso = (Sesso) nuovoIndizio;
                            }
                            sospettatoDaNormalizzare.url_immagine = sospettatoDaNormalizzare.generaUrlIMG();
                        }

                        return sospettatoDaNormalizzare;
                    }
                } else {
                    // Lowering path: the first matching clue is rebuilt from the base's clue with
                    // flag false. Whether the result differs depends on the clue constructor,
                    // which is why the caller recounts after each call.
                    if(sospettatoBase.listaIndiziUsati.get(i).getValoreConfronto().equals(sospettatoDaNormalizzare.listaIndiziUsati.get(i).getValoreConfronto())){
                        Indizio nuovoIndizio = this.modificaIndizio(sospettatoDaNormalizzare.listaIndiziUsati.get(i).getTipoIndizio(), sospettatoBase.listaIndiziUsati.get(i), false);
                        sospettatoDaNormalizzare.listaIndiziUsati.remove(i);
                        sospettatoDaNormalizzare.listaIndiziUsati.add(i, nuovoIndizio);

                        for(int w = 0; w < sospettatoDaNormalizzare.listaIndiziCompleta.size(); w++){
                            if(sospettatoDaNormalizzare.listaIndiziCompleta.get(w).getTipoIndizio() == nuovoIndizio.getTipoIndizio()){
                                sospettatoDaNormalizzare.listaIndiziCompleta.remove(w);
                                sospettatoDaNormalizzare.listaIndiziCompleta.add(w, nuovoIndizio);
                            }
                        }

                        if(nuovoIndizio.tipo == tipoIndizio.occhiali || nuovoIndizio.tipo == tipoIndizio.sesso){

                            if(nuovoIndizio.tipo == tipoIndizio.occhiali) sospettatoDaNormalizzare.occhiali = (Occhiali) nuovoIndizio;
                            if(nuovoIndizio.tipo == tipoIndizio.sesso) sospettatoDaNormalizzare.sesso = (Sesso) nuovoIndizio;
                            sospettatoDaNormalizzare.url_immagine = sospettatoDaNormalizzare.generaUrlIMG();
                        }

                        return sospettatoDaNormalizzare;
                    }
                }
            }
        }

        // Reached when no index qualifies or the lengths differ, returning the suspect unchanged.
        return sospettatoDaNormalizzare;
    }

    /**
     * Compares getValoreConfronto() with equals position by position, e.g. values A, B, C against
     * A, X, C give 2. Lists of different length return 0 without comparing anything.
     */
    private int contaIndiziUguali(Sospettato primoSospettato, Sospettato secondoSospettato){

        int indiziUguali = 0;

        if(primoSospettato.listaIndiziUsati.size() == secondoSospettato.listaIndiziUsati.size()){

            for (int w = 0; w < primoSospettato.listaIndiziUsati.size(); w++) {

                if (primoSospettato.listaIndiziUsati.get(w).getValoreConfronto().equals( secondoSospettato.listaIndiziUsati.get(w).getValoreConfronto() )) {
                    indiziUguali++;
                }
            }
        }

        return indiziUguali;
    }
}
