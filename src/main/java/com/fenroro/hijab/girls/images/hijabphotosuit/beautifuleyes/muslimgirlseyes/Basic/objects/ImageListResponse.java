/*
 * Gson target for a photoset listing, in which each photo carries only its url_o string.
 */
package com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.objects;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The photo service's photoset listing: {"photoset":{"photo":[{"url_o":...}]},"stat":"ok"}.
 */
public class ImageListResponse {
    public Photoset photoset;

    public static class Photoset {
        /**
         * Gson fills photoList from the JSON key photo, because the field name differs from the
         * key.
         */
        @SerializedName("photo")
        public ArrayList<Photo> photoList;
    }

    public static class Photo {
        public String url_o;
    }
}
