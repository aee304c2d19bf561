/*
 * Maps resource names to fixed integer ids, grouped by kind into nested classes for layouts, views
 * inside layouts and strings. Every constant is a static final int with a literal value, so Java
 * copies the value into any class that uses it when that class is compiled; changing a value here
 * only takes effect after the users are recompiled. The numbers must equal the ids the app's
 * resources actually carry, or the look-ups that use them find nothing or the wrong resource.
 * RateDialog uses rate_dialog_layout here, then the ratingBar, notInterestedBt and mayBeBt view
 * ids, to build its prompt.
 */
package com.lorrovan;

/**
 * A look-up class for resource ids required for the library.
 */
public final class AppResourceIds {

	/**
	 * Layout ids, as passed to LayoutInflater.inflate. Every value in this class starts with
	 * 0x7f0a and only the low 16 bits differ, which keeps them apart from the 0x7f08 view ids and
	 * the 0x7f0c string ids below.
	 */
	public static final class LayoutIds {
		/**
		 * From here to support_simple_spinner_dropdown_item the entries run in ascending order of
		 * value, but with gaps: 0x7f0a0009 is followed by 0x7f0a000b. A value therefore cannot be
		 * worked out from an entry's position; each one has to match its own resource exactly.
		 */
		public final static int abc_action_bar_title_item = 0x7f0a0000;
		public final static int abc_action_bar_up_container = 0x7f0a0001;
		public final static int abc_action_menu_item_layout = 0x7f0a0002;
		public final static int abc_action_menu_layout = 0x7f0a0003;
		public final static int abc_action_mode_bar = 0x7f0a0004;
		public final static int abc_action_mode_close_item_material = 0x7f0a0005;
		public final static int abc_activity_chooser_view = 0x7f0a0006;
		public final static int abc_activity_chooser_view_list_item = 0x7f0a0007;
		public final static int abc_alert_dialog_button_bar_material = 0x7f0a0008;
		public final static int abc_alert_dialog_material = 0x7f0a0009;
		public final static int abc_dialog_title_material = 0x7f0a000b;
		public final static int abc_expanded_menu_layout = 0x7f0a000c;
		public final static int abc_list_menu_item_checkbox = 0x7f0a000d;
		public final static int abc_list_menu_item_icon = 0x7f0a000e;
		public final static int abc_list_menu_item_layout = 0x7f0a000f;
		public final static int abc_list_menu_item_radio = 0x7f0a0010;
		public final static int abc_popup_menu_header_item_layout = 0x7f0a0011;
		public final static int abc_popup_menu_item_layout = 0x7f0a0012;
		public final static int abc_screen_content_include = 0x7f0a0013;
		public final static int abc_screen_simple = 0x7f0a0014;
		public final static int abc_screen_simple_overlay_action_mode = 0x7f0a0015;
		public final static int abc_screen_toolbar = 0x7f0a0016;
		public final static int abc_search_dropdown_item_icons_2line = 0x7f0a0017;
		public final static int abc_search_view = 0x7f0a0018;
		public final static int abc_select_dialog_material = 0x7f0a0019;
		/**
		 * By value, appirater at 0x7f0a001e sits right next to cp_item at 0x7f0a001f, which is
		 * listed near the end of this class rather than here.
		 */
		public final static int appirater = 0x7f0a001e;
		/**
		 * The md_ block is contiguous: 22 entries from 0x7f0a0032 to 0x7f0a0047, one step apart
		 * with no gaps.
		 */
		public final static int md_dialog_basic = 0x7f0a0032;
		public final static int md_dialog_colorchooser = 0x7f0a0033;
		public final static int md_dialog_custom = 0x7f0a0034;
		public final static int md_dialog_input = 0x7f0a0035;
		public final static int md_dialog_list = 0x7f0a0036;
		public final static int md_dialog_progress = 0x7f0a0037;
		public final static int md_dialog_progress_indeterminate = 0x7f0a0038;
		public final static int md_dialog_progress_indeterminate_horizontal = 0x7f0a0039;
		public final static int md_listitem = 0x7f0a003a;
		public final static int md_listitem_multichoice = 0x7f0a003b;
		public final static int md_listitem_singlechoice = 0x7f0a003c;
		public final static int md_preference_custom = 0x7f0a003d;
		public final static int md_simplelist_item = 0x7f0a003e;
		public final static int md_stub_actionbuttons = 0x7f0a003f;
		public final static int md_stub_colorchooser_custom = 0x7f0a0040;
		public final static int md_stub_colorchooser_grid = 0x7f0a0041;
		public final static int md_stub_inputpref = 0x7f0a0042;
		public final static int md_stub_progress = 0x7f0a0043;
		public final static int md_stub_progress_indeterminate = 0x7f0a0044;
		public final static int md_stub_progress_indeterminate_horizontal = 0x7f0a0045;
		public final static int md_stub_titleframe = 0x7f0a0046;
		public final static int md_stub_titleframe_lesspadding = 0x7f0a0047;
		/**
		 * The notification entries are not contiguous (0x7f0a004c is followed by 0x7f0a004e, then
		 * 0x7f0a0053), so each value has to be kept exactly as written.
		 */
		public final static int notification_media_action = 0x7f0a004a;
		public final static int notification_media_cancel_action = 0x7f0a004b;
		public final static int notification_template_big_media = 0x7f0a004c;
		public final static int notification_template_big_media_narrow = 0x7f0a004e;
		public final static int notification_template_media = 0x7f0a0053;
		public final static int notification_template_part_chronometer = 0x7f0a0055;
		public final static int notification_template_part_time = 0x7f0a0056;
		public final static int select_dialog_item_material = 0x7f0a0059;
		public final static int select_dialog_multichoice_material = 0x7f0a005a;
		public final static int select_dialog_singlechoice_material = 0x7f0a005b;
		/**
		 * At 0x7f0a005c this is the highest layout id in the class, including the three entries
		 * appended below it.
		 */
		public final static int support_simple_spinner_dropdown_item = 0x7f0a005c;

