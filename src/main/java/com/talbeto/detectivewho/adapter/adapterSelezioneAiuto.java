/*
 * ArrayAdapter that builds each help row from the Aiuto at that position: the title in upper case,
 * the description as is, and the price followed by " XP". Every call sets all three texts, so a
 * recycled row keeps nothing from the item it showed before.
 */
package com.talbeto.detectivewho.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.talbeto.detectivewho.R;
import com.talbeto.detectivewho.model.droid.Aiuto;

import java.util.ArrayList;

/**
 * One row per help: name, description and price in XP. Callers pass 0 as the resource, so the row
 * layout is always row_aiuto.
 */
public class adapterSelezioneAiuto extends ArrayAdapter<Aiuto> {

    public adapterSelezioneAiuto(Context context, int resource, ArrayList<Aiuto> aiuti) {
        super(context, resource, aiuti);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View riga = convertView;
        // A row is inflated only when the list has none to recycle. attachToRoot is false because
        // the list attaches the row itself.
        if (riga == null)
            riga = LayoutInflater.from(getContext()).inflate(R.layout.row_aiuto, parent, false);
        Aiuto aiuto = getItem(position);
        ((TextView) riga.findViewById(R.id.lblAiutoNome)).setText(aiuto.titolo.toUpperCase());
        ((TextView) riga.findViewById(R.id.lblAiutoDescrizione)).setText(aiuto.descrizione);
        ((TextView) riga.findViewById(R.id.lblAiutoPrezzo)).setText(String.valueOf(aiuto.prezzo) + " XP");
        return riga;
    }
}
