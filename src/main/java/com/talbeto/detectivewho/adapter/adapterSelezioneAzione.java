package com.talbeto.detectivewho.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talbeto.detectivewho.R;
import com.talbeto.detectivewho.model.droid.Scelta;
import com.talbeto.detectivewho.model.droid.Utility;

import java.util.ArrayList;

/**
 * One row per choice: its small image (url_immagine_small, looked up by name), title and
 * description. Callers pass 0 as resource, so the row layout is always row_azione. Positions map
 * 1:1 to the list passed in.
 */
public class adapterSelezioneAzione extends ArrayAdapter<Scelta> {

    public adapterSelezioneAzione(Context context, int resource, ArrayList<Scelta> items) {
        super(context, resource, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View riga = convertView;
        if (riga == null)
            riga = LayoutInflater.from(getContext()).inflate(R.layout.row_azione, parent, false);

        Scelta scelta = getItem(position);

        ImageView img = (ImageView) riga.findViewById(R.id.rowAzioneImmagine);
        TextView lblTitolo = (TextView) riga.findViewById(R.id.rowAzioneTitolo);
        TextView lblDescrizione = (TextView) riga.findViewById(R.id.rowAzioneDescrizione);

        img.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile(scelta.url_immagine_small, getContext()));
        lblTitolo.setText(scelta.titolo);
        lblDescrizione.setText(scelta.descrizione);
        // Many choices have no description: the row then shows the title alone.
        lblDescrizione.setVisibility(scelta.descrizione.equals("") ? View.GONE : View.VISIBLE);

        return riga;
    }
}
