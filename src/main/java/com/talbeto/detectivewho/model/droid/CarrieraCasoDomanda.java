/*
 * Pairs a case-question id with its list of remaining face ids, keeping the same list reference.
 */
package com.talbeto.detectivewho.model.droid;

import java.util.ArrayList;

public class CarrieraCasoDomanda {
    public int Id;
    public ArrayList<Integer> facceRestanti;

    public CarrieraCasoDomanda(int id_caso_domanda, ArrayList<Integer> ids){
        Id = id_caso_domanda;
        facceRestanti = ids;
    }
}