		/**
		 * The ascending order ends here. cp_item, rate_dialog_layout and house_apps are appended
		 * after the sorted list, so anyone checking these values for clashes must scan this tail
		 * as well.
		 */
		public static final int cp_item = 0x7f0a001f;

		/**
		 * RateDialog.createRateDialog inflates this layout. The layout must contain views with the
		 * ratingBar, notInterestedBt and mayBeBt ids, because RateDialog uses each lookup result
		 * directly, without a null check.
		 */
		public static final int rate_dialog_layout = 0x7f0a0057;

		/**
		 * By value, house_apps at 0x7f0a0030 falls between appirater (0x7f0a001e) and the start of
		 * the md_ block (0x7f0a0032).
		 */
		public static final int house_apps = 0x7f0a0030;
	}

	/**
	 * View ids, as passed to findViewById on an inflated view. Every value in this class starts
	 * with 0x7f08. A lookup searches only the view tree it is called on, so an id is found only in
	 * a layout that actually uses it.
	 */
	public static final class ViewIds {
		/**
		 * Up to wrap_content the entries are sorted by value, from 0x7f080028 to 0x7f080114, with
		 * gaps between many neighbours.
		 */
		public final static int action0 = 0x7f080028;
		public final static int action_bar = 0x7f080029;
		public final static int action_bar_activity_content = 0x7f08002a;
		public final static int action_bar_container = 0x7f08002b;
		public final static int action_bar_root = 0x7f08002c;
		public final static int action_bar_spinner = 0x7f08002d;
		public final static int action_bar_subtitle = 0x7f08002e;
		public final static int action_bar_title = 0x7f08002f;
		public final static int action_context_bar = 0x7f080031;
		public final static int action_divider = 0x7f080032;
		public final static int action_menu_divider = 0x7f080034;
		public final static int action_menu_presenter = 0x7f080035;
		public final static int action_mode_bar = 0x7f080036;
		public final static int action_mode_bar_stub = 0x7f080037;
		public final static int action_mode_close_button = 0x7f080038;
		public final static int activity_chooser_view_content = 0x7f08003b;
		public final static int add = 0x7f08003d;
		public final static int alertTitle = 0x7f080040;
		/**
		 * Names such as always, never, ifRoom, withText and none are view ids like the rest of
		 * this class: plain ints with no flag meaning here.
		 */
		public final static int always = 0x7f080042;
		public final static int beginning = 0x7f08004a;
		public final static int bottom = 0x7f08004c;
		public final static int buttonDefaultNegative = 0x7f08004e;
		public final static int buttonDefaultNeutral = 0x7f08004f;
		public final static int buttonDefaultPositive = 0x7f080050;
		public final static int buttonPanel = 0x7f080051;
		public final static int cancel = 0x7f080052;
		public final static int cancel_action = 0x7f080053;
		public final static int center = 0x7f080054;
		public final static int checkbox = 0x7f080057;
		public final static int chronometer = 0x7f080058;
		public final static int circular = 0x7f080059;
		public final static int collapseActionView = 0x7f08005d;
		/**
		 * The colorA, colorB, colorG and colorR entries come in triples (view, Label, Value), each
		 * triple on three consecutive ids; for example colorA is 0x7f08005e, colorALabel
		 * 0x7f08005f and colorAValue 0x7f080060. colorChooserCustomFrame and colorIndicator fall
		 * between the triples by value.
		 */
		public final static int colorA = 0x7f08005e;
		public final static int colorALabel = 0x7f08005f;
		public final static int colorAValue = 0x7f080060;
		public final static int colorB = 0x7f080061;
		public final static int colorBLabel = 0x7f080062;
		public final static int colorBValue = 0x7f080063;
		public final static int colorChooserCustomFrame = 0x7f080064;
		public final static int colorG = 0x7f080065;
		public final static int colorGLabel = 0x7f080066;
		public final static int colorGValue = 0x7f080067;
		public final static int colorIndicator = 0x7f080068;
		public final static int colorR = 0x7f080069;
		public final static int colorRLabel = 0x7f08006a;
		public final static int colorRValue = 0x7f08006b;
		public final static int content = 0x7f08006d;
		public final static int contentListView = 0x7f08006e;
		public final static int contentListViewFrame = 0x7f08006f;
		public final static int contentPanel = 0x7f080070;
		public final static int contentScrollView = 0x7f080071;
		public final static int control = 0x7f080072;
		public final static int custom = 0x7f080075;
		public final static int customPanel = 0x7f080076;
		public final static int customViewFrame = 0x7f080077;
		public final static int decor_content_parent = 0x7f080079;
		public final static int default_activity_button = 0x7f08007a;
		public final static int disableHome = 0x7f080080;
		public final static int edit_query = 0x7f080081;
		public final static int end = 0x7f080082;
		public final static int end_padder = 0x7f080083;
		public final static int expand_activities_button = 0x7f080087;
		public final static int expanded_menu = 0x7f080088;
		public final static int grid = 0x7f080095;
		public final static int hexInput = 0x7f080096;
		public final static int home = 0x7f080097;
		public final static int homeAsUp = 0x7f080098;
		public final static int horizontal = 0x7f080099;
		public final static int icon = 0x7f08009a;
		public final static int ifRoom = 0x7f08009d;
		public final static int image = 0x7f08009e;
		public final static int info = 0x7f0800a0;
		public final static int item_touch_helper_previous_elevation = 0x7f0800a2;
		public final static int label = 0x7f0800a3;
		public final static int line1 = 0x7f0800a7;
		public final static int line3 = 0x7f0800a8;
		public final static int listMode = 0x7f0800a9;
		public final static int list_item = 0x7f0800aa;
		public final static int media_actions = 0x7f0800ae;
		public final static int message = 0x7f0800b0;
		public final static int middle = 0x7f0800b1;
		public final static int minMax = 0x7f0800b2;
		public final static int multiply = 0x7f0800b4;
		public final static int never = 0x7f0800b6;
		public final static int none = 0x7f0800b7;
		public final static int normal = 0x7f0800b8;
		public final static int parentPanel = 0x7f0800be;
		public final static int progress_circular = 0x7f0800c2;
		public final static int progress_horizontal = 0x7f0800c3;
		public final static int radio = 0x7f0800c4;
		public final static int rate = 0x7f0800c5;
		public final static int rateLater = 0x7f0800c6;
		public final static int ratingText = 0x7f0800c8;
		public final static int ratingTitleText = 0x7f0800c9;
		public final static int root = 0x7f0800ce;
		public final static int screen = 0x7f0800d2;
		public final static int scrollIndicatorDown = 0x7f0800d4;
		public final static int scrollIndicatorUp = 0x7f0800d5;
		public final static int scrollView = 0x7f0800d6;
		public final static int search_badge = 0x7f0800d8;
		public final static int search_bar = 0x7f0800d9;
		public final static int search_button = 0x7f0800da;
		public final static int search_close_btn = 0x7f0800db;
		public final static int search_edit_frame = 0x7f0800dc;
		public final static int search_go_btn = 0x7f0800dd;
		public final static int search_mag_icon = 0x7f0800de;
		public final static int search_plate = 0x7f0800df;
		public final static int search_src_text = 0x7f0800e0;
		public final static int search_voice_btn = 0x7f0800e1;
		public final static int select_dialog_listview = 0x7f0800e2;
		public final static int shortcut = 0x7f0800e3;
		public final static int showCustom = 0x7f0800e4;
		public final static int showHome = 0x7f0800e5;
		public final static int showTitle = 0x7f0800e6;
		public final static int spacer = 0x7f0800eb;
		public final static int split_action_bar = 0x7f0800ec;
		public final static int src_atop = 0x7f0800ed;
		public final static int src_in = 0x7f0800ee;
		public final static int src_over = 0x7f0800ef;
		public final static int start = 0x7f0800f1;
		public final static int status_bar_latest_event_content = 0x7f0800f2;
		public final static int submenuarrow = 0x7f0800f3;
		public final static int submit_area = 0x7f0800f4;
		public final static int tabMode = 0x7f0800f5;
		public final static int text = 0x7f0800f7;
		public final static int text2 = 0x7f0800f8;
		public final static int textSpacerNoButtons = 0x7f0800f9;
		public final static int time = 0x7f080100;
		public final static int title = 0x7f080101;
		public final static int titleFrame = 0x7f080103;
		public final static int title_template = 0x7f080104;
		public final static int top = 0x7f080105;
		public final static int topPanel = 0x7f080106;
		public final static int up = 0x7f08010e;
		public final static int useLogo = 0x7f08010f;
		public final static int withText = 0x7f080113;
		/**
		 * This is a view id, not the layout-size value of the same name, and at 0x7f080114 it is
		 * the highest value in ViewIds.
		 */
		public final static int wrap_content = 0x7f080114;

