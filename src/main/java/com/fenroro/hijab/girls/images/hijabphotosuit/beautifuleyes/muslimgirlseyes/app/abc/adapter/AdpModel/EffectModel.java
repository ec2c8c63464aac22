/*
 * Pairs an effect path string with a selected flag. Both fields are public and set by the
 * constructor.
 */
package com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.app.abc.adapter.AdpModel;

public class EffectModel {

    public String path;
    public boolean isSelected;

    public EffectModel(String path, boolean isSelected) {
        this.path = path;
        this.isSelected = isSelected;
    }
}
