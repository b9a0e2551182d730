// Stand-in for Google Play Billing (com.android.billingclient), which cannot be had here: every
// purchase of an XP pack ends as not paid; only a test's own call may set it otherwise.
package com.talbeto.detectivewho;

import android.app.Activity;

/**
 * Stand-in for Google Play Billing (com.android.billingclient), the store service that takes the
 * payment for an XP pack. No store exists here, so every purchase ends as NOT paid; only a test's
 * own call to impostaPagamentoRiuscito(true) makes the following purchases end as paid.
 */
public class ServizioPagamenti {

    public interface EsitoAcquistoListener {
        void acquistoPagato(String codiceProdotto);
        void acquistoNonPagato(String codiceProdotto);
    }

    private static boolean pagamentoRiuscito = false;

    /** For tests only. */
    public static void impostaPagamentoRiuscito(boolean riuscito) {
        pagamentoRiuscito = riuscito;
    }

    /** Calls exactly one method of the listener with the outcome of the purchase. */
    public static void acquista(Activity activity, String codiceProdotto, EsitoAcquistoListener listener) {
        if (pagamentoRiuscito)
            listener.acquistoPagato(codiceProdotto);
        else
            listener.acquistoNonPagato(codiceProdotto);
    }
}
