/*
 * Plain data holder that Gson maps to and from JSON, with one String field per key named in
 * @SerializedName, including XP counters and upgrades kept as text.
 */
package com.talbeto.detectivewho.model.droid;

import com.google.gson.annotations.SerializedName;

public class TB_Bots {

    @SerializedName("id")
    public String id;

    @SerializedName("app")
    public String app;

    @SerializedName("password")
    public String password;

    @SerializedName("data_sincronizzazione")
    public String data_sincronizzazione;

    @SerializedName("xp_attuale")
    public String xp_attuale;

    @SerializedName("xp_utilizzata")
    public String xp_utilizzata;

    @SerializedName("xp_comprata")
    public String xp_comprata;

    @SerializedName("potenziamenti")
    public String potenziamenti;
}