		/**
		 * The trailing groups sit outside the sorted run above. progressBar at 0x7f0800c1, for
		 * example, belongs by value just before progress_circular at 0x7f0800c2.
		 */
		public final static int progressBar = 0x7f0800c1;
		public final static int appsIcon = 0x7f080047;
		public final static int featuredAppTitle = 0x7f08008b;

		/**
		 * This group is not sorted either: featuredAppDesc (0x7f080089) is listed after
		 * greatAppsList (0x7f080094) even though its value is lower.
		 */
		public final static int greatAppsList = 0x7f080094;
		public final static int featuredAppDesc = 0x7f080089;
		public final static int featuredAppIcon = 0x7f08008a;
		public final static int appInstallIcon = 0x7f080045;
		public final static int appTitle = 0x7f080046;
		public final static int appDesc = 0x7f080044;
		public final static int featuredRatings = 0x7f08008d;
		public final static int featuredInstallIcon = 0x7f08008c;

		public final static int closeBt = 0x7f08005c;
		/**
		 * RateDialog looks up ratingBar, notInterestedBt and mayBeBt in the inflated
		 * rate_dialog_layout and casts them to RatingBar and Button. The views that carry these
		 * ids must be of those types, or the cast throws ClassCastException.
		 */
		public final static int ratingBar = 0x7f0800c7;
		public final static int notInterestedBt = 0x7f0800b9;
		public final static int mayBeBt = 0x7f0800ad;

	}

