/*
 * Maps dimension names to fixed int identifiers through public static final fields, with no
 * methods or instance state. Most fields take their value inline and are compile-time constants,
 * so their values are copied into any class that names them. Four are blank finals set in the
 * static block; these are read at run time and initialize this class. Look values up by field name
 * only, because declaration order doesn't follow numeric order.
 */
package com.stone.myapplication.interfaces;

public final class SupportDimens {
    /**
     * An inline constant is a compile-time constant usable as a switch case label. A changed value
     * reaches other classes only once they are recompiled.
     */
    public static final int abc_action_bar_content_inset_material = 2131296271;
    public static final int abc_action_bar_default_height_material = 2131296257;
    public static final int abc_action_bar_default_padding_end_material = 2131296272;
    public static final int abc_action_bar_default_padding_start_material = 2131296273;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131296276;
    public static final int abc_action_bar_overflow_padding_end_material = 2131296277;
    public static final int abc_action_bar_overflow_padding_start_material = 2131296278;
    public static final int abc_action_bar_progress_bar_size = 2131296258;
    /**
     * Blank final with no initializer here, so Java requires the static block to assign it exactly
     * once. It isn't a constant expression, so it can't serve as a case label.
     */
    public static final int abc_action_bar_stacked_max_height;
    public static final int abc_action_bar_stacked_tab_max_width;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131296281;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131296282;
    public static final int abc_action_button_min_height_material = 2131296283;
    public static final int abc_action_button_min_width_material = 2131296284;
    public static final int abc_action_button_min_width_overflow_material = 2131296285;
    /**
     * The lowest value in this class, 2131296256, sits mid-list: fields holding 2131296271 and
     * 2131296257 come before it, so field position gives no numeric order.
     */
    public static final int abc_alert_dialog_button_bar_height = 2131296256;
    public static final int abc_button_inset_horizontal_material = 2131296286;
    public static final int abc_button_inset_vertical_material = 2131296287;
    public static final int abc_button_padding_horizontal_material = 2131296288;
    public static final int abc_button_padding_vertical_material = 2131296289;
    public static final int abc_config_prefDialogWidth;
    public static final int abc_control_corner_material = 2131296290;
    public static final int abc_control_inset_material = 2131296291;
    public static final int abc_control_padding_material = 2131296292;
    public static final int abc_dialog_fixed_height_major = 2131296262;
    public static final int abc_dialog_fixed_height_minor = 2131296263;
    public static final int abc_dialog_fixed_width_major = 2131296264;
    public static final int abc_dialog_fixed_width_minor = 2131296265;
    public static final int abc_dialog_list_padding_vertical_material = 2131296293;
    public static final int abc_dialog_min_width_major = 2131296266;
    public static final int abc_dialog_min_width_minor = 2131296267;
    public static final int abc_dialog_padding_material = 2131296294;
    public static final int abc_dialog_padding_top_material = 2131296295;
    public static final int abc_disabled_alpha_material_dark = 2131296296;
    public static final int abc_disabled_alpha_material_light = 2131296297;
    public static final int abc_dropdownitem_icon_width = 2131296298;
    public static final int abc_dropdownitem_text_padding_left = 2131296299;
    public static final int abc_dropdownitem_text_padding_right = 2131296300;
    public static final int abc_edit_text_inset_bottom_material = 2131296301;
    public static final int abc_edit_text_inset_horizontal_material = 2131296302;
    public static final int abc_edit_text_inset_top_material = 2131296303;
    public static final int abc_floating_window_z = 2131296304;
    public static final int abc_list_item_padding_horizontal_material = 2131296305;
    public static final int abc_panel_menu_list_width = 2131296306;
    public static final int abc_search_view_preferred_width;
    public static final int abc_search_view_text_min_width = 2131296268;
    public static final int abc_seekbar_track_background_height_material = 2131296308;
    public static final int abc_seekbar_track_progress_height_material = 2131296309;
    public static final int abc_select_dialog_padding_start_material = 2131296310;
    public static final int abc_switch_padding = 2131296274;
    public static final int abc_text_size_body_1_material = 2131296311;
    public static final int abc_text_size_body_2_material = 2131296312;
    public static final int abc_text_size_button_material = 2131296313;
    public static final int abc_text_size_caption_material = 2131296314;
    public static final int abc_text_size_display_1_material = 2131296315;
    public static final int abc_text_size_display_2_material = 2131296316;
    public static final int abc_text_size_display_3_material = 2131296317;
    public static final int abc_text_size_display_4_material = 2131296318;
    public static final int abc_text_size_headline_material = 2131296319;
    public static final int abc_text_size_large_material = 2131296320;
    public static final int abc_text_size_medium_material = 2131296321;
    public static final int abc_text_size_menu_material = 2131296322;
    public static final int abc_text_size_small_material = 2131296323;
    public static final int abc_text_size_subhead_material = 2131296324;
    public static final int abc_text_size_subtitle_material_toolbar = 2131296259;
    public static final int abc_text_size_title_material = 2131296325;
    public static final int abc_text_size_title_material_toolbar = 2131296260;
    /**
     * Values jump here from 2131296325 to 2131296335. CardViewDimens' three values, 2131296330 to
     * 2131296332, fall inside that gap, so neither class repeats the other's values.
     */
    public static final int disabled_alpha_material_dark = 2131296335;
    public static final int disabled_alpha_material_light = 2131296336;
    public static final int highlight_alpha_material_colored = 2131296341;
    public static final int highlight_alpha_material_dark = 2131296342;
    public static final int highlight_alpha_material_light = 2131296343;
    public static final int notification_large_icon_height = 2131296346;
    public static final int notification_large_icon_width = 2131296347;
    public static final int notification_subtext_size = 2131296348;

    static {
        abc_action_bar_stacked_max_height = 2131296279;
        abc_action_bar_stacked_tab_max_width = 2131296280;
        abc_config_prefDialogWidth = 2131296261;
        abc_search_view_preferred_width = 2131296307;
    }
}
