package com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.objects;

/**
 * One entry of the app list: the package it is for and its ad settings, all as strings.
 */
public class AddData {
    public String appUrl;
    public String app_update, app_counter;
    public String a_type, a_loader, a_admob_id, a_adx_id;
    public String b_type, b_loader, b_admob_id, b_adx_id;
    public String n_type, n_loader, n_admob_id, n_adx_id;
    public String i_type, i_loader, i_admob_id, i_adx_id;
    public String r_type, r_loader, r_admob_id, r_adx_id;
}
