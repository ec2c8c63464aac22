/*
 * Holds a single public string id and has no behaviour.
 */
package com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.objects;

public class FrameData {
    public String id;
}
