package com.google.firebase.firebase_common;

public final class R {

    public static final class attr {
        public static final int font = 2130968875;
        public static final int fontProviderAuthority = 2130968877;
        public static final int fontProviderCerts = 2130968878;
        public static final int fontProviderFetchStrategy = 2130968879;
        public static final int fontProviderFetchTimeout = 2130968880;
        public static final int fontProviderPackage = 2130968881;
        public static final int fontProviderQuery = 2130968882;
        public static final int fontStyle = 2130968883;
        public static final int fontWeight = 2130968885;

        private attr() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;

        private bool() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131099792;
        public static final int notification_icon_bg_color = 2131099793;
        public static final int notification_material_background_media_default_color = 2131099794;
        public static final int primary_text_default_material_dark = 2131099809;
        public static final int ripple_material_light = 2131099816;
        public static final int secondary_text_default_material_dark = 2131099817;
        public static final int secondary_text_default_material_light = 2131099818;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165270;
        public static final int compat_button_inset_vertical_material = 2131165271;
        public static final int compat_button_padding_horizontal_material = 2131165272;
        public static final int compat_button_padding_vertical_material = 2131165273;
        public static final int compat_control_corner_material = 2131165274;
        public static final int notification_action_icon_size = 2131165787;
        public static final int notification_action_text_size = 2131165788;
        public static final int notification_big_circle_margin = 2131165789;
        public static final int notification_content_margin_start = 2131165790;
        public static final int notification_large_icon_height = 2131165791;
        public static final int notification_large_icon_width = 2131165792;
        public static final int notification_main_column_padding_top = 2131165793;
        public static final int notification_media_narrow_margin = 2131165794;
        public static final int notification_right_icon_size = 2131165795;
        public static final int notification_right_side_padding_top = 2131165796;
        public static final int notification_small_icon_background_padding = 2131165797;
        public static final int notification_small_icon_size_as_large = 2131165798;
        public static final int notification_subtext_size = 2131165799;
        public static final int notification_top_pad = 2131165800;
        public static final int notification_top_pad_large_text = 2131165801;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131231007;
        public static final int notification_bg = 2131231008;
        public static final int notification_bg_low = 2131231009;
        public static final int notification_bg_low_normal = 2131231010;
        public static final int notification_bg_low_pressed = 2131231011;
        public static final int notification_bg_normal = 2131231012;
        public static final int notification_bg_normal_pressed = 2131231013;
        public static final int notification_icon_background = 2131231014;
        public static final int notification_template_icon_bg = 2131231015;
        public static final int notification_template_icon_low_bg = 2131231016;
        public static final int notification_tile_bg = 2131231017;
        public static final int notify_panel_notification_icon_bg = 2131231018;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action0 = 2131296317;
        public static final int action_container = 2131296326;
        public static final int action_divider = 2131296328;
        public static final int action_image = 2131296329;
        public static final int action_text = 2131296336;
        public static final int actions = 2131296337;
        public static final int async = 2131296418;
        public static final int blocking = 2131296518;
        public static final int cancel_action = 2131296682;
        public static final int chronometer = 2131296705;
        public static final int end_padder = 2131296895;
        public static final int forever = 2131297020;
        public static final int icon = 2131297170;
        public static final int icon_group = 2131297171;
        public static final int info = 2131297199;
        public static final int italic = 2131297215;
        public static final int line1 = 2131297265;
        public static final int line3 = 2131297266;
        public static final int media_actions = 2131297331;
        public static final int normal = 2131297486;
        public static final int notification_background = 2131297487;
        public static final int notification_main_column = 2131297488;
        public static final int notification_main_column_container = 2131297489;
        public static final int right_icon = 2131298051;
        public static final int right_side = 2131298052;
        public static final int status_bar_latest_event_content = 2131298378;
        public static final int text = 2131298425;
        public static final int text2 = 2131298426;
        public static final int time = 2131298442;
        public static final int title = 2131298448;

        private id() {
        }
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131361796;
        public static final int google_play_services_version = 2131361800;
        public static final int status_bar_notification_info_maxnum = 2131361807;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131493093;
        public static final int notification_action_tombstone = 2131493094;
        public static final int notification_media_action = 2131493095;
        public static final int notification_media_cancel_action = 2131493096;
        public static final int notification_template_big_media = 2131493097;
        public static final int notification_template_big_media_custom = 2131493098;
        public static final int notification_template_big_media_narrow = 2131493099;
        public static final int notification_template_big_media_narrow_custom = 2131493100;
        public static final int notification_template_custom_big = 2131493101;
        public static final int notification_template_icon_group = 2131493102;
        public static final int notification_template_lines_media = 2131493103;
        public static final int notification_template_media = 2131493104;
        public static final int notification_template_media_custom = 2131493105;
        public static final int notification_template_part_chronometer = 2131493106;
        public static final int notification_template_part_time = 2131493107;

        private layout() {
        }
    }

    public static final class string {
        public static final int common_google_play_services_unknown_issue = 2131755181;
        public static final int status_bar_notification_info_overflow = 2131755814;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131820827;
        public static final int TextAppearance_Compat_Notification_Info = 2131820828;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131820829;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131820830;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131820831;
        public static final int TextAppearance_Compat_Notification_Media = 2131820832;
        public static final int TextAppearance_Compat_Notification_Time = 2131820833;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131820834;
        public static final int TextAppearance_Compat_Notification_Title = 2131820835;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131820836;
        public static final int Widget_Compat_NotificationActionContainer = 2131821006;
        public static final int Widget_Compat_NotificationActionText = 2131821007;

        private style() {
        }
    }

    public static final class styleable {
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamily = {2130968877, 2130968878, 2130968879, 2130968880, 2130968881, 2130968882};
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130968875, 2130968883, 2130968884, 2130968885, 2130969369};

        private styleable() {
        }
    }

    private R() {
    }
}
