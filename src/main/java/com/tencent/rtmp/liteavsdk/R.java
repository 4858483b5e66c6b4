package com.tencent.rtmp.liteavsdk;

public final class R
{
    private R() {
        super();
    }
    
    public static final class id
    {
        public static final int fill = 2131296990;
        public static final int none = 2131297485;
        
        private id() {
            super();
        }
    }
    
    public static final class string
    {
        public static final int N_A = 2131755015;
        public static final int TrackType_audio = 2131755019;
        public static final int TrackType_metadata = 2131755020;
        public static final int TrackType_subtitle = 2131755021;
        public static final int TrackType_timedtext = 2131755022;
        public static final int TrackType_unknown = 2131755023;
        public static final int TrackType_video = 2131755024;
        public static final int VideoView_ar_16_9_fit_parent = 2131755027;
        public static final int VideoView_ar_4_3_fit_parent = 2131755028;
        public static final int VideoView_ar_aspect_fill_parent = 2131755029;
        public static final int VideoView_ar_aspect_fit_parent = 2131755030;
        public static final int VideoView_ar_aspect_wrap_content = 2131755031;
        public static final int VideoView_ar_match_parent = 2131755032;
        public static final int VideoView_error_button = 2131755033;
        public static final int VideoView_error_text_invalid_progressive_playback = 2131755034;
        public static final int VideoView_error_text_unknown = 2131755035;
        public static final int VideoView_player_AndroidMediaPlayer = 2131755036;
        public static final int VideoView_player_IjkExoMediaPlayer = 2131755037;
        public static final int VideoView_player_IjkMediaPlayer = 2131755038;
        public static final int VideoView_player_none = 2131755039;
        public static final int VideoView_render_none = 2131755040;
        public static final int VideoView_render_surface_view = 2131755041;
        public static final int VideoView_render_texture_view = 2131755042;
        public static final int a_cache = 2131755043;
        public static final int app_name = 2131755078;
        public static final int bit_rate = 2131755107;
        public static final int close = 2131755171;
        public static final int exit = 2131755268;
        public static final int fps = 2131755310;
        public static final int ijkplayer_dummy = 2131755389;
        public static final int load_cost = 2131755466;
        public static final int media_information = 2131755475;
        public static final int mi__selected_audio_track = 2131755488;
        public static final int mi__selected_subtitle_track = 2131755489;
        public static final int mi__selected_video_track = 2131755490;
        public static final int mi_bit_rate = 2131755491;
        public static final int mi_channels = 2131755492;
        public static final int mi_codec = 2131755493;
        public static final int mi_frame_rate = 2131755494;
        public static final int mi_language = 2131755495;
        public static final int mi_length = 2131755496;
        public static final int mi_media = 2131755497;
        public static final int mi_pixel_format = 2131755498;
        public static final int mi_player = 2131755499;
        public static final int mi_profile_level = 2131755500;
        public static final int mi_resolution = 2131755501;
        public static final int mi_sample_rate = 2131755502;
        public static final int mi_stream_fmt1 = 2131755503;
        public static final int mi_type = 2131755504;
        public static final int recent = 2131755666;
        public static final int sample = 2131755701;
        public static final int seek_cost = 2131755708;
        public static final int seek_load_cost = 2131755709;
        public static final int settings = 2131755716;
        public static final int show_info = 2131755799;
        public static final int tcp_speed = 2131755831;
        public static final int toggle_player = 2131755869;
        public static final int toggle_ratio = 2131755870;
        public static final int toggle_render = 2131755871;
        public static final int tracks = 2131755874;
        public static final int v_cache = 2131755895;
        public static final int vdec = 2131755898;
        
        private string() {
            super();
        }
    }
}
