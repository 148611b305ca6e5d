/*
 * Named int constants, grouped by name prefix, in an abstract class that holds nothing but fields.
 * Most values are written inline, which makes them compile-time constants that other classes copy
 * into their own bytecode. Eleven of the mr_ fields are blank finals set in the static block
 * instead. Those eleven are read at run time through this class, which initializes it first.
 */
package unnamed;

public abstract class LayoutIds {
    /**
     * The abc_ values run consecutively from 2131623936 to 2131623963 in declaration order. No two
     * fields in this class share a value, so a new entry must not reuse any existing number.
     */
    public static final int abc_action_bar_title_item = 2131623936;
    public static final int abc_action_bar_up_container = 2131623937;
    public static final int abc_action_menu_item_layout = 2131623938;
    public static final int abc_action_menu_layout = 2131623939;
    public static final int abc_action_mode_bar = 2131623940;
    public static final int abc_action_mode_close_item_material = 2131623941;
    public static final int abc_activity_chooser_view = 2131623942;
    public static final int abc_activity_chooser_view_list_item = 2131623943;
    public static final int abc_alert_dialog_button_bar_material = 2131623944;
    public static final int abc_alert_dialog_material = 2131623945;
    public static final int abc_alert_dialog_title_material = 2131623946;
    public static final int abc_cascading_menu_item_layout = 2131623947;
    public static final int abc_dialog_title_material = 2131623948;
    public static final int abc_expanded_menu_layout = 2131623949;
    public static final int abc_list_menu_item_checkbox = 2131623950;
    public static final int abc_list_menu_item_icon = 2131623951;
    public static final int abc_list_menu_item_layout = 2131623952;
    public static final int abc_list_menu_item_radio = 2131623953;
    public static final int abc_popup_menu_header_item_layout = 2131623954;
    public static final int abc_popup_menu_item_layout = 2131623955;
    public static final int abc_screen_content_include = 2131623956;
    public static final int abc_screen_simple = 2131623957;
    public static final int abc_screen_simple_overlay_action_mode = 2131623958;
    public static final int abc_screen_toolbar = 2131623959;
    public static final int abc_search_dropdown_item_icons_2line = 2131623960;
    public static final int abc_search_view = 2131623961;
    public static final int abc_select_dialog_material = 2131623962;
    public static final int abc_tooltip = 2131623963;
    /**
     * Blank final: it must be assigned exactly once, in the static block below, or the class does
     * not compile.
     */
    public static final int mr_cast_dialog;
    public static final int mr_cast_group_item;
    public static final int mr_cast_group_volume_item;
    /**
     * Inline here but numerically in the middle of the block-assigned group. With
     * mr_cast_group_volume_item at 2131624213 and mr_cast_route_item at 2131624215, the mr_ values
     * form one run from 2131624211 to 2131624224.
     */
    public static final int mr_cast_media_metadata = 2131624214;
    public static final int mr_cast_route_item;
    public static final int mr_chooser_dialog;
    public static final int mr_chooser_list_item;
    public static final int mr_controller_material_dialog_b;
    public static final int mr_controller_volume_item;
    public static final int mr_dialog_header_item;
    public static final int mr_picker_dialog;
    public static final int mr_picker_route_item;
    /**
     * This and mr_volume_control close the mr_ run at 2131624223 and 2131624224. They are
     * compile-time constants, unlike most of their group.
     */
    public static final int mr_playback_control = 2131624223;
    public static final int mr_volume_control = 2131624224;
    /**
     * The notification_ values run consecutively from 2131624256 to 2131624270.
     */
    public static final int notification_action = 2131624256;
    public static final int notification_action_tombstone = 2131624257;
    public static final int notification_media_action = 2131624258;
    public static final int notification_media_cancel_action = 2131624259;
    public static final int notification_template_big_media = 2131624260;
    public static final int notification_template_big_media_custom = 2131624261;
    public static final int notification_template_big_media_narrow = 2131624262;
    public static final int notification_template_big_media_narrow_custom = 2131624263;
    public static final int notification_template_custom_big = 2131624264;
    public static final int notification_template_icon_group = 2131624265;
    public static final int notification_template_lines_media = 2131624266;
    public static final int notification_template_media = 2131624267;
    public static final int notification_template_media_custom = 2131624268;
    public static final int notification_template_part_chronometer = 2131624269;
    public static final int notification_template_part_time = 2131624270;
    /**
     * The select_ values run from 2131624281 to 2131624283, and the last field sits apart at
     * 2131624288.
     */
    public static final int select_dialog_item_material = 2131624281;
    public static final int select_dialog_multichoice_material = 2131624282;
    public static final int select_dialog_singlechoice_material = 2131624283;
    public static final int support_simple_spinner_dropdown_item = 2131624288;

    static {
        // These assignments run once, in this order, when the class initializes. Because they are
        // not constant expressions, other classes read the current values from here rather than
        // copies fixed when they were compiled.
        mr_cast_dialog = 2131624211;
        mr_cast_group_item = 2131624212;
        mr_cast_group_volume_item = 2131624213;
        mr_cast_route_item = 2131624215;
        mr_chooser_dialog = 2131624216;
        mr_chooser_list_item = 2131624217;
        mr_controller_material_dialog_b = 2131624218;
        mr_controller_volume_item = 2131624219;
        mr_dialog_header_item = 2131624220;
        mr_picker_dialog = 2131624221;
        mr_picker_route_item = 2131624222;
    }
}
