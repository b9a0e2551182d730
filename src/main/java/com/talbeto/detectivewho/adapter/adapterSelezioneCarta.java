/*
 * ArrayAdapter that fills a card for each CartaDossier. The image is the drawable named by
 * url_immagine, resolved through Utility, and the three texts are set as they are. Every call sets
 * all four views, which lets a recycled convertView be reused without stale content.
 */
package com.talbeto.detectivewho.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talbeto.detectivewho.R;
import com.talbeto.detectivewho.model.droid.CartaDossier;
import com.talbeto.detectivewho.model.droid.Utility;

import java.util.ArrayList;

/**
 * One card per CartaDossier: image, title, subtitle and description. Callers pass 0 as the
 * resource, so the row layout is always row_carta.
 */
public class adapterSelezioneCarta extends ArrayAdapter<CartaDossier> {

    public adapterSelezioneCarta(Context context, int resource, ArrayList<CartaDossier> carte) {
        super(context, resource, carte);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View riga = convertView;
        // A new card is inflated only when there is no view to recycle.
        if (riga == null)
            riga = LayoutInflater.from(getContext()).inflate(R.layout.row_carta, parent, false);
        CartaDossier cd = getItem(position);
        ImageView img = (ImageView) riga.findViewById(R.id.imgCarta);
        // The drawable goes in as the view's background, and its resource id is looked up from the
        // name stored in the card.
        img.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile(cd.url_immagine, getContext()));
        ((TextView) riga.findViewById(R.id.lblCartaTitolo)).setText(cd.titolo);
        ((TextView) riga.findViewById(R.id.lblCartaSottotitolo)).setText(cd.sottotitolo);
        ((TextView) riga.findViewById(R.id.lblCartaDescrizione)).setText(cd.descrizione);
        return riga;
    }
}
