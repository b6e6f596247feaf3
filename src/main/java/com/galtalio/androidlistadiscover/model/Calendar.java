/*
 * Mutable data holder for one calendar-style entry. It stores two integer ids and seven strings
 * exactly as given, with a getter and setter for each field and no validation or conversion.
 */
package com.galtalio.androidlistadiscover.model;

public class Calendar {

    /**
     * Fields are package-private, so other classes in this package can read or change them without
     * going through the accessors.
     */
    int id;
    String name;
    String url_image;
    String lastCategory;
    String date;
    int item_id;
    /**
     * Average note, price and date are kept as plain strings. Nothing here parses or checks their
     * format, so null or empty values pass through unchanged.
     */
    String avg_note;
    String frase;
    String price;


    /**
     * Arguments do not follow field order: frase, price and avg_note come last. All three are
     * String, so a caller who swaps them still compiles and silently stores each value in the
     * wrong field.
     */
    public Calendar(int id, String name, String url_image, String lastCategory, String date, int item_id, String frase, String price, String avg_note) {
        this.id = id;
        this.name = name;
        this.url_image = url_image;
        this.lastCategory = lastCategory;
        this.date = date;
        this.item_id = item_id;
        this.frase = frase;
        this.price = price;
        this.avg_note = avg_note;
    }

    public String getAvg_note() {
        return avg_note;
    }

    public void setAvg_note(String avg_note) {
        this.avg_note = avg_note;
    }

    public int getItem_id() {
        return item_id;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl_image() {
        return url_image;
    }

    public void setUrl_image(String url_image) {
        this.url_image = url_image;
    }

    public String getLastCategory() {
        return lastCategory;
    }

    public void setLastCategory(String lastCategory) {
        this.lastCategory = lastCategory;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getFrase() {
        return frase;
    }

    public void setFrase(String frase) {
        this.frase = frase;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
