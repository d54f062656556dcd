/*
 * Maps each name to a fixed int through a flat table of public static final int constants, with no
 * methods, state or call order. The names run in alphabetical order and the values rise strictly
 * with them, so every value is distinct. Because each field is a compile-time constant, javac
 * copies its value into any class that reads it. Changing a number here has no effect on
 * already-compiled callers until they are rebuilt.
 */
package h.e.a.a;

/**
 * The class is final and declares no constructor, so Java supplies a public no-argument one.
 * Callers only need the static fields. The 131 constants span 2131165491 to 2131166061, a range of
 * 571 values, so most numbers in that range have no name here.
 */
public final class e_2 {
   /**
    * This is the smallest value in the table. Being a constant expression, any of these fields can
    * serve as a case label in a switch, which is one reason to keep values unique: two equal
    * labels in one switch would not compile.
    */
   public static final int abc_ab_share_pack_mtrl_alpha = 2131165491;
   public static final int abc_action_bar_item_background_material = 2131165492;
   public static final int abc_btn_borderless_material = 2131165493;
   public static final int abc_btn_check_material = 2131165494;
   public static final int abc_btn_check_material_anim = 2131165495;
   public static final int abc_btn_check_to_on_mtrl_000 = 2131165496;
   public static final int abc_btn_check_to_on_mtrl_015 = 2131165497;
   public static final int abc_btn_colored_material = 2131165498;
   public static final int abc_btn_default_mtrl_shape = 2131165499;
   public static final int abc_btn_radio_material = 2131165500;
   public static final int abc_btn_radio_material_anim = 2131165501;
   public static final int abc_btn_radio_to_on_mtrl_000 = 2131165502;
   public static final int abc_btn_radio_to_on_mtrl_015 = 2131165503;
   public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165504;
   public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165505;
   public static final int abc_cab_background_internal_bg = 2131165506;
   public static final int abc_cab_background_top_material = 2131165507;
   public static final int abc_cab_background_top_mtrl_alpha = 2131165508;
   public static final int abc_control_background_material = 2131165509;
   public static final int abc_dialog_material_background = 2131165510;
   public static final int abc_edit_text_material = 2131165511;
   public static final int abc_ic_ab_back_material = 2131165512;
   public static final int abc_ic_arrow_drop_right_black_24dp = 2131165513;
   public static final int abc_ic_clear_material = 2131165514;
   public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165515;
   public static final int abc_ic_go_search_api_material = 2131165516;
   public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165517;
   public static final int abc_ic_menu_cut_mtrl_alpha = 2131165518;
   public static final int abc_ic_menu_overflow_material = 2131165519;
   public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165520;
   public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165521;
   public static final int abc_ic_menu_share_mtrl_alpha = 2131165522;
   public static final int abc_ic_search_api_material = 2131165523;
   public static final int abc_ic_voice_search_api_material = 2131165524;
   public static final int abc_item_background_holo_dark = 2131165525;
   public static final int abc_item_background_holo_light = 2131165526;
   public static final int abc_list_divider_material = 2131165527;
   public static final int abc_list_divider_mtrl_alpha = 2131165528;
   public static final int abc_list_focused_holo = 2131165529;
   public static final int abc_list_longpressed_holo = 2131165530;
   public static final int abc_list_pressed_holo_dark = 2131165531;
   public static final int abc_list_pressed_holo_light = 2131165532;
   public static final int abc_list_selector_background_transition_holo_dark = 2131165533;
   public static final int abc_list_selector_background_transition_holo_light = 2131165534;
   public static final int abc_list_selector_disabled_holo_dark = 2131165535;
   public static final int abc_list_selector_disabled_holo_light = 2131165536;
   public static final int abc_list_selector_holo_dark = 2131165537;
   public static final int abc_list_selector_holo_light = 2131165538;
   public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165539;
   public static final int abc_popup_background_mtrl_mult = 2131165540;
   public static final int abc_ratingbar_indicator_material = 2131165541;
   public static final int abc_ratingbar_material = 2131165542;
   public static final int abc_ratingbar_small_material = 2131165543;
   public static final int abc_scrubber_control_off_mtrl_alpha = 2131165544;
   public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165545;
   public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165546;
   public static final int abc_scrubber_primary_mtrl_alpha = 2131165547;
   public static final int abc_scrubber_track_mtrl_alpha = 2131165548;
   public static final int abc_seekbar_thumb_material = 2131165549;
   public static final int abc_seekbar_tick_mark_material = 2131165550;
   public static final int abc_seekbar_track_material = 2131165551;
   public static final int abc_spinner_mtrl_am_alpha = 2131165552;
   public static final int abc_spinner_textfield_background_material = 2131165553;
   /**
    * The values skip here, from 2131165553 to 2131165556, leaving 2131165554 and 2131165555
    * unnamed. So no constant can be found from its neighbour by adding one, and the fields cannot
    * be treated as a dense index.
    */
   public static final int abc_switch_thumb_material = 2131165556;
   public static final int abc_switch_track_mtrl_alpha = 2131165557;
   public static final int abc_tab_indicator_material = 2131165558;
   public static final int abc_tab_indicator_mtrl_alpha = 2131165559;
   public static final int abc_text_cursor_material = 2131165560;
   /**
    * Another skip, from 2131165560 to 2131165564. Order still follows the names, so a new name
    * inserted alphabetically must take a value between its neighbours to keep the ascending
    * pattern.
    */
   public static final int abc_textfield_activated_mtrl_alpha = 2131165564;
   public static final int abc_textfield_default_mtrl_alpha = 2131165565;
   public static final int abc_textfield_search_activated_mtrl_alpha = 2131165566;
   public static final int abc_textfield_search_default_mtrl_alpha = 2131165567;
   public static final int abc_textfield_search_material = 2131165568;
   public static final int abc_vector_test = 2131165569;
   /**
    * The avd_ names start at 2131165575, six above the last abc_ value 2131165569. Gaps like this
    * often fall where the name prefix changes, but they also appear inside a prefix group.
    */
   public static final int avd_hide_password = 2131165575;
   public static final int avd_show_password = 2131165576;
   /**
    * The btn_ group starts 11 above avd_show_password, at 2131165587. Its eight entries then run
    * without a break up to 2131165594.
    */
   public static final int btn_checkbox_checked_mtrl = 2131165587;
   public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165588;
   public static final int btn_checkbox_unchecked_mtrl = 2131165589;
   public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165590;
   public static final int btn_radio_off_mtrl = 2131165591;
   public static final int btn_radio_off_to_on_mtrl_animation = 2131165592;
   public static final int btn_radio_on_mtrl = 2131165593;
   public static final int btn_radio_on_to_off_mtrl_animation = 2131165594;
   /**
    * The design_ group is five consecutive values, 2131165599 through 2131165603, after a gap of
    * five from the last btn_ entry.
    */
   public static final int design_fab_background = 2131165599;
   public static final int design_ic_visibility = 2131165600;
   public static final int design_ic_visibility_off = 2131165601;
   public static final int design_password_eye = 2131165602;
   public static final int design_snackbar_background = 2131165603;
   /**
    * Here the values jump by 32 from 2131165603. Within the ic_ group, 2131165636 is also unnamed,
    * since the next entry is 2131165637.
    */
   public static final int ic_clock_black_24dp = 2131165635;
   public static final int ic_keyboard_black_24dp = 2131165637;
   public static final int ic_mtrl_checked_circle = 2131165641;
   public static final int ic_mtrl_chip_checked_black = 2131165642;
   public static final int ic_mtrl_chip_checked_circle = 2131165643;
   public static final int ic_mtrl_chip_close_circle = 2131165644;
   /**
    * This is the largest jump in the table: from 2131165644 to 2131165985, a difference of 341.
    * Code that assumes the constants sit close together would misjudge the span here.
    */
   public static final int material_cursor_drawable = 2131165985;
   public static final int material_ic_calendar_black_24dp = 2131165986;
   public static final int material_ic_clear_black_24dp = 2131165987;
   public static final int material_ic_edit_black_24dp = 2131165988;
   public static final int material_ic_keyboard_arrow_left_black_24dp = 2131165989;
   public static final int material_ic_keyboard_arrow_next_black_24dp = 2131165990;
   public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131165991;
   public static final int material_ic_keyboard_arrow_right_black_24dp = 2131165992;
   public static final int material_ic_menu_arrow_down_black_24dp = 2131165993;
   public static final int material_ic_menu_arrow_up_black_24dp = 2131165994;
   /**
    * The mtrl_ run continues straight on from the material_ run, with 2131165994 followed by
    * 2131165995. A contiguous block can therefore cross a prefix boundary, so a prefix alone does
    * not mark where one numeric block ends.
    */
   public static final int mtrl_dialog_background = 2131165995;
   public static final int mtrl_dropdown_arrow = 2131165996;
   public static final int mtrl_ic_arrow_drop_down = 2131165997;
   public static final int mtrl_ic_arrow_drop_up = 2131165998;
   public static final int mtrl_ic_cancel = 2131165999;
   public static final int mtrl_ic_error = 2131166000;
   public static final int mtrl_navigation_bar_item_background = 2131166001;
   public static final int mtrl_popupmenu_background = 2131166002;
   public static final int mtrl_popupmenu_background_dark = 2131166003;
   public static final int mtrl_tabs_default_indicator = 2131166004;
   public static final int navigation_empty_icon = 2131166005;
   /**
    * After navigation_empty_icon at 2131166005, the values resume at 2131166009. The notification_
    * and notify_ entries then run without a gap up to 2131166020.
    */
   public static final int notification_action_background = 2131166009;
   public static final int notification_bg = 2131166010;
   public static final int notification_bg_low = 2131166011;
   public static final int notification_bg_low_normal = 2131166012;
   public static final int notification_bg_low_pressed = 2131166013;
   public static final int notification_bg_normal = 2131166014;
   public static final int notification_bg_normal_pressed = 2131166015;
   public static final int notification_icon_background = 2131166016;
   public static final int notification_template_icon_bg = 2131166017;
   public static final int notification_template_icon_low_bg = 2131166018;
   public static final int notification_tile_bg = 2131166019;
   public static final int notify_panel_notification_icon_bg = 2131166020;
   /**
    * This entry sits 38 above the previous value, 2131166020. It is the only name in the table
    * with its prefix.
    */
   public static final int test_custom_background = 2131166058;
   /**
    * The table ends at 2131166061, the largest value. 2131166059 is skipped just before the final
    * two consecutive entries.
    */
   public static final int tooltip_frame_dark = 2131166060;
   public static final int tooltip_frame_light = 2131166061;
}
