/*
 * Plain mutable record for one list row: two integer ids and six strings, each readable and
 * writable through a getter and setter, stored without checks or conversion.
 */
package com.galtalio.androidlistadiscover.model;

public class ListItems {

    /**
     * Package-private like the other fields, so same-package code can bypass the accessors.
     */
    int id;
    /**
     * id and item_id are separate values; nothing in this class ties one to the other.
     */
    int item_id;
    String name;
    String name_dirify;
    String avg_note;
    String url_image;
    String proveedor;
    String last_category;

    /**
     * last_category is the seventh argument and proveedor the eighth, the reverse of the field
     * order. Both are String, so swapping them at a call site still compiles and stores each value
     * in the other's field.
     */
    public ListItems(int id, int item_id, String name, String name_dirify, String avg_note, String url_image, String last_category, String proveedor) {
        this.id = id;
        this.item_id = item_id;
        this.name = name;
        this.name_dirify = name_dirify;
        this.avg_note = avg_note;
        this.url_image = url_image;
        this.proveedor = proveedor;
        this.last_category = last_category;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getItem_id() {
        return item_id;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName_dirify() {
        return name_dirify;
    }

    public void setName_dirify(String name_dirify) {
        this.name_dirify = name_dirify;
    }

    public String getAvg_note() {
        return avg_note;
    }

    public void setAvg_note(String avg_note) {
        this.avg_note = avg_note;
    }

    public String getUrl_image() {
        return url_image;
    }

    public void setUrl_image(String url_image) {
        this.url_image = url_image;
    }

    public String getProveedor() {
        return proveedor;
    }

    public void setProveedor(String proveedor) {
        this.proveedor = proveedor;
    }

    public String getLast_category() {
        return last_category;
    }

    public void setLast_category(String last_category) {
        this.last_category = last_category;
    }
}
