/*
 * Holds integer identifiers for drawable resources, one public static final int per name, so other
 * code can name a drawable by a field instead of a literal number. Every value shares the high
 * half 0x7f08, and the fields run in strictly ascending order of their low 16 bits, with gaps
 * where numbers are skipped. Most fields get their value inline. Seven are blank finals filled by
 * the static initializer, which runs once when the class is first initialized and before any of
 * those seven can be read from another class. The class keeps no other state and has no methods.
 */
package com.huantansheng.easyphotos;

/**
 * Declared final with only a private constructor, so it can be neither subclassed nor instantiated
 * and all use goes through the static fields. Because every value below is distinct, an int taken
 * from here maps back to exactly one field name.
 */
public final class R$drawable {
  /**
   * Set from a constant expression, this field and every other inline-initialized one is a
   * compile-time constant, so javac copies the number into each class that reads it. Changing a
   * value here does not reach callers that were already compiled until they are compiled again.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f08000f;

  public static final int abc_action_bar_item_background_material = 0x7f080010;

  public static final int abc_btn_borderless_material = 0x7f080011;

  public static final int abc_btn_check_material = 0x7f080012;

  public static final int abc_btn_check_material_anim = 0x7f080013;

  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080014;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080015;

  public static final int abc_btn_colored_material = 0x7f080016;

  public static final int abc_btn_default_mtrl_shape = 0x7f080017;

  public static final int abc_btn_radio_material = 0x7f080018;

  public static final int abc_btn_radio_material_anim = 0x7f080019;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08001a;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f08001b;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f08001c;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f08001d;

  public static final int abc_cab_background_internal_bg = 0x7f08001e;

  public static final int abc_cab_background_top_material = 0x7f08001f;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080020;

  public static final int abc_control_background_material = 0x7f080021;

  public static final int abc_dialog_material_background = 0x7f080022;

  public static final int abc_edit_text_material = 0x7f080023;

  public static final int abc_ic_ab_back_material = 0x7f080024;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080025;

  public static final int abc_ic_clear_material = 0x7f080026;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080027;

  public static final int abc_ic_go_search_api_material = 0x7f080028;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080029;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08002a;

  public static final int abc_ic_menu_overflow_material = 0x7f08002b;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08002c;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f08002d;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f08002e;

  public static final int abc_ic_search_api_material = 0x7f08002f;

  public static final int abc_ic_voice_search_api_material = 0x7f080030;

  public static final int abc_item_background_holo_dark = 0x7f080031;

  public static final int abc_item_background_holo_light = 0x7f080032;

  public static final int abc_list_divider_material = 0x7f080033;

  public static final int abc_list_divider_mtrl_alpha = 0x7f080034;

  public static final int abc_list_focused_holo = 0x7f080035;

  public static final int abc_list_longpressed_holo = 0x7f080036;

  public static final int abc_list_pressed_holo_dark = 0x7f080037;

  public static final int abc_list_pressed_holo_light = 0x7f080038;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080039;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f08003a;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f08003b;

  public static final int abc_list_selector_disabled_holo_light = 0x7f08003c;

  public static final int abc_list_selector_holo_dark = 0x7f08003d;

  public static final int abc_list_selector_holo_light = 0x7f08003e;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003f;

  public static final int abc_popup_background_mtrl_mult = 0x7f080040;

  public static final int abc_ratingbar_indicator_material = 0x7f080041;

  public static final int abc_ratingbar_material = 0x7f080042;

  public static final int abc_ratingbar_small_material = 0x7f080043;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080044;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080045;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080046;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080047;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080048;

  public static final int abc_seekbar_thumb_material = 0x7f080049;

  public static final int abc_seekbar_tick_mark_material = 0x7f08004a;

  public static final int abc_seekbar_track_material = 0x7f08004b;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f08004c;

  /**
   * The next field jumps from 0x7f08004d to 0x7f080050, so 0x4e and 0x4f belong to no field here;
   * an entry added between them must keep the ascending order and must not repeat a value already
   * present.
   */
  public static final int abc_spinner_textfield_background_material = 0x7f08004d;

  public static final int abc_switch_thumb_material = 0x7f080050;

  public static final int abc_switch_track_mtrl_alpha = 0x7f080051;

  public static final int abc_tab_indicator_material = 0x7f080052;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f080053;

  public static final int abc_text_cursor_material = 0x7f080054;