	/**
	 * String ids; every value here starts with 0x7f0c. Each constant names a string resource, not
	 * its text. rate_dialog_title, for example, is the int 0x7f0c009b, and the title itself has to
	 * be fetched from the resources at run time.
	 */
	public static final class StringIds {
		/**
		 * Up to updatechecker (0x7f0c00b0) the entries are in ascending order of value, with gaps
		 * such as the jump from 0x7f0c001c to 0x7f0c0022.
		 */
		public final static int abc_action_bar_home_description = 0x7f0c0000;
		public final static int abc_action_bar_up_description = 0x7f0c0001;
		public final static int abc_action_menu_overflow_description = 0x7f0c0002;
		public final static int abc_action_mode_done = 0x7f0c0003;
		public final static int abc_activity_chooser_view_see_all = 0x7f0c0004;
		public final static int abc_activitychooserview_choose_application = 0x7f0c0005;
		public final static int abc_capital_off = 0x7f0c0006;
		public final static int abc_capital_on = 0x7f0c0007;
		public final static int abc_font_family_body_1_material = 0x7f0c0008;
		public final static int abc_font_family_body_2_material = 0x7f0c0009;
		public final static int abc_font_family_button_material = 0x7f0c000a;
		public final static int abc_font_family_caption_material = 0x7f0c000b;
		public final static int abc_font_family_display_1_material = 0x7f0c000c;
		public final static int abc_font_family_display_2_material = 0x7f0c000d;
		public final static int abc_font_family_display_3_material = 0x7f0c000e;
		public final static int abc_font_family_display_4_material = 0x7f0c000f;
		public final static int abc_font_family_headline_material = 0x7f0c0010;
		public final static int abc_font_family_menu_material = 0x7f0c0011;
		public final static int abc_font_family_subhead_material = 0x7f0c0012;
		public final static int abc_font_family_title_material = 0x7f0c0013;
		public final static int abc_search_hint = 0x7f0c0014;
		public final static int abc_searchview_description_clear = 0x7f0c0015;
		public final static int abc_searchview_description_query = 0x7f0c0016;
		public final static int abc_searchview_description_search = 0x7f0c0017;
		public final static int abc_searchview_description_submit = 0x7f0c0018;
		public final static int abc_searchview_description_voice = 0x7f0c0019;
		public final static int abc_shareactionprovider_share_with = 0x7f0c001a;
		public final static int abc_shareactionprovider_share_with_application = 0x7f0c001b;
		public final static int abc_toolbar_collapse_description = 0x7f0c001c;
		public final static int amazonStore = 0x7f0c0022;
		public final static int appirator_app_title = 0x7f0c0025;
		public final static int appirator_market_url = 0x7f0c0026;
		public final static int close_dialog_message = 0x7f0c002f;
		public final static int close_dialog_negative = 0x7f0c0030;
		public final static int close_dialog_positive = 0x7f0c0031;
		public final static int dialogNegativeButton = 0x7f0c0046;
		public final static int dialogNeutralButton = 0x7f0c0047;
		public final static int dialogPositiveButton = 0x7f0c0048;
		public final static int downloadFor = 0x7f0c0050;
		public final static int googlePlay = 0x7f0c0057;
		public final static int library_name = 0x7f0c0077;
		public final static int md_back_label = 0x7f0c007a;
		public final static int md_cancel_label = 0x7f0c007b;
		public final static int md_choose_label = 0x7f0c007c;
		public final static int md_custom_label = 0x7f0c007d;
		public final static int md_done_label = 0x7f0c007e;
		public final static int md_error_label = 0x7f0c007f;
		public final static int md_presets_label = 0x7f0c0080;
		public final static int md_storage_perm_error = 0x7f0c0081;
		public final static int newUpdateAvailable = 0x7f0c008d;
		public final static int rate = 0x7f0c0096;
		public final static int rate_cancel = 0x7f0c0097;
		public final static int rate_dialog_maybe_later = 0x7f0c0098;
		public final static int rate_dialog_not_interested = 0x7f0c0099;
		public final static int rate_dialog_text = 0x7f0c009a;
		public final static int rate_dialog_title = 0x7f0c009b;
		public final static int rate_feedback = 0x7f0c009c;
		public final static int rate_later = 0x7f0c009d;
		public final static int rate_message = 0x7f0c009e;
		public final static int rate_title = 0x7f0c009f;
		public final static int status_bar_notification_info_overflow = 0x7f0c00ae;
		public final static int updatechecker = 0x7f0c00b0;

		/**
		 * cpURL (0x7f0c0044) and cp_xml_file (0x7f0c0045) are appended outside the sorted run; by
		 * value they sit just below dialogNegativeButton at 0x7f0c0046.
		 */
		public final static int cpURL = 0x7f0c0044;

		public final static int cp_xml_file = 0x7f0c0045;

		/**
		 * serverImageFolder and serverTimeOut take 0x7f0c00ac and 0x7f0c00ad, just below
		 * status_bar_notification_info_overflow at 0x7f0c00ae. serverTimeOut is a string resource
		 * id, so any duration it refers to is stored as text in that resource, not in this
		 * constant.
		 */
		public final static int serverImageFolder = 0x7f0c00ac;
		public final static int serverTimeOut = 0x7f0c00ad;

	}
}
