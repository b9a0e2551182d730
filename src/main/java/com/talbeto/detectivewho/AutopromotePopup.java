package com.talbeto.detectivewho;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The promotion popup: one game with its description and two buttons. It cannot be cancelled, so
 * the listener hears exactly one of go (download) or close (no).
 */
public class AutopromotePopup extends AlertDialog {

    public interface PopupAutopromotionListener {
        void close();
        void go(String packageName);
    }

    public AutopromotePopup(Context context, String titolo, String descrizione, int immagine, final String packageName, final PopupAutopromotionListener listener) {
        super(context);
        setTitle(titolo);
        setMessage(descrizione);
        setIcon(immagine);
        setCancelable(false);
        setButton(BUTTON_POSITIVE, "Download " + titolo, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.go(packageName);
            }
        });
        setButton(BUTTON_NEGATIVE, context.getString(R.string.pulsante_no_eti), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.close();
            }
        });
    }
}
