/*
 * Pairs a brush path string with a selected flag. Both fields are public and set by the
 * constructor.
 */
package com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.app.abc.adapter.AdpModel;

public class BrushModel {

    public String path;
    public boolean isSelected;

    public BrushModel(String path, boolean isSelected) {
        this.path = path;
        this.isSelected = isSelected;
    }
}
