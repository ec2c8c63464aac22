package com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.objects;

import java.util.ArrayList;

/**
 * The app list as the app server sends it.
 */
public class MetaValuesData {
    public ArrayList<AddData> addDatas;
}
