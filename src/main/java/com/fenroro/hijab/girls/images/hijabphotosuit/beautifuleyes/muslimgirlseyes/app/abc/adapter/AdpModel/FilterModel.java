/*
 * Pairs a Filter string with a selected flag. Both fields are public and set by the constructor.
 */
package com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.app.abc.adapter.AdpModel;

public class FilterModel {

    public String Filter;
    public boolean isSelected;

    public FilterModel(String Filter, boolean isSelected) {
        this.Filter = Filter;
        this.isSelected = isSelected;
    }
}
