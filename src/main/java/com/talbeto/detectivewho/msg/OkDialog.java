package com.talbeto.detectivewho.msg;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Message dialogs with a single OK button.
 */
public class OkDialog {

    /**
     * Builds the dialog without showing it: every caller calls show() itself.
     */
    public static AlertDialog getMessaggioPulsanteOK(Context context, String titolo, String messaggio) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(titolo);
        builder.setMessage(messaggio);
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss());
        return builder.create();
    }
}
