package com.umeng;

public final class R {
  private R() {}

  public static final class drawable {
    public static final int umeng_socialize_back_icon = 0x7f080615;
    public static final int umeng_socialize_btn_bg = 0x7f080616;
    public static final int umeng_socialize_copy = 0x7f080617;
    public static final int umeng_socialize_copyurl = 0x7f080618;
    public static final int umeng_socialize_delete = 0x7f080619;
    public static final int umeng_socialize_edit_bg = 0x7f08061a;
    public static final int umeng_socialize_menu_default = 0x7f08061c;
    public static final int umeng_socialize_more = 0x7f08061d;
    public static final int umeng_socialize_share_music = 0x7f080620;
    public static final int umeng_socialize_share_video = 0x7f080621;
    public static final int umeng_socialize_share_web = 0x7f080622;

    private drawable() {}
  }

  public static final class id {
    public static final int progress_bar_parent = 0x7f090580;
    public static final int root = 0x7f090727;
    public static final int socialize_image_view = 0x7f0907ae;
    public static final int socialize_text_view = 0x7f0907af;
    public static final int umeng_back = 0x7f090be4;
    public static final int umeng_del = 0x7f090be5;
    public static final int umeng_image_edge = 0x7f090be6;
    public static final int umeng_share_btn = 0x7f090be7;
    public static final int umeng_share_icon = 0x7f090be8;
    public static final int umeng_socialize_follow = 0x7f090be9;
    public static final int umeng_socialize_follow_check = 0x7f090bea;
    public static final int umeng_socialize_share_bottom_area = 0x7f090beb;
    public static final int umeng_socialize_share_edittext = 0x7f090bec;
    public static final int umeng_socialize_share_titlebar = 0x7f090bed;
    public static final int umeng_socialize_share_word_num = 0x7f090bee;
    public static final int umeng_socialize_titlebar = 0x7f090bef;
    public static final int umeng_title = 0x7f090bf0;
    public static final int umeng_web_title = 0x7f090bf1;
    public static final int webView = 0x7f090c13;

    private id() {}
  }

  public static final class layout {
    public static final int socialize_share_menu_item = 0x7f0b0321;
    public static final int umeng_socialize_oauth_dialog = 0x7f0b032b;
    public static final int umeng_socialize_share = 0x7f0b032c;

    private layout() {}
  }

  public static final class string {
    public static final int app_name = 0x7f0f0035;
    public static final int umeng_socialize_sharetodouban = 0x7f0f017a;
    public static final int umeng_socialize_sharetolinkin = 0x7f0f017b;
    public static final int umeng_socialize_sharetorenren = 0x7f0f017c;
    public static final int umeng_socialize_sharetosina = 0x7f0f017d;
    public static final int umeng_socialize_sharetotencent = 0x7f0f017e;
    public static final int umeng_socialize_sharetotwitter = 0x7f0f017f;

    private string() {}
  }

  public static final class style {
    public static final int Theme_UMDefault = 0x7f100156;
    public static final int umeng_socialize_popup_dialog = 0x7f1001d8;

    private style() {}
  }
}
