package com.android.movies;

/* AUTO-GENERATED FILE.  DO NOT MODIFY. */

public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

    public static final int pulse = 0x7f010024;
  }
  public static final class attr {
    private attr() {}

    public static final int progress_reached_bar_height = 0x7f04035c;
    public static final int progress_reached_color = 0x7f04035d;
    public static final int progress_text_color = 0x7f04035e;
    public static final int progress_text_offset = 0x7f04035f;
    public static final int progress_text_size = 0x7f040360;
    public static final int progress_text_visibility = 0x7f040361;
    public static final int progress_unreached_bar_height = 0x7f040362;
    public static final int progress_unreached_color = 0x7f040363;
  }
  public static final class color {
    private color() {}

    public static final int black = 0x7f060021;
    public static final int ic_launcher_background = 0x7f060075;
    public static final int primary_200 = 0x7f06025f;
    public static final int primary_50 = 0x7f060260;
    public static final int primary_500 = 0x7f060261;
    public static final int primary_700 = 0x7f060262;
    public static final int secondary_200 = 0x7f06026d;
    public static final int secondary_700 = 0x7f06026e;
    public static final int white = 0x7f06027b;
  }
  public static final class dimen {
    private dimen() {}

    public static final int movie_item_width = 0x7f0701b6;
  }
  public static final class drawable {
    private drawable() {}

    public static final int background_search_view = 0x7f080074;
    public static final int exo_ic_fullscreen_enter = 0x7f0800ac;
    public static final int exo_ic_fullscreen_exit = 0x7f0800ad;
    public static final int exo_styled_controls_pause = 0x7f0800d8;
    public static final int exo_styled_controls_play = 0x7f0800d9;
    public static final int ic_launcher_background = 0x7f0800eb;
    public static final int ic_launcher_foreground = 0x7f0800ec;
    public static final int ic_md_arrow_down = 0x7f0800f0;
    public static final int ic_md_arrow_left = 0x7f0800f1;
    public static final int ic_md_arrow_out = 0x7f0800f2;
    public static final int ic_md_heart_outline = 0x7f0800f3;
    public static final int ic_md_heart_solid = 0x7f0800f4;
    public static final int ic_md_info = 0x7f0800f5;
    public static final int ic_md_menu_down_outline = 0x7f0800f6;
    public static final int ic_md_movie_roll = 0x7f0800f7;
    public static final int ic_md_search = 0x7f0800f8;
    public static final int ic_md_send_feedback = 0x7f0800f9;
    public static final int ic_md_volume_off = 0x7f0800fa;
    public static final int ic_md_volume_on = 0x7f0800fb;
    public static final int ic_myxo_fastfrwrd = 0x7f080100;
    public static final int ic_myxo_full = 0x7f080101;
    public static final int ic_myxo_zoom = 0x7f080102;
    public static final int ic_open_source_line = 0x7f080103;
    public static final int ic_player_pause = 0x7f080104;
    public static final int ic_player_play = 0x7f080105;
    public static final int jav_logo_tb = 0x7f080107;
    public static final int loading_dots_gif = 0x7f080108;
    public static final int outline_radius = 0x7f08014d;
    public static final int poster_placeholder = 0x7f08014e;
    public static final int rect_shape = 0x7f08014f;
    public static final int shadow_player_bottom = 0x7f080150;
    public static final int shadow_player_top = 0x7f080151;
    public static final int shape_button_circular = 0x7f080152;
    public static final int shape_rv_title_bg = 0x7f080153;
  }
  public static final class id {
    private id() {}

    public static final int action_download = 0x7f0a003e;
    public static final int action_external = 0x7f0a003f;
    public static final int action_favourite = 0x7f0a0040;
    public static final int appbar = 0x7f0a0056;
    public static final int appbar_exo = 0x7f0a0057;
    public static final int appbar_sr = 0x7f0a0058;
    public static final int back_btn = 0x7f0a0060;
    public static final int button_download = 0x7f0a0072;
    public static final int frgContainer = 0x7f0a010b;
    public static final int frgContainerExo = 0x7f0a010c;
    public static final int frgContainerSearch = 0x7f0a010d;
    public static final int hn_progress_bar = 0x7f0a011b;
    public static final int img_btn_fullscreen = 0x7f0a0127;
    public static final int img_btn_mode = 0x7f0a0128;
    public static final int img_btn_volume = 0x7f0a0129;
    public static final int invisible = 0x7f0a012e;
    public static final int iv_fg = 0x7f0a0132;
    public static final int iv_poster = 0x7f0a0133;
    public static final int layout_top = 0x7f0a0138;
    public static final int listmovies = 0x7f0a0142;
    public static final int ll_actors = 0x7f0a0143;
    public static final int ll_similar_movies = 0x7f0a0144;
    public static final int ly_content = 0x7f0a0147;
    public static final int mcv_update = 0x7f0a015f;
    public static final int mdb_install_from_alt = 0x7f0a0160;
    public static final int mdb_install_now = 0x7f0a0161;
    public static final int mdb_open_browser = 0x7f0a0162;
    public static final int mdb_update_now = 0x7f0a0163;
    public static final int movie_item_click = 0x7f0a0170;
    public static final int myxo_center_controls_container = 0x7f0a0189;
    public static final int myxo_player_view = 0x7f0a018a;
    public static final int pb_video_loading = 0x7f0a01ad;
    public static final int progress_bar = 0x7f0a01b4;
    public static final int progress_text = 0x7f0a01b7;
    public static final int rv_loading = 0x7f0a01c2;
    public static final int rvl_main = 0x7f0a01c3;
    public static final int search_view_ac = 0x7f0a01d7;
    public static final int search_view_sa = 0x7f0a01d8;
    public static final int send_feedback = 0x7f0a01dd;
    public static final int simpleSpinner = 0x7f0a01e4;
    public static final int toolbar_exo = 0x7f0a022d;
    public static final int toolbar_main = 0x7f0a022e;
    public static final int toolbar_sr = 0x7f0a022f;
    public static final int tv_auto_update_notice = 0x7f0a023b;
    public static final int tv_date = 0x7f0a023c;
    public static final int tv_downloading_alt = 0x7f0a023d;
    public static final int tv_downloading_ori = 0x7f0a023e;
    public static final int tv_loading_failed = 0x7f0a023f;
    public static final int tv_no_videos_found = 0x7f0a0240;
    public static final int tv_release_date = 0x7f0a0241;
    public static final int tv_simi_movies = 0x7f0a0242;
    public static final int tv_story = 0x7f0a0243;
    public static final int tv_title = 0x7f0a0244;
    public static final int tv_update_log = 0x7f0a0245;
    public static final int tv_update_release_date = 0x7f0a0246;
    public static final int tv_update_release_info = 0x7f0a0247;
    public static final int tv_ver_name_size = 0x7f0a0248;
    public static final int tv_video_not_available = 0x7f0a0249;
    public static final int visible = 0x7f0a0257;
  }
  public static final class layout {
    private layout() {}

    public static final int activity_exo = 0x7f0d001c;
    public static final int activity_main = 0x7f0d001d;
    public static final int activity_search = 0x7f0d001e;
    public static final int activity_splash = 0x7f0d001f;
    public static final int activity_update = 0x7f0d0020;
    public static final int adapter_loading = 0x7f0d0022;
    public static final int dialog_about = 0x7f0d0035;
    public static final int dialog_feedback = 0x7f0d0036;
    public static final int dialog_update = 0x7f0d0037;
    public static final int fragment_details = 0x7f0d0043;
    public static final int fragment_favs = 0x7f0d0044;
    public static final int fragment_home = 0x7f0d0045;
    public static final int fragment_search = 0x7f0d0046;
    public static final int movie_item = 0x7f0d0059;
    public static final int movie_item_hrz = 0x7f0d005a;
    public static final int myxo_styled_controls = 0x7f0d0079;
    public static final int myxo_styled_player_view = 0x7f0d007a;
    public static final int spinner_dropdown_item = 0x7f0d008d;
    public static final int spinner_item = 0x7f0d008e;
  }
  public static final class mipmap {
    private mipmap() {}

    public static final int ic_launcher = 0x7f100000;
    public static final int ic_launcher_foreground = 0x7f100001;
    public static final int ic_launcher_round = 0x7f100002;
  }
  public static final class menu {
    private menu() {}

    public static final int exo = 0x7f0f0000;
    public static final int main = 0x7f0f0001;
    public static final int srch = 0x7f0f0002;
  }
  public static final class string {
    private string() {}

    public static final int app_name = 0x7f13001c;
    public static final int com_google_firebase_crashlytics_mapping_file_id = 0x7f130028;
    public static final int default_web_client_id = 0x7f13003c;
    public static final int gcm_defaultSenderId = 0x7f13007a;
    public static final int google_api_key = 0x7f13007b;
    public static final int google_app_id = 0x7f13007c;
    public static final int google_crash_reporting_api_key = 0x7f13007d;
    public static final int google_storage_bucket = 0x7f13007e;
    public static final int project_id = 0x7f1300de;
  }
  public static final class style {
    private style() {}

    public static final int AppTheme_AppBarOverlay = 0x7f140007;
    public static final int Theme_App_Starting = 0x7f140212;
    public static final int Theme_Main = 0x7f14022f;
  }
  public static final class styleable {
    private styleable() {}

    /**
     * Attributes that can be used with a HorizontalNumberProgressBar.
     * <p>Includes the following attributes:</p>
     * <table>
     * <colgroup align="left" />
     * <colgroup align="left" />
     * <tr><th>Attribute</th><th>Description</th></tr>
     * <tr><td><code>{@link #HorizontalNumberProgressBar_progress_reached_bar_height com.android.movies:progress_reached_bar_height}</code></td><td></td></tr>
     * <tr><td><code>{@link #HorizontalNumberProgressBar_progress_reached_color com.android.movies:progress_reached_color}</code></td><td></td></tr>
     * <tr><td><code>{@link #HorizontalNumberProgressBar_progress_text_color com.android.movies:progress_text_color}</code></td><td></td></tr>
     * <tr><td><code>{@link #HorizontalNumberProgressBar_progress_text_offset com.android.movies:progress_text_offset}</code></td><td></td></tr>
     * <tr><td><code>{@link #HorizontalNumberProgressBar_progress_text_size com.android.movies:progress_text_size}</code></td><td></td></tr>
     * <tr><td><code>{@link #HorizontalNumberProgressBar_progress_text_visibility com.android.movies:progress_text_visibility}</code></td><td></td></tr>
     * <tr><td><code>{@link #HorizontalNumberProgressBar_progress_unreached_bar_height com.android.movies:progress_unreached_bar_height}</code></td><td></td></tr>
     * <tr><td><code>{@link #HorizontalNumberProgressBar_progress_unreached_color com.android.movies:progress_unreached_color}</code></td><td></td></tr>
     * </table>
     * @see #HorizontalNumberProgressBar_progress_reached_bar_height
     * @see #HorizontalNumberProgressBar_progress_reached_color
     * @see #HorizontalNumberProgressBar_progress_text_color
     * @see #HorizontalNumberProgressBar_progress_text_offset
     * @see #HorizontalNumberProgressBar_progress_text_size
     * @see #HorizontalNumberProgressBar_progress_text_visibility
     * @see #HorizontalNumberProgressBar_progress_unreached_bar_height
     * @see #HorizontalNumberProgressBar_progress_unreached_color
     */
    public static final int[] HorizontalNumberProgressBar = {
      0x7f04035c, 0x7f04035d, 0x7f04035e, 0x7f04035f,
      0x7f040360, 0x7f040361, 0x7f040362, 0x7f040363
    };
    public static final int HorizontalNumberProgressBar_progress_reached_bar_height = 0;
    public static final int HorizontalNumberProgressBar_progress_reached_color = 1;
    public static final int HorizontalNumberProgressBar_progress_text_color = 2;
    public static final int HorizontalNumberProgressBar_progress_text_offset = 3;
    public static final int HorizontalNumberProgressBar_progress_text_size = 4;
    public static final int HorizontalNumberProgressBar_progress_text_visibility = 5;
    public static final int HorizontalNumberProgressBar_progress_unreached_bar_height = 6;
    public static final int HorizontalNumberProgressBar_progress_unreached_color = 7;
  }
  public static final class xml {
    private xml() {}

    public static final int backup_rules = 0x7f160000;
    public static final int data_extraction_rules = 0x7f160001;
    public static final int file_paths = 0x7f160002;
  }
}