  /**
   * Another gap: values 0x7f080055 through 0x7f080057 are skipped between the previous field and
   * this one.
   */
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080058;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f080059;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f08005a;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08005b;

  public static final int abc_textfield_search_material = 0x7f08005c;

  public static final int abc_vector_test = 0x7f08005d;

  /**
   * Values 0x7f08005e and 0x7f08005f are skipped before this field, which continues the ascending
   * run at 0x7f080060.
   */
  public static final int avd_hide_password = 0x7f080060;

  public static final int avd_show_password = 0x7f080061;

  public static final int bg_dialog_album_items_background_easy_photos = 0x7f080069;

  public static final int bg_dialog_loading_easy_photos = 0x7f08006a;

  public static final int bg_menu_done_easy_photos = 0x7f080074;

  public static final int bg_second_level_menu_easy_photos = 0x7f08007a;

  public static final int bg_seek_bar_alpha_easy_photos = 0x7f08007b;

  /**
   * Declared with no initializer, this is a blank final, so Java requires the static block to
   * assign it exactly once. It is not a constant expression, so it cannot serve as a switch case
   * label or an annotation argument, and readers fetch it at run time instead of having it
   * inlined. Its value 0x7f08007c still falls between its neighbours 0x7f08007b and 0x7f08007f.
   */
  public static final int bg_select_false_easy_photos;

  /**
   * Also a blank final set in the static block, to 0x7f08007d, one above the field before it.
   */
  public static final int bg_select_false_unable_easy_photos;

  /**
   * Gets 0x7f08007e in the static block, which fills the last slot below the 0x7f08007f of the
   * next field, so this run has no gap.
   */
  public static final int bg_select_true_easy_photos;

  public static final int bg_selected_frame_easy_photos = 0x7f08007f;

  public static final int bg_selected_frame_puzzle_easy_photos = 0x7f080080;

  public static final int bg_text_sticker_editor_easy_photos = 0x7f080084;

  public static final int btn_checkbox_checked_mtrl = 0x7f080088;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080089;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f08008a;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f08008b;

  public static final int btn_radio_off_mtrl = 0x7f08008c;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f08008d;

  public static final int btn_radio_on_mtrl = 0x7f08008e;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f08008f;

  /**
   * The sequence skips from 0x7f08008f to 0x7f0800bd here, the first large gap in the values.
   */
  public static final int design_fab_background = 0x7f0800bd;

  public static final int design_ic_visibility = 0x7f0800be;

  public static final int design_ic_visibility_off = 0x7f0800bf;

  public static final int design_password_eye = 0x7f0800c0;

  public static final int design_snackbar_background = 0x7f0800c1;

  /**
   * Values jump from 0x7f0800c1 to 0x7f08014a at this field; nothing in between is declared.
   */
  public static final int ic_album_item_choose_easy_photos = 0x7f08014a;

  public static final int ic_album_items_name_easy_photos = 0x7f08014b;

  public static final int ic_arrow_back_easy_photos = 0x7f08014c;

  /**
   * Like the other blank finals, assigned in the static block: 0x7f08014d here and 0x7f08014e for
   * the next field, which places both between 0x7f08014c and 0x7f08014f.
   */
  public static final int ic_arrow_down_easy_photos;

  public static final int ic_arrow_up_easy_photos;

  public static final int ic_black_easy_photos = 0x7f08014f;

  public static final int ic_blue_easy_photos = 0x7f080150;

  public static final int ic_camera_easy_photos = 0x7f080151;

  public static final int ic_clear_easy_photos = 0x7f080153;

  public static final int ic_cyan_easy_photos = 0x7f080155;

  public static final int ic_delete_easyy_photos = 0x7f080157;

  public static final int ic_edit_easy_photos = 0x7f080159;

  public static final int ic_gray_easy_photos = 0x7f08015c;

  public static final int ic_green_easy_photos = 0x7f08015d;

  public static final int ic_mtrl_checked_circle = 0x7f080161;

  public static final int ic_mtrl_chip_checked_black = 0x7f080162;

  public static final int ic_mtrl_chip_checked_circle = 0x7f080163;

  public static final int ic_mtrl_chip_close_circle = 0x7f080164;

  public static final int ic_notifications_easy_photos = 0x7f080165;

  public static final int ic_orange_easy_photos = 0x7f080166;

  public static final int ic_play_easy_photos = 0x7f080167;

