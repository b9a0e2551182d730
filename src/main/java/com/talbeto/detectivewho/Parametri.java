package com.talbeto.detectivewho;

/**
 * Game parameters. Those with a GRem field read it on every call, since GRem changes them after its
 * fetch.
 */
public class Parametri {

    public static int ANNO_GIOCO() { return GRem.getInstance().ANNO_GIOCO; }
    public static int CASI_COSTO_RIPROVA() { return GRem.getInstance().CASI_COSTO_RIPROVA; }
    public static int CASI_COSTO_SOLUZIONE() { return GRem.getInstance().CASI_COSTO_SOLUZIONE; }
    public static int LIVELLO_MAX() { return GRem.getInstance().LIVELLO_MAX; }
    public static int NUM_CANZONI() { return GRem.getInstance().NUM_CANZONI; }
    public static int NUM_CANZONI_CORTE() { return GRem.getInstance().NUM_CANZONI_CORTE; }
    public static int NUM_CARATTERI_FORZA_A_CAPO() { return GRem.getInstance().NUM_CARATTERI_FORZA_A_CAPO; }
    public static int NUM_GADGET_DISPONIBILI() { return GRem.getInstance().NUM_GADGET_DISPONIBILI; }
    public static int PERSONAGGI_DISPONIBILI() { return GRem.getInstance().PERSONAGGI_DISPONIBILI; }
    public static int PUNTI_XP_REWARD_CASO() { return GRem.getInstance().PUNTI_XP_REWARD_CASO; }
    public static int PUNTI_XP_VIDEO_REWARD() { return GRem.getInstance().PUNTI_XP_VIDEO_REWARD; }
    public static int REWARDS_DISPONIBILI() { return GRem.getInstance().REWARDS_DISPONIBILI; }

    // The XP a video grants is the XP its offer announces.
    public static int VIDEO_XP_REWARD() { return PUNTI_XP_VIDEO_REWARD(); }

    // Profile images shipped: profilo_1..profilo_12 (profilo_0 is "not chosen").
    public static int NUM_IMG_PROFILO() { return 12; }
    public static int NUM_TENTATIVI_EXTRA() { return 1; }
    public static int NUM_INDAGINI_EXTRA() { return 3; }
    // Rewarded XP videos offered per game screen.
    public static int NUM_VIDEO_REWARD() { return 3; }
}
