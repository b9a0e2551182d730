package com.talbeto.detectivewho.model.droid;

/**
 * Plain data holder. Every field starts as an empty string rather than null.
 */
public class Immagine
{
    public Immagine(){}

    public String didascalia = "";
    public String nome = "";
    public String dimensione = "";
    public String url = "";
    public String autore = "";
    public String fonte = "";
    public String data = "";
    public String LinkCopyrigth = "";
    public String Utilizzabile = "";
    public String licenza = "";
}
