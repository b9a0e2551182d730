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
 * One face card per suspect: its image (url_immagine, looked up by name) and its title. Callers
 * pass 0 as resource, so the card layout is always row_faccia. Positions map 1:1 to the list
 * passed in.
 */
public class adapterSelezioneFaccia extends ArrayAdapter<CartaDossier> {

    public adapterSelezioneFaccia(Context context, int resource, ArrayList<CartaDossier> items) {
        super(context, resource, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View carta = convertView;
        if (carta == null)
            carta = LayoutInflater.from(getContext()).inflate(R.layout.row_faccia, parent, false);

        CartaDossier cd = getItem(position);

        ImageView img = (ImageView) carta.findViewById(R.id.rowFacciaImmagine);
        TextView lblTitolo = (TextView) carta.findViewById(R.id.rowFacciaTitolo);

        img.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile(cd.url_immagine, getContext()));
        lblTitolo.setText(cd.titolo);

        return carta;
    }
}