  public static final int ic_purple_easy_photos = 0x7f080169;

  public static final int ic_puzzle_corner_easy_photos = 0x7f08016a;

  public static final int ic_puzzle_flip_easy_photos = 0x7f08016b;

  public static final int ic_puzzle_mirror_easy_photos = 0x7f08016c;

  public static final int ic_puzzle_padding_easy_photos = 0x7f08016d;

  public static final int ic_puzzle_replace_easy_photos = 0x7f08016e;

  public static final int ic_puzzle_rotate_easy_photos = 0x7f08016f;

  public static final int ic_red_easy_photos = 0x7f080170;

  /**
   * Set to 0x7f080172 in the static block, with the next field at 0x7f080173. That leaves
   * 0x7f080171 unused after the 0x7f080170 of the field above, and keeps the order ascending up to
   * 0x7f080174.
   */
  public static final int ic_selector_easy_photos;

  public static final int ic_selector_true_easy_photos;

  public static final int ic_settings_easy_photos = 0x7f080174;

  public static final int ic_white_easy_photos = 0x7f080176;

  public static final int ic_yelow_easy_photos = 0x7f080177;

  /**
   * The run resumes at 0x7f080244 after the preceding 0x7f080177, so a wide range of values is not
   * held by any field.
   */
  public static final int mtrl_dialog_background = 0x7f080244;

  public static final int mtrl_dropdown_arrow = 0x7f080245;

  public static final int mtrl_ic_arrow_drop_down = 0x7f080246;

  public static final int mtrl_ic_arrow_drop_up = 0x7f080247;

  public static final int mtrl_ic_cancel = 0x7f080248;

  public static final int mtrl_ic_error = 0x7f080249;

  public static final int mtrl_popupmenu_background = 0x7f08024b;

  public static final int mtrl_popupmenu_background_dark = 0x7f08024c;

  public static final int mtrl_tabs_default_indicator = 0x7f08024d;

  public static final int navigation_empty_icon = 0x7f08024e;

  public static final int notification_action_background = 0x7f080250;

  public static final int notification_bg = 0x7f080251;

  public static final int notification_bg_low = 0x7f080252;

  public static final int notification_bg_low_normal = 0x7f080253;

  public static final int notification_bg_low_pressed = 0x7f080254;

  public static final int notification_bg_normal = 0x7f080255;

  public static final int notification_bg_normal_pressed = 0x7f080256;

  public static final int notification_icon_background = 0x7f080257;

  public static final int notification_template_icon_bg = 0x7f080258;

  public static final int notification_template_icon_low_bg = 0x7f080259;

  public static final int notification_tile_bg = 0x7f08025a;

  public static final int notify_panel_notification_icon_bg = 0x7f08025b;

  public static final int progress_bar_easy_photos = 0x7f08025e;

  /**
   * Values leap from 0x7f08025e to 0x7f08036f here. The last fields then rise by one each.
   */
  public static final int test_custom_background = 0x7f08036f;

  public static final int thumb_seek_bar_alpha_easy_photos = 0x7f080370;

  public static final int tooltip_frame_dark = 0x7f080371;

  /**
   * Last field, holding the highest value, 0x7f080372. A field added after it must use a larger
   * number to keep the ascending order.
   */
  public static final int tooltip_frame_light = 0x7f080372;

  static {
    // These seven assignments run in textual order during class initialization, and each blank
    // final gets exactly one value. Leaving one out, or assigning one twice, is a compile error
    // under Java's definite-assignment rules. A read of any of these fields from another class
    // starts initialization first, so such a reader gets the assigned number rather than the
    // default 0.
    bg_select_false_easy_photos = 0x7f08007c;
    bg_select_false_unable_easy_photos = 0x7f08007d;
    bg_select_true_easy_photos = 0x7f08007e;
    // The two values assigned here differ by one and match the order in which their fields are
    // declared above.
    ic_arrow_down_easy_photos = 0x7f08014d;
    ic_arrow_up_easy_photos = 0x7f08014e;
    // Final assignments of the block, both in the 0x7f08017x range near their declared neighbours.
    ic_selector_easy_photos = 0x7f080172;
    ic_selector_true_easy_photos = 0x7f080173;
  }

  /**
   * The empty private constructor blocks creation of instances from outside the class. None is
   * needed, because every field is static.
   */
  private R$drawable() {
  }
}
