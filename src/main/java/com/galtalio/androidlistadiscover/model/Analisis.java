package com.galtalio.androidlistadiscover.model;

/**
 * Plain holder for one analysis entry of an item. caracteristica is null when the entry has none.
 */
public class Analisis {

    int id;
    int analisis_type;
    String caracteristica;
    String descripcion;

    public Analisis(int id, int analisis_type, String caracteristica, String descripcion) {
        this.id = id;
        this.analisis_type = analisis_type;
        this.caracteristica = caracteristica;
        this.descripcion = descripcion;
    }

    public int getId() {
        return id;
    }

    public int getAnalisis_type() {
        return analisis_type;
    }

    public String getCaracteristica() {
        return caracteristica;
    }

    public String getDescripcion() {
        return descripcion;
    }
}
