package com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static final int alphaBarPosition = 2130968626;
        public static final int anti_aliasing = 2130968636;
        public static final int barHeight = 2130968682;
        public static final int barMargin = 2130968684;
        public static final int bgColor = 2130968700;
        public static final int borderAlpha = 2130968703;
        public static final int borderColor = 2130968704;
        public static final int bringToFrontCurrentSticker = 2130968727;
        public static final int colorBarPosition = 2130968837;
        public static final int colorSeeds = 2130968882;
        public static final int isVertical = 2130969180;
        public static final int mask = 2130969386;
        public static final int matProg_barColor = 2130969387;
        public static final int matProg_barSpinCycleTime = 2130969388;
        public static final int matProg_barWidth = 2130969389;
        public static final int matProg_circleRadius = 2130969390;
        public static final int matProg_fillRadius = 2130969391;
        public static final int matProg_linearProgress = 2130969392;
        public static final int matProg_progressIndeterminate = 2130969393;
        public static final int matProg_rimColor = 2130969394;
        public static final int matProg_rimWidth = 2130969395;
        public static final int matProg_spinSpeed = 2130969396;
        public static final int maxPosition = 2130969452;
        public static final int porterduffxfermode = 2130969579;
        public static final int showAlphaBar = 2130969671;
        public static final int showBorder = 2130969674;
        public static final int showIcons = 2130969677;
        public static final int thumbHeight = 2130969854;
    }

    public static final class color {
        private color() {}

        public static final int ads_border = 2131099675;
        public static final int app_background = 2131099678;
        public static final int blue = 2131099684;
        public static final int colorAccent = 2131099703;
        public static final int colorPrimary = 2131099704;
        public static final int colorPrimaryDark = 2131099705;
        public static final int cyan = 2131099718;
        public static final int frame = 2131099766;
        public static final int guide = 2131099767;
        public static final int handle = 2131099769;
        public static final int kesari = 2131099775;
        public static final int loader = 2131099777;
        public static final int low_white = 2131099778;
        public static final int pink = 2131100433;
        public static final int popti = 2131100434;
        public static final int red_e73a3d = 2131100443;
        public static final int txt_light_gray = 2131100458;
        public static final int white = 2131100459;
        public static final int yellow_2 = 2131100460;
    }

    public static final class dimen {
        private dimen() {}

        public static final int ads_border = 2131165925;
        public static final int effect_width = 2131165999;
    }

    public static final class drawable {
        private drawable() {}

        public static final int ad_border = 2131230839;
        public static final int b1 = 2131230844;
        public static final int bg_frame_broder = 2131230845;
        public static final int btn_cancel = 2131230846;
        public static final int btn_done = 2131230851;
        public static final int btn_dowload_list = 2131230852;
        public static final int btn_edit_effect = 2131230853;
        public static final int btn_edit_sticker_new = 2131230854;
        public static final int btn_edit_text = 2131230855;
        public static final int btn_framing = 2131230856;
        public static final int btn_lock = 2131230857;
        public static final int btn_save = 2131230862;
        public static final int btn_unlock = 2131230863;
        public static final int corner_round_color = 2131230883;
        public static final int ic_adjustment = 2131230893;
        public static final int ic_back = 2131230895;
        public static final int ic_backgrounds = 2131230896;
        public static final int ic_color_text = 2131230899;
        public static final int ic_crop_11 = 2131230900;
        public static final int ic_crop_169 = 2131230901;
        public static final int ic_crop_34 = 2131230902;
        public static final int ic_crop_43 = 2131230903;
        public static final int ic_crop_916 = 2131230904;
        public static final int ic_dafault_round = 2131230905;
        public static final int ic_delete = 2131230906;
        public static final int ic_down_arrow = 2131230907;
        public static final int ic_download_idea = 2131230908;
        public static final int ic_font_size = 2131230909;
        public static final int ic_free_crop = 2131230910;
        public static final int ic_hijab = 2131230911;
        public static final int ic_home = 2131230912;
        public static final int ic_magic_delete = 2131230917;
        public static final int ic_men = 2131230918;
        public static final int ic_my_work = 2131230923;
        public static final int ic_niqab = 2131230924;
        public static final int ic_palette = 2131230925;
        public static final int ic_privacy = 2131230926;
        public static final int ic_quote = 2131230927;
        public static final int ic_rate = 2131230928;
        public static final int ic_rotate = 2131230929;
        public static final int ic_share = 2131230931;
        public static final int ic_share_idea = 2131230932;
        public static final int ic_snap_text = 2131230933;
        public static final int ic_sticker_delete = 2131230934;
        public static final int ic_sticker_flip = 2131230935;
        public static final int ic_sticker_resize = 2131230936;
        public static final int ic_sticker_top_enable = 2131230937;
        public static final int ic_tattoo = 2131230938;
        public static final int ic_text_bg = 2131230939;
        public static final int ic_text_box = 2131230940;
        public static final int ic_trans = 2131230941;
        public static final int ic_undo = 2131230942;
        public static final int ic_update = 2131230943;
        public static final int ic_video = 2131230944;
        public static final int ic_women = 2131230945;
        public static final int icon_round_fill = 2131230946;
        public static final int img_brightness = 2131230947;
        public static final int img_contrast = 2131230948;
        public static final int img_exposure = 2131230949;
        public static final int img_hue = 2131230950;
        public static final int img_saturation = 2131230951;
        public static final int img_temp = 2131230952;
        public static final int select_right = 2131231026;
        public static final int start_button = 2131231027;
    }

    public static final class array {
        private array() {}

        public static final int shayri_list = 2130903040;
    }

    public static final class id {
        private id() {}

        public static final int ADD = 2131296256;
        public static final int CLEAR = 2131296261;
        public static final int DARKEN = 2131296263;
        public static final int DST = 2131296264;
        public static final int DST_ATOP = 2131296265;
        public static final int DST_IN = 2131296266;
        public static final int DST_OUT = 2131296267;
        public static final int DST_OVER = 2131296268;
        public static final int LIGHTEN = 2131296271;
        public static final int MULTIPLY = 2131296273;
        public static final int OVERLAY = 2131296275;
        public static final int SCREEN = 2131296276;
        public static final int SRC = 2131296281;
        public static final int SRC_ATOP = 2131296282;
        public static final int SRC_IN = 2131296283;
        public static final int SRC_OUT = 2131296284;
        public static final int SRC_OVER = 2131296285;
        public static final int XOR = 2131296289;
        public static final int ad_advertiser = 2131296346;
        public static final int ad_app_icon = 2131296347;
        public static final int ad_body = 2131296348;
        public static final int ad_call_to_action = 2131296349;
        public static final int ad_headline = 2131296350;
        public static final int ad_media = 2131296351;
        public static final int ad_price = 2131296352;
        public static final int ad_stars = 2131296353;
        public static final int ad_store = 2131296354;
        public static final int animationView = 2131296365;
        public static final int bottom_menu = 2131296383;
        public static final int bottom_view_color = 2131296384;
        public static final int canvasView = 2131296401;
        public static final int color_seek_bar = 2131296425;
        public static final int color_seek_bar_text_bg = 2131296426;
        public static final int crop_11_btn = 2131296440;
        public static final int crop_169_btn = 2131296441;
        public static final int crop_34_btn = 2131296442;
        public static final int crop_43_btn = 2131296443;
        public static final int crop_916_btn = 2131296444;
        public static final int cropimageview = 2131296445;
        public static final int drag_snap_view = 2131296481;
        public static final int effects_hor = 2131296489;
        public static final int effects_layout = 2131296490;
        public static final int fl_adplaceholder = 2131296513;
        public static final int fontGallery = 2131296516;
        public static final int font_size_ly = 2131296517;
        public static final int frame = 2131296520;
        public static final int free_crop_btn = 2131296522;
        public static final int frmAdView = 2131296523;
        public static final int frm_main = 2131296524;
        public static final int frm_rotate = 2131296525;
        public static final int frm_text_bg_color = 2131296526;
        public static final int frm_text_color = 2131296527;
        public static final int header_name = 2131296544;
        public static final int horizontal_scroll_view = 2131296551;
        public static final int img = 2131296561;
        public static final int imgClose = 2131296562;
        public static final int img_adp = 2131296564;
        public static final int img_back = 2131296565;
        public static final int img_bg_img = 2131296566;
        public static final int img_blur_bg = 2131296567;
        public static final int img_brightness = 2131296568;
        public static final int img_cancel = 2131296569;
        public static final int img_contrast = 2131296570;
        public static final int img_exposure = 2131296571;
        public static final int img_hue = 2131296572;
        public static final int img_lock = 2131296573;
        public static final int img_main = 2131296574;
        public static final int img_main_background = 2131296575;
        public static final int img_men = 2131296576;
        public static final int img_play = 2131296577;
        public static final int img_saturation = 2131296578;
        public static final int img_save = 2131296579;
        public static final int img_saveEffect = 2131296580;
        public static final int img_temp = 2131296581;
        public static final int img_women = 2131296582;
        public static final int indicator_brightness = 2131296587;
        public static final int indicator_contrast = 2131296589;
        public static final int indicator_exposure = 2131296590;
        public static final int indicator_hue = 2131296591;
        public static final int indicator_saturation = 2131296592;
        public static final int indicator_temp = 2131296593;
        public static final int iv_color = 2131296601;
        public static final int iv_main_gallery = 2131296602;
        public static final int iv_selected = 2131296603;
        public static final int lay_lets_start = 2131296607;
        public static final int layout_main_frame = 2131296609;
        public static final int ll_ad = 2131296619;
        public static final int ll_add_text = 2131296620;
        public static final int ll_adj = 2131296621;
        public static final int ll_adjs = 2131296622;
        public static final int ll_adjustSeekbar = 2131296623;
        public static final int ll_adp_menu = 2131296624;
        public static final int ll_back = 2131296625;
        public static final int ll_bg = 2131296626;
        public static final int ll_bg_hijab = 2131296627;
        public static final int ll_create = 2131296628;
        public static final int ll_dafault = 2131296629;
        public static final int ll_delete = 2131296630;
        public static final int ll_download = 2131296631;
        public static final int ll_effect = 2131296632;
        public static final int ll_font = 2131296633;
        public static final int ll_framings = 2131296634;
        public static final int ll_hijab = 2131296635;
        public static final int ll_img_brightness = 2131296636;
        public static final int ll_img_contrast = 2131296637;
        public static final int ll_img_exposure = 2131296638;
        public static final int ll_img_hue = 2131296639;
        public static final int ll_img_saturation = 2131296640;
        public static final int ll_img_temp = 2131296641;
        public static final int ll_love = 2131296642;
        public static final int ll_main = 2131296643;
        public static final int ll_menu = 2131296644;
        public static final int ll_next = 2131296645;
        public static final int ll_niqab = 2131296646;
        public static final int ll_opacity_sticker = 2131296647;
        public static final int ll_privacy = 2131296648;
        public static final int ll_rate_us = 2131296649;
        public static final int ll_share = 2131296650;
        public static final int ll_shayri = 2131296651;
        public static final int ll_snap = 2131296652;
        public static final int ll_start = 2131296653;
        public static final int ll_tattoo = 2131296654;
        public static final int ll_textColor = 2131296655;
        public static final int ll_text_bg_color = 2131296656;
        public static final int ll_textplus = 2131296657;
        public static final int ll_work = 2131296658;
        public static final int mWebView = 2131296667;
        public static final int m_add_text = 2131296668;
        public static final int m_adj = 2131296669;
        public static final int m_bg = 2131296670;
        public static final int m_bg_hijab = 2131296671;
        public static final int m_download = 2131296672;
        public static final int m_effect = 2131296673;
        public static final int m_font = 2131296674;
        public static final int m_frame = 2131296675;
        public static final int m_light = 2131296676;
        public static final int m_share = 2131296677;
        public static final int m_shayri = 2131296678;
        public static final int m_snap = 2131296679;
        public static final int m_tattoo = 2131296680;
        public static final int m_text = 2131296681;
        public static final int m_textColor = 2131296682;
        public static final int m_textStyle = 2131296683;
        public static final int pager = 2131296785;
        public static final int progress_wheel = 2131296803;
        public static final int recyclerView_1 = 2131296812;
        public static final int recyclerView_image = 2131296813;
        public static final int recyclerView_shayri = 2131296814;
        public static final int recyclerView_video = 2131296815;
        public static final int roung_pg_bar = 2131296826;
        public static final int seek_bg_opacity = 2131296849;
        public static final int seek_corner = 2131296850;
        public static final int seek_font_size = 2131296851;
        public static final int seek_img1 = 2131296852;
        public static final int seekbar_adjust = 2131296853;
        public static final int sticker_frm_category_1 = 2131296894;
        public static final int sticker_frm_category_10 = 2131296895;
        public static final int sticker_frm_category_11 = 2131296896;
        public static final int sticker_frm_category_12 = 2131296897;
        public static final int sticker_frm_category_13 = 2131296898;
        public static final int sticker_frm_category_14 = 2131296899;
        public static final int sticker_frm_category_15 = 2131296900;
        public static final int sticker_frm_category_16 = 2131296901;
        public static final int sticker_frm_category_17 = 2131296902;
        public static final int sticker_frm_category_18 = 2131296903;
        public static final int sticker_frm_category_19 = 2131296904;
        public static final int sticker_frm_category_2 = 2131296905;
        public static final int sticker_frm_category_20 = 2131296906;
        public static final int sticker_frm_category_3 = 2131296907;
        public static final int sticker_frm_category_4 = 2131296908;
        public static final int sticker_frm_category_5 = 2131296909;
        public static final int sticker_frm_category_6 = 2131296910;
        public static final int sticker_frm_category_7 = 2131296911;
        public static final int sticker_frm_category_8 = 2131296912;
        public static final int sticker_frm_category_9 = 2131296913;
        public static final int sticker_frm_download_more = 2131296914;
        public static final int sticker_horizontal = 2131296915;
        public static final int sticker_img_category_1 = 2131296916;
        public static final int sticker_img_category_10 = 2131296917;
        public static final int sticker_img_category_11 = 2131296918;
        public static final int sticker_img_category_12 = 2131296919;
        public static final int sticker_img_category_13 = 2131296920;
        public static final int sticker_img_category_14 = 2131296921;
        public static final int sticker_img_category_15 = 2131296922;
        public static final int sticker_img_category_16 = 2131296923;
        public static final int sticker_img_category_17 = 2131296924;
        public static final int sticker_img_category_18 = 2131296925;
        public static final int sticker_img_category_19 = 2131296926;
        public static final int sticker_img_category_2 = 2131296927;
        public static final int sticker_img_category_20 = 2131296928;
        public static final int sticker_img_category_3 = 2131296929;
        public static final int sticker_img_category_4 = 2131296930;
        public static final int sticker_img_category_5 = 2131296931;
        public static final int sticker_img_category_6 = 2131296932;
        public static final int sticker_img_category_7 = 2131296933;
        public static final int sticker_img_category_8 = 2131296934;
        public static final int sticker_img_category_9 = 2131296935;
        public static final int sticker_img_download_more = 2131296936;
        public static final int sticker_indicator_category_1 = 2131296937;
        public static final int sticker_indicator_category_10 = 2131296938;
        public static final int sticker_indicator_category_11 = 2131296939;
        public static final int sticker_indicator_category_12 = 2131296940;
        public static final int sticker_indicator_category_13 = 2131296941;
        public static final int sticker_indicator_category_14 = 2131296942;
        public static final int sticker_indicator_category_15 = 2131296943;
        public static final int sticker_indicator_category_16 = 2131296944;
        public static final int sticker_indicator_category_17 = 2131296945;
        public static final int sticker_indicator_category_18 = 2131296946;
        public static final int sticker_indicator_category_19 = 2131296947;
        public static final int sticker_indicator_category_2 = 2131296948;
        public static final int sticker_indicator_category_20 = 2131296949;
        public static final int sticker_indicator_category_3 = 2131296950;
        public static final int sticker_indicator_category_4 = 2131296951;
        public static final int sticker_indicator_category_5 = 2131296952;
        public static final int sticker_indicator_category_6 = 2131296953;
        public static final int sticker_indicator_category_7 = 2131296954;
        public static final int sticker_indicator_category_8 = 2131296955;
        public static final int sticker_indicator_category_9 = 2131296956;
        public static final int sticker_indicator_download_more = 2131296957;
        public static final int sticker_txt_category_1 = 2131296958;
        public static final int sticker_txt_category_10 = 2131296959;
        public static final int sticker_txt_category_11 = 2131296960;
        public static final int sticker_txt_category_12 = 2131296961;
        public static final int sticker_txt_category_13 = 2131296962;
        public static final int sticker_txt_category_14 = 2131296963;
        public static final int sticker_txt_category_15 = 2131296964;
        public static final int sticker_txt_category_16 = 2131296965;
        public static final int sticker_txt_category_17 = 2131296966;
        public static final int sticker_txt_category_18 = 2131296967;
        public static final int sticker_txt_category_19 = 2131296968;
        public static final int sticker_txt_category_2 = 2131296969;
        public static final int sticker_txt_category_20 = 2131296970;
        public static final int sticker_txt_category_3 = 2131296971;
        public static final int sticker_txt_category_4 = 2131296972;
        public static final int sticker_txt_category_5 = 2131296973;
        public static final int sticker_txt_category_6 = 2131296974;
        public static final int sticker_txt_category_7 = 2131296975;
        public static final int sticker_txt_category_8 = 2131296976;
        public static final int sticker_txt_category_9 = 2131296977;
        public static final int t_add_text = 2131296984;
        public static final int t_adj = 2131296985;
        public static final int t_bg = 2131296986;
        public static final int t_bg_hijab = 2131296987;
        public static final int t_download = 2131296988;
        public static final int t_effect = 2131296989;
        public static final int t_font = 2131296990;
        public static final int t_frame = 2131296991;
        public static final int t_light = 2131296992;
        public static final int t_share = 2131296993;
        public static final int t_shayri = 2131296994;
        public static final int t_snap = 2131296995;
        public static final int t_tattoo = 2131296996;
        public static final int t_text = 2131296997;
        public static final int t_textColor = 2131296998;
        public static final int t_textStyle = 2131296999;
        public static final int tabs = 2131297001;
        public static final int textviewLayout = 2131297032;
        public static final int txt_ad = 2131297051;
        public static final int txt_font_style = 2131297052;
        public static final int txt_main = 2131297053;
        public static final int txt_percent = 2131297054;
        public static final int txt_roung_pg_title = 2131297055;
        public static final int txt_shayri = 2131297056;
    }

    public static final class layout {
        private layout() {}

        public static final int activity_dash = 2131492892;
        public static final int ad_unified = 2131492893;
        public static final int bottom_view_color = 2131492895;
        public static final int crop_act = 2131492902;
        public static final int downloadingdialog = 2131492919;
        public static final int emoji_data = 2131492921;
        public static final int flicker_grid = 2131492922;
        public static final int frames_item = 2131492923;
        public static final int header = 2131492924;
        public static final int home_main = 2131492925;
        public static final int horizontal_magic_brush = 2131492926;
        public static final int image_work = 2131492927;
        public static final int imagepager = 2131492928;
        public static final int item_echo = 2131492930;
        public static final int item_imges = 2131492931;
        public static final int item_shayri = 2131492932;
        public static final int md_progress = 2131492954;
        public static final int my_album = 2131492987;
        public static final int pager_list_item = 2131492994;
        public static final int privacy_policy = 2131492995;
        public static final int row_item_color = 2131492996;
        public static final int row_item_effect = 2131492997;
        public static final int row_item_text = 2131492998;
        public static final int share_photo = 2131493003;
        public static final int shayri_activity = 2131493004;
        public static final int snap_dialog = 2131493005;
        public static final int splash = 2131493006;
        public static final int text_art = 2131493008;
    }

    public static final class mipmap {
        private mipmap() {}

        public static final int ic_launcher = 2131623936;
        public static final int ic_launcher_round = 2131623937;
    }

    public static final class raw {
        private raw() {}

        public static final int animation2 = 2131755008;
        public static final int loading = 2131755009;
    }

    public static final class string {
        private string() {}

        public static final int Download_image = 2131820544;
        public static final int admob_app_id = 2131820572;
        public static final int app_name = 2131820574;
        public static final int btn_cancel = 2131820582;
        public static final int btn_del = 2131820583;
        public static final int btn_ok = 2131820584;
        public static final int btn_settings = 2131820585;
        public static final int connection_not_available = 2131820608;
        public static final int connection_title = 2131820609;
        public static final int discard = 2131820611;
        public static final int enter_text = 2131820613;
        public static final int enter_your_text = 2131820614;
        public static final int exit_msg = 2131820617;
        public static final int failed_to_save = 2131820621;
        public static final int lbl_utf8 = 2131820628;
        public static final int save = 2131820755;
        public static final int save_changes = 2131820756;
        public static final int save_changes_msg = 2131820757;
        public static final int share_text = 2131820762;
        public static final int title_write = 2131820767;
    }

    public static final class xml {
        private xml() {}

        public static final int provider_paths = 2132017154;
    }

    public static final class style {
        private style() {}

        public static final int AdAttribution = 2131886080;
        public static final int AppBaseCustomTheme = 2131886100;
        public static final int MySeekBarTheme = 2131886400;
    }

    public static final class styleable {
        private styleable() {}

        public static final int[] ColorSeekBar = {
            2130968626, 2130968682, 2130968684, 2130968700,
            2130968837, 2130968882, 2130968932, 2130969180,
            2130969452, 2130969671, 2130969850, 2130969851,
            2130969854
        };
        public static final int ColorSeekBar_alphaBarPosition = 0;
        public static final int ColorSeekBar_barHeight = 1;
        public static final int ColorSeekBar_barMargin = 2;
        public static final int ColorSeekBar_bgColor = 3;
        public static final int ColorSeekBar_colorBarPosition = 4;
        public static final int ColorSeekBar_colorSeeds = 5;
        public static final int ColorSeekBar_cornerRadius = 6;
        public static final int ColorSeekBar_isVertical = 7;
        public static final int ColorSeekBar_maxPosition = 8;
        public static final int ColorSeekBar_showAlphaBar = 9;
        public static final int ColorSeekBar_thumbBorder = 10;
        public static final int ColorSeekBar_thumbBorderColor = 11;
        public static final int ColorSeekBar_thumbHeight = 12;

        public static final int[] MaskableLayout = {
            2130968636, 2130969386, 2130969579
        };
        public static final int MaskableLayout_anti_aliasing = 0;
        public static final int MaskableLayout_mask = 1;
        public static final int MaskableLayout_porterduffxfermode = 2;

        public static final int[] ProgressWheel = {
            2130969387, 2130969388, 2130969389, 2130969390,
            2130969391, 2130969392, 2130969393, 2130969394,
            2130969395, 2130969396
        };
        public static final int ProgressWheel_matProg_barColor = 0;
        public static final int ProgressWheel_matProg_barSpinCycleTime = 1;
        public static final int ProgressWheel_matProg_barWidth = 2;
        public static final int ProgressWheel_matProg_circleRadius = 3;
        public static final int ProgressWheel_matProg_fillRadius = 4;
        public static final int ProgressWheel_matProg_linearProgress = 5;
        public static final int ProgressWheel_matProg_progressIndeterminate = 6;
        public static final int ProgressWheel_matProg_rimColor = 7;
        public static final int ProgressWheel_matProg_rimWidth = 8;
        public static final int ProgressWheel_matProg_spinSpeed = 9;

        public static final int[] StickerView = {
            2130968703, 2130968704, 2130968727, 2130969674, 2130969677
        };
        public static final int StickerView_borderAlpha = 0;
        public static final int StickerView_borderColor = 1;
        public static final int StickerView_bringToFrontCurrentSticker = 2;
        public static final int StickerView_showBorder = 3;
        public static final int StickerView_showIcons = 4;
    }
}
