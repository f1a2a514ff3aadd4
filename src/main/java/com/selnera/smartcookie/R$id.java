/*
 * Maps 790 names to distinct int values, one public static field per name, so other code can refer
 * to each value by name instead of writing the number. The values run without a gap from
 * 0x7f090000 up to 0x7f090315, and the fields are declared in ascending name order, so a field's
 * position in the declaration list and its value rise together. Nothing here computes a value at
 * run time beyond the plain initializers. Each field is set once when the class is initialized,
 * and every later read returns that number unless some other code assigns to the field.
 */
package com.selnera.smartcookie;

/**
 * Declared final so that no subclass can be made. Together with the private constructor, the class
 * can be neither extended nor instantiated, which leaves the static fields as its only use.
 */
public final class R$id {
  /**
   * Private and empty so that no instance can be created from outside. Callers only read the
   * static fields, and those need no object.
   */
  private R$id() {}

  /**
   * The fields are public static int without final, so they are not constant expressions. They
   * cannot serve as case labels in a switch, and every read fetches the field's current value at
   * run time rather than a number fixed into the reading code. ALT holds the base value
   * 0x7f090000, decimal 2131296256. Every other field equals this base plus its zero-based
   * position in declaration order.
   */
  public static int ALT = 0x7f090000;
  /**
   * Upper-case names come first because the names are ordered by character code, and every capital
   * letter (0x41 to 0x5a) sorts below every lower-case letter (0x61 to 0x7a). BOTTOM_END is second
   * in the list, so it holds the base plus 1.
   */
  public static int BOTTOM_END = 0x7f090001;
  public static int BOTTOM_START = 0x7f090002;
  public static int CIRCLE = 0x7f090003;
  /**
   * Reading any of these fields from another class first triggers initialization of this class.
   * That runs every initializer in declaration order, so an outside reader sees the values written
   * here and never the int default of zero.
   */
  public static int CTRL = 0x7f090004;
  public static int FLOWER = 0x7f090005;
  public static int FUNCTION = 0x7f090006;
  public static int META = 0x7f090007;
  public static int NO_DEBUG = 0x7f090008;
  public static int SHIFT = 0x7f090009;
  /**
   * Here the low hexadecimal digit passes 9 and continues with a to f. SHOW_ALL at position 10
   * therefore appears as 0x7f09000a, but the values are still plain consecutive integers.
   */
  public static int SHOW_ALL = 0x7f09000a;
  public static int SHOW_PATH = 0x7f09000b;
  public static int SHOW_PROGRESS = 0x7f09000c;
  public static int SYM = 0x7f09000d;
  public static int TOP_END = 0x7f09000e;
  /**
   * TOP_START is the last upper-case name, at position 15 (0x0f). It is also the last field whose
   * position fits in one hexadecimal digit.
   */
  public static int TOP_START = 0x7f09000f;
  /**
   * The first lower-case name starts here at position 16, 0x7f090010. The step from TOP_START to
   * above is still exactly one, because the numbering takes no account of where one letter group
   * ends and the next begins.
   */
  public static int above = 0x7f090010;
  public static int accelerate = 0x7f090011;
  public static int accessibility_action_clickable_span = 0x7f090012;
  /**
   * Numbered names sort as text, not as numbers: each digit is compared as a character, so _10
   * through _19 follow _1 and come before _2. That puts accessibility_custom_action_0 at
   * 0x7f090013 and _1 at 0x7f090014, followed by _10 to _19 at 0x7f090015 to 0x7f09001e.
   */
  public static int accessibility_custom_action_0 = 0x7f090013;
  public static int accessibility_custom_action_1 = 0x7f090014;
  public static int accessibility_custom_action_10 = 0x7f090015;
  public static int accessibility_custom_action_11 = 0x7f090016;
  public static int accessibility_custom_action_12 = 0x7f090017;
  public static int accessibility_custom_action_13 = 0x7f090018;
  public static int accessibility_custom_action_14 = 0x7f090019;
  public static int accessibility_custom_action_15 = 0x7f09001a;
  public static int accessibility_custom_action_16 = 0x7f09001b;
  public static int accessibility_custom_action_17 = 0x7f09001c;
  public static int accessibility_custom_action_18 = 0x7f09001d;
  public static int accessibility_custom_action_19 = 0x7f09001e;
  /**
   * accessibility_custom_action_2 lands at 0x7f09001f, twelve above _0, because _1 and the ten
   * two-digit names starting with 1 sit between them. Adding a suffix to _0's value does not find
   * the matching field: for suffix 2 that rule gives 0x7f090015, which is _10.
   */
  public static int accessibility_custom_action_2 = 0x7f09001f;
  public static int accessibility_custom_action_20 = 0x7f090020;
  public static int accessibility_custom_action_21 = 0x7f090021;
  public static int accessibility_custom_action_22 = 0x7f090022;
  public static int accessibility_custom_action_23 = 0x7f090023;
  public static int accessibility_custom_action_24 = 0x7f090024;
  public static int accessibility_custom_action_25 = 0x7f090025;
  public static int accessibility_custom_action_26 = 0x7f090026;
  public static int accessibility_custom_action_27 = 0x7f090027;
  public static int accessibility_custom_action_28 = 0x7f090028;
  public static int accessibility_custom_action_29 = 0x7f090029;
  public static int accessibility_custom_action_3 = 0x7f09002a;
  public static int accessibility_custom_action_30 = 0x7f09002b;
  public static int accessibility_custom_action_31 = 0x7f09002c;
  /**
   * _4 follows _31 because the character '4' is greater than '3'. The series ends with _9 at
   * 0x7f090032, which is 31 above _0 and so covers all 32 members, _0 through _31.
   */
  public static int accessibility_custom_action_4 = 0x7f09002d;
  public static int accessibility_custom_action_5 = 0x7f09002e;
  public static int accessibility_custom_action_6 = 0x7f09002f;
  public static int accessibility_custom_action_7 = 0x7f090030;
  public static int accessibility_custom_action_8 = 0x7f090031;
  public static int accessibility_custom_action_9 = 0x7f090032;
  /**
   * action0 comes before actionDown because the digit '0' (0x30) sorts below every capital letter.
   * action0 is at position 51, value 0x7f090033.
   */
  public static int action0 = 0x7f090033;
  public static int actionDown = 0x7f090034;
  public static int actionDownUp = 0x7f090035;
  public static int actionUp = 0x7f090036;
  /**
   * The underscore, code 0x5f, sorts after all capitals and before all lower-case letters. So
   * actionUp precedes action_add_bookmark, and the whole action_ group sits ahead of actions.
   */
  public static int action_add_bookmark = 0x7f090037;
  public static int action_add_to_homescreen = 0x7f090038;
  public static int action_back = 0x7f090039;
  public static int action_bar = 0x7f09003a;
  public static int action_bar_activity_content = 0x7f09003b;
  public static int action_bar_container = 0x7f09003c;
  public static int action_bar_root = 0x7f09003d;
  public static int action_bar_spinner = 0x7f09003e;
  public static int action_bar_subtitle = 0x7f09003f;
  public static int action_bar_title = 0x7f090040;
  public static int action_bookmarks = 0x7f090041;
  public static int action_container = 0x7f090042;
  public static int action_context_bar = 0x7f090043;
  public static int action_copy = 0x7f090044;
  public static int action_divider = 0x7f090045;
  public static int action_downloads = 0x7f090046;
  public static int action_find = 0x7f090047;
  public static int action_forward = 0x7f090048;
  public static int action_history = 0x7f090049;
  public static int action_home = 0x7f09004a;
  public static int action_image = 0x7f09004b;
  public static int action_incognito = 0x7f09004c;
  public static int action_menu_divider = 0x7f09004d;
  public static int action_menu_presenter = 0x7f09004e;
  public static int action_mode_bar = 0x7f09004f;
  public static int action_mode_bar_stub = 0x7f090050;
  public static int action_mode_close_button = 0x7f090051;
  public static int action_new_tab = 0x7f090052;
  public static int action_print = 0x7f090053;
  public static int action_reading = 0x7f090054;
  public static int action_reading_mode = 0x7f090055;
  public static int action_search = 0x7f090056;
  public static int action_settings = 0x7f090057;
  public static int action_share = 0x7f090058;
  public static int action_text = 0x7f090059;
  /**
   * actions follows action_text for that reason: at the seventh character, '_' comes before 's'.
   * Its value, 0x7f09005a, is position 90.
   */
  public static int actions = 0x7f09005a;
  public static int activity_chooser_view_content = 0x7f09005b;
  public static int activity_container = 0x7f09005c;
  public static int activity_mock = 0x7f09005d;
  public static int ad_container = 0x7f09005e;
  public static int add = 0x7f09005f;
  public static int alertTitle = 0x7f090060;
  public static int algorithm = 0x7f090061;
  public static int aligned = 0x7f090062;
  public static int all = 0x7f090063;
  /**
   * Each value is exactly one more than the one before it, so no two fields share a value.
   * Comparing the values orders the fields exactly as their names sort.
   */
  public static int allStates = 0x7f090064;
  public static int always = 0x7f090065;
  public static int androidx_window_activity_scope = 0x7f090066;
  public static int animateToEnd = 0x7f090067;
  public static int animateToStart = 0x7f090068;
  public static int animation_view = 0x7f090069;
  public static int antiClockwise = 0x7f09006a;
  public static int anticipate = 0x7f09006b;
  public static int appbar = 0x7f09006c;
  public static int arc = 0x7f09006d;
  public static int asConfigured = 0x7f09006e;
  public static int async = 0x7f09006f;
  /**
   * The three names with the auth_request_ prefix sit together at 0x7f090070 to 0x7f090072. They
   * are ordered by the word after the prefix: password, realm, username.
   */
  public static int auth_request_password_edittext = 0x7f090070;
  public static int auth_request_realm_textview = 0x7f090071;
  public static int auth_request_username_edittext = 0x7f090072;
  public static int auto = 0x7f090073;
  public static int autoComplete = 0x7f090074;
  public static int autoCompleteToEnd = 0x7f090075;
  public static int autoCompleteToStart = 0x7f090076;
  public static int automatic = 0x7f090077;
  public static int axisRelative = 0x7f090078;
  public static int back = 0x7f090079;
  public static int back_option = 0x7f09007a;
  public static int background = 0x7f09007b;
  public static int barrier = 0x7f09007c;
  public static int baseline = 0x7f09007d;
  public static int beginOnFirstDraw = 0x7f09007e;
  public static int beginning = 0x7f09007f;
  public static int below = 0x7f090080;
  public static int bestChoice = 0x7f090081;
  public static int blocking = 0x7f090082;
  public static int bookmark_back_button = 0x7f090083;
  public static int bookmark_folder = 0x7f090084;
  public static int bookmark_list_view = 0x7f090085;
  public static int bookmark_option = 0x7f090086;
  public static int bookmark_title = 0x7f090087;
  public static int bookmark_url = 0x7f090088;
  public static int bookmarks = 0x7f090089;
  public static int bottom = 0x7f09008a;
  public static int bottomNavbar = 0x7f09008b;
  public static int bottom_navigation = 0x7f09008c;
  public static int bottom_separator = 0x7f09008d;
  public static int bounce = 0x7f09008e;
  public static int bounceBoth = 0x7f09008f;
  public static int bounceEnd = 0x7f090090;
  public static int bounceStart = 0x7f090091;
  public static int btn_action = 0x7f090092;
  public static int btn_purchase = 0x7f090093;
  public static int btn_restore = 0x7f090094;
  /**
   * button1 and button2 sort before buttonPanel because digits precede capitals, and buttonPanel
   * precedes button_back because capitals precede the underscore. button1 sits at position 149,
   * value 0x7f090095.
   */
  public static int button1 = 0x7f090095;
  public static int button2 = 0x7f090096;
  public static int buttonPanel = 0x7f090097;
  public static int button_back = 0x7f090098;
  public static int button_next = 0x7f090099;
  public static int button_quit = 0x7f09009a;
  public static int button_search = 0x7f09009b;
  public static int cache_measures = 0x7f09009c;
  public static int callMeasure = 0x7f09009d;
  public static int cancel_action = 0x7f09009e;
  public static int cancel_button = 0x7f09009f;
  public static int cancel_tv = 0x7f0900a0;
  public static int carryVelocity = 0x7f0900a1;
  public static int center = 0x7f0900a2;
  public static int centerCrop = 0x7f0900a3;
  public static int centerInside = 0x7f0900a4;
  public static int center_horizontal = 0x7f0900a5;
  public static int center_vertical = 0x7f0900a6;
  public static int chain = 0x7f0900a7;
  /**
   * A name that is a prefix of another sorts first, so chain (0x7f0900a7) precedes chain2
   * (0x7f0900a8). chain2 in turn precedes chains because '2' is below 's'.
   */
  public static int chain2 = 0x7f0900a8;
  public static int chains = 0x7f0900a9;
  public static int checkBoxDontAskAgain = 0x7f0900aa;
  public static int checkbox = 0x7f0900ab;
  public static int checked = 0x7f0900ac;
  public static int chronometer = 0x7f0900ad;
  public static int circle_center = 0x7f0900ae;
  public static int clear_text = 0x7f0900af;
  public static int clip_horizontal = 0x7f0900b0;
  public static int clip_vertical = 0x7f0900b1;
  public static int clockwise = 0x7f0900b2;
  public static int close_option = 0x7f0900b3;
  public static int closest = 0x7f0900b4;
  public static int collapseActionView = 0x7f0900b5;
  public static int color_indicator = 0x7f0900b6;
  public static int compress = 0x7f0900b7;
  public static int confirm_button = 0x7f0900b8;
  public static int confirm_tv = 0x7f0900b9;
  public static int constraint = 0x7f0900ba;
  public static int container = 0x7f0900bb;
  public static int content = 0x7f0900bc;
  public static int contentPanel = 0x7f0900bd;
  public static int content_frame = 0x7f0900be;
  public static int content_layout = 0x7f0900bf;
  public static int content_status = 0x7f0900c0;
  public static int content_text = 0x7f0900c1;
  public static int contiguous = 0x7f0900c2;
  public static int continuousVelocity = 0x7f0900c3;
  public static int coordinator = 0x7f0900c4;
  public static int coordinator_layout = 0x7f0900c5;
  public static int cos = 0x7f0900c6;
  public static int counterclockwise = 0x7f0900c7;
  public static int cradle = 0x7f0900c8;
  public static int currentState = 0x7f0900c9;
  public static int custom = 0x7f0900ca;
  public static int customPanel = 0x7f0900cb;
  public static int cut = 0x7f0900cc;
  public static int dash_line = 0x7f0900cd;
  public static int dataBinding = 0x7f0900ce;
  public static int date_picker_actions = 0x7f0900cf;
  public static int decelerate = 0x7f0900d0;
  public static int decelerateAndComplete = 0x7f0900d1;
  public static int decor_content_parent = 0x7f0900d2;
  public static int defaultNavbar = 0x7f0900d3;
  /**
   * defaultNavbar2nd follows defaultNavbar directly because the shorter name is a prefix of it. It
   * takes the next value, 0x7f0900d4.
   */
  public static int defaultNavbar2nd = 0x7f0900d4;
  public static int defaultTabs = 0x7f0900d5;
  public static int default_activity_button = 0x7f0900d6;
  public static int deleteAction = 0x7f0900d7;
  public static int delete_tv = 0x7f0900d8;
  public static int deltaRelative = 0x7f0900d9;
  public static int dependency_ordering = 0x7f0900da;
  public static int desc = 0x7f0900db;
  public static int description = 0x7f0900dc;
  public static int design_bottom_sheet = 0x7f0900dd;
  public static int design_menu_item_action_area = 0x7f0900de;
  public static int design_menu_item_action_area_stub = 0x7f0900df;
  public static int design_menu_item_text = 0x7f0900e0;
  public static int design_navigation_view = 0x7f0900e1;
  public static int dialog_button = 0x7f0900e2;
  public static int dialog_edit_text = 0x7f0900e3;
  public static int dialog_list = 0x7f0900e4;
  public static int dialog_title = 0x7f0900e5;
  public static int dimensions = 0x7f0900e6;
  public static int direct = 0x7f0900e7;
  public static int disableHome = 0x7f0900e8;
  public static int disableIntraAutoTransition = 0x7f0900e9;
  public static int disablePostScroll = 0x7f0900ea;
  public static int disableScroll = 0x7f0900eb;
  public static int disabled = 0x7f0900ec;
  public static int disjoint = 0x7f0900ed;
  public static int divider = 0x7f0900ee;
  public static int dl_download = 0x7f0900ef;
  public static int dl_icon = 0x7f0900f0;
  public static int dl_name = 0x7f0900f1;
  public static int dl_progress = 0x7f0900f2;
  public static int dl_speed = 0x7f0900f3;
  public static int dl_status = 0x7f0900f4;
  public static int done = 0x7f0900f5;
  public static int download = 0x7f0900f6;
  public static int downloads = 0x7f0900f7;
  public static int dragAnticlockwise = 0x7f0900f8;
  public static int dragClockwise = 0x7f0900f9;
  public static int dragDown = 0x7f0900fa;
  public static int dragEnd = 0x7f0900fb;
  public static int dragLeft = 0x7f0900fc;
  public static int dragRight = 0x7f0900fd;
  public static int dragStart = 0x7f0900fe;
  /**
   * dragUp holds 0x7f0900ff, the last field whose position fits in the lowest byte. The next
   * field, drawer_layout, is 0x7f090100, so the count carries into the second byte with no gap.
   * From here on, a position has to be read from both low bytes.
   */
  public static int dragUp = 0x7f0900ff;
  public static int drawer_layout = 0x7f090100;
  public static int drawer_row = 0x7f090101;
  public static int dropdownBookmark = 0x7f090102;
  public static int dropdown_menu = 0x7f090103;
  public static int easeIn = 0x7f090104;
  public static int easeInOut = 0x7f090105;
  public static int easeOut = 0x7f090106;
  public static int east = 0x7f090107;
  public static int edge = 0x7f090108;
  public static int edit_query = 0x7f090109;
  public static int edit_text_id = 0x7f09010a;
  public static int elastic = 0x7f09010b;
  public static int embed = 0x7f09010c;
  public static int empty_view = 0x7f09010d;
  public static int enabled = 0x7f09010e;
  public static int end = 0x7f09010f;
  public static int endToStart = 0x7f090110;
  public static int end_padder = 0x7f090111;
  public static int engines = 0x7f090112;
  public static int enterAlways = 0x7f090113;
  public static int enterAlwaysCollapsed = 0x7f090114;
  public static int enter_password = 0x7f090115;
  public static int escape = 0x7f090116;
  public static int et_transaction_id = 0x7f090117;
  public static int exit = 0x7f090118;
  public static int exitUntilCollapsed = 0x7f090119;
  public static int expand_activities_button = 0x7f09011a;
  public static int expanded_menu = 0x7f09011b;
  public static int fade = 0x7f09011c;
  public static int faviconBookmark = 0x7f09011d;
  public static int faviconTab = 0x7f09011e;
  public static int favicon_button = 0x7f09011f;
  public static int fill = 0x7f090120;
  public static int fill_horizontal = 0x7f090121;
  public static int fill_vertical = 0x7f090122;
  public static int filled = 0x7f090123;
  public static int fire_lottie_view = 0x7f090124;
  /**
   * In every field the high sixteen bits equal 0x7f09 and the low sixteen bits hold the position.
   * So value & 0xffff gives the position and value >>> 16 gives 0x7f09; for fitCenter, 0x7f090125
   * yields position 293.
   */
  public static int fitCenter = 0x7f090125;
  public static int fitEnd = 0x7f090126;
  public static int fitStart = 0x7f090127;
  public static int fitToContents = 0x7f090128;
  public static int fitXY = 0x7f090129;
  public static int fixed = 0x7f09012a;
  public static int flClickShield = 0x7f09012b;
  public static int flIconContainer = 0x7f09012c;
  public static int flRightIconContainer = 0x7f09012d;
  public static int flip = 0x7f09012e;
  public static int floating = 0x7f09012f;
  public static int forever = 0x7f090130;
  public static int forward = 0x7f090131;
  public static int forward_option = 0x7f090132;
  public static int fragment_container = 0x7f090133;
  public static int fragment_container_view_tag = 0x7f090134;
  public static int frost = 0x7f090135;
  public static int fullTabs = 0x7f090136;
  public static int fullscreen_header = 0x7f090137;
  public static int ghost_view = 0x7f090138;
  public static int ghost_view_holder = 0x7f090139;
  public static int gone = 0x7f09013a;
  public static int graph = 0x7f09013b;
  public static int graph_wrap = 0x7f09013c;
  public static int group_divider = 0x7f09013d;
  public static int grouping = 0x7f09013e;
  public static int groups = 0x7f09013f;
  public static int hardware = 0x7f090140;
  public static int header_title = 0x7f090141;
  public static int hide_ime_id = 0x7f090142;
  public static int hideable = 0x7f090143;
  public static int history = 0x7f090144;
  public static int historyTime = 0x7f090145;
  public static int historyTitle = 0x7f090146;
  public static int historyUrl = 0x7f090147;
  public static int home = 0x7f090148;
  public static int homeAsUp = 0x7f090149;
  public static int home_button = 0x7f09014a;
  public static int home_image_view = 0x7f09014b;
  public static int honorRequest = 0x7f09014c;
  public static int horizontal = 0x7f09014d;
  public static int horizontal_only = 0x7f09014e;
  public static int icon = 0x7f09014f;
  public static int icon_frame = 0x7f090150;
  public static int icon_group = 0x7f090151;
  public static int ifRoom = 0x7f090152;
  public static int ignore = 0x7f090153;
  public static int ignoreRequest = 0x7f090154;
  public static int image = 0x7f090155;
  public static int image_preview = 0x7f090156;
  public static int imgIcon = 0x7f090157;
  public static int immediateStop = 0x7f090158;
  public static int included = 0x7f090159;
  public static int indeterminate = 0x7f09015a;
  public static int indicator_container = 0x7f09015b;
  public static int info = 0x7f09015c;
  public static int invert_item = 0x7f09015d;
  public static int invisible = 0x7f09015e;
  public static int inward = 0x7f09015f;
  public static int is_pooling_container_tag = 0x7f090160;
  public static int italic = 0x7f090161;
  public static int item_touch_helper_previous_elevation = 0x7f090162;
  public static int ivIcon = 0x7f090163;
  public static int ivRightIcon = 0x7f090164;
  public static int iv_app_icon = 0x7f090165;
  public static int iv_detail_back = 0x7f090166;
  public static int iv_privacy_back = 0x7f090167;
  public static int jumpToEnd = 0x7f090168;
  public static int jumpToStart = 0x7f090169;
  public static int labeled = 0x7f09016a;
  public static int layout = 0x7f09016b;
  public static int left = 0x7f09016c;
  public static int leftToRight = 0x7f09016d;
  public static int left_drawer = 0x7f09016e;
  public static int left_icon = 0x7f09016f;
  public static int legacy = 0x7f090170;
  public static int line = 0x7f090171;
  /**
   * Names can skip a number without the values skipping. There is line1 and line3 but no line2,
   * yet their values, 0x7f090172 and 0x7f090173, are adjacent. The values follow sorted position
   * only, never the digits inside a name.
   */
  public static int line1 = 0x7f090172;
  public static int line3 = 0x7f090173;
  public static int linear = 0x7f090174;
  public static int linearLayout = 0x7f090175;
  public static int linearLayout2 = 0x7f090176;
  public static int listMode = 0x7f090177;
  public static int list_item = 0x7f090178;
  public static int live_progress_cancel = 0x7f090179;
  public static int llAlertBackground = 0x7f09017a;
  public static int llButtonContainer = 0x7f09017b;
  public static int ll_download = 0x7f09017c;
  public static int locale = 0x7f09017d;
  public static int lottie_layer_name = 0x7f09017e;
  public static int ltr = 0x7f09017f;
  public static int m3_side_sheet = 0x7f090180;
  /**
   * As a check on the position rule: main is the 386th field declared, position 385, and holds
   * 0x7f090181, since 0x181 is 385. In decimal that is 2131296256 + 385 = 2131296641.
   */
  public static int main = 0x7f090181;
  public static int marquee = 0x7f090182;
  public static int masked = 0x7f090183;
  public static int match_constraint = 0x7f090184;
  public static int match_parent = 0x7f090185;
  public static int material_clock_display = 0x7f090186;
  public static int material_clock_display_and_toggle = 0x7f090187;
  public static int material_clock_face = 0x7f090188;
  public static int material_clock_hand = 0x7f090189;
  public static int material_clock_level = 0x7f09018a;
  public static int material_clock_period_am_button = 0x7f09018b;
  public static int material_clock_period_pm_button = 0x7f09018c;
  public static int material_clock_period_toggle = 0x7f09018d;
  public static int material_hour_text_input = 0x7f09018e;
  public static int material_hour_tv = 0x7f09018f;
  public static int material_label = 0x7f090190;
  public static int material_minute_text_input = 0x7f090191;
  public static int material_minute_tv = 0x7f090192;
  public static int material_textinput_timepicker = 0x7f090193;
  public static int material_timepicker_cancel_button = 0x7f090194;
  public static int material_timepicker_container = 0x7f090195;
  public static int material_timepicker_mode_button = 0x7f090196;
  public static int material_timepicker_ok_button = 0x7f090197;
  public static int material_timepicker_view = 0x7f090198;
  public static int material_value_index = 0x7f090199;
  public static int matrix = 0x7f09019a;
  public static int media_actions = 0x7f09019b;
  public static int menuList = 0x7f09019c;
  public static int message = 0x7f09019d;
  public static int message_tv = 0x7f09019e;
  public static int middle = 0x7f09019f;
  public static int midline = 0x7f0901a0;
  public static int mini = 0x7f0901a1;
  public static int month_grid = 0x7f0901a2;
  public static int month_navigation_bar = 0x7f0901a3;
  public static int month_navigation_fragment_toggle = 0x7f0901a4;
  public static int month_navigation_next = 0x7f0901a5;
  public static int month_navigation_previous = 0x7f0901a6;
  public static int month_title = 0x7f0901a7;
  public static int more_button = 0x7f0901a8;
  public static int motion_base = 0x7f0901a9;
  /**
   * The 23 names with the mtrl_ prefix hold consecutive values from 0x7f0901aa to 0x7f0901c0,
   * because their shared prefix keeps them together in the sort.
   */
  public static int mtrl_anchor_parent = 0x7f0901aa;
  public static int mtrl_calendar_day_selector_frame = 0x7f0901ab;
  public static int mtrl_calendar_days_of_week = 0x7f0901ac;
  public static int mtrl_calendar_frame = 0x7f0901ad;
  public static int mtrl_calendar_main_pane = 0x7f0901ae;
  public static int mtrl_calendar_months = 0x7f0901af;
  public static int mtrl_calendar_selection_frame = 0x7f0901b0;
  public static int mtrl_calendar_text_input_frame = 0x7f0901b1;
  public static int mtrl_calendar_year_selector_frame = 0x7f0901b2;
  public static int mtrl_card_checked_layer_id = 0x7f0901b3;
  public static int mtrl_child_content_container = 0x7f0901b4;
  public static int mtrl_internal_children_alpha_tag = 0x7f0901b5;
  public static int mtrl_motion_snapshot_view = 0x7f0901b6;
  public static int mtrl_picker_fullscreen = 0x7f0901b7;
  public static int mtrl_picker_header = 0x7f0901b8;
  public static int mtrl_picker_header_selection_text = 0x7f0901b9;
  public static int mtrl_picker_header_title_and_selection = 0x7f0901ba;
  public static int mtrl_picker_header_toggle = 0x7f0901bb;
  public static int mtrl_picker_text_input_date = 0x7f0901bc;
  public static int mtrl_picker_text_input_range_end = 0x7f0901bd;
  public static int mtrl_picker_text_input_range_start = 0x7f0901be;
  public static int mtrl_picker_title_text = 0x7f0901bf;
  public static int mtrl_view_tag_bottom_padding = 0x7f0901c0;
  public static int multiply = 0x7f0901c1;
  public static int navigation_bar_item_active_indicator_view = 0x7f0901c2;
  public static int navigation_bar_item_icon_container = 0x7f0901c3;
  public static int navigation_bar_item_icon_view = 0x7f0901c4;
  public static int navigation_bar_item_labels_group = 0x7f0901c5;
  public static int navigation_bar_item_large_label_view = 0x7f0901c6;
  public static int navigation_bar_item_small_label_view = 0x7f0901c7;
  public static int navigation_header_container = 0x7f0901c8;
  /**
   * Keeping both the name order and the unbroken run means that a name added in its sorted place
   * pushes every later field's value up by one. Appending it at the end instead keeps the earlier
   * values but breaks the name order, and with it the link between position and name.
   */
  public static int never = 0x7f0901c9;
  public static int neverCompleteToEnd = 0x7f0901ca;
  public static int neverCompleteToStart = 0x7f0901cb;
  public static int new_tab = 0x7f0901cc;
  public static int new_tab_button = 0x7f0901cd;
  public static int next = 0x7f0901ce;
  public static int noScroll = 0x7f0901cf;
  public static int noState = 0x7f0901d0;
  public static int none = 0x7f0901d1;
  public static int normal = 0x7f0901d2;
  public static int north = 0x7f0901d3;
  public static int not_vip_layout = 0x7f0901d4;
  public static int notification_background = 0x7f0901d5;
  public static int notification_container = 0x7f0901d6;
  public static int notification_main_column = 0x7f0901d7;
  public static int notification_main_column_container = 0x7f0901d8;
  public static int notification_title = 0x7f0901d9;
  public static int off = 0x7f0901da;
  public static int ok = 0x7f0901db;
  public static int on = 0x7f0901dc;
  public static int onAttachStateChangeListener = 0x7f0901dd;
  public static int onDateChanged = 0x7f0901de;
  public static int onInterceptTouchReturnSwipe = 0x7f0901df;
  public static int open = 0x7f0901e0;
  public static int open_in_app = 0x7f0901e1;
  public static int open_search_bar_text_view = 0x7f0901e2;
  public static int open_search_view_background = 0x7f0901e3;
  public static int open_search_view_clear_button = 0x7f0901e4;
  public static int open_search_view_content_container = 0x7f0901e5;
  public static int open_search_view_divider = 0x7f0901e6;
  public static int open_search_view_dummy_toolbar = 0x7f0901e7;
  public static int open_search_view_edit_text = 0x7f0901e8;
  public static int open_search_view_header_container = 0x7f0901e9;
  public static int open_search_view_root = 0x7f0901ea;
  public static int open_search_view_scrim = 0x7f0901eb;
  public static int open_search_view_search_prefix = 0x7f0901ec;
  public static int open_search_view_status_bar_spacer = 0x7f0901ed;
  public static int open_search_view_toolbar = 0x7f0901ee;
  public static int open_search_view_toolbar_container = 0x7f0901ef;
  public static int outline = 0x7f0901f0;
  public static int outward = 0x7f0901f1;
  public static int overshoot = 0x7f0901f2;
  public static int packed = 0x7f0901f3;
  public static int parallax = 0x7f0901f4;
  public static int parent = 0x7f0901f5;
  public static int parentPanel = 0x7f0901f6;
  public static int parentRelative = 0x7f0901f7;
  public static int parent_matrix = 0x7f0901f8;
  public static int password = 0x7f0901f9;
  public static int password_toggle = 0x7f0901fa;
  public static int path = 0x7f0901fb;
  public static int pathRelative = 0x7f0901fc;
  public static int pbProgress = 0x7f0901fd;
  public static int peekHeight = 0x7f0901fe;
  public static int percent = 0x7f0901ff;
  public static int permission_list = 0x7f090200;
  public static int permissionsDescription = 0x7f090201;
  public static int permissionsTitle = 0x7f090202;
  public static int pin = 0x7f090203;
  public static int pooling_container_listener_holder_tag = 0x7f090204;
  public static int position = 0x7f090205;
  public static int postLayout = 0x7f090206;
  public static int preferences_detail = 0x7f090207;
  public static int preferences_header = 0x7f090208;
  public static int preferences_sliding_pane_layout = 0x7f090209;
  public static int pressed = 0x7f09020a;
  public static int privacy_webview = 0x7f09020b;
  public static int progress = 0x7f09020c;
  public static int progress_bar = 0x7f09020d;
  public static int progress_circular = 0x7f09020e;
  public static int progress_horizontal = 0x7f09020f;
  public static int progress_view = 0x7f090210;
  public static int progressbar = 0x7f090211;
  public static int proxyHost = 0x7f090212;
  public static int proxyPort = 0x7f090213;
  public static int quit_app = 0x7f090214;
  public static int quit_private = 0x7f090215;
  /**
   * The ra_ names come before radio because at the third character '_' (0x5f) sorts below 'd'
   * (0x64). They occupy 0x7f090216 to 0x7f090219.
   */
  public static int ra_btn_cancel = 0x7f090216;
  public static int ra_btn_ok = 0x7f090217;
  public static int ra_pic = 0x7f090218;
  public static int ra_title = 0x7f090219;
  public static int radio = 0x7f09021a;
  public static int radioGroup = 0x7f09021b;
  public static int radioGroup2 = 0x7f09021c;
  public static int ratio = 0x7f09021d;
  public static int rectangles = 0x7f09021e;
  public static int recycler_view = 0x7f09021f;
  public static int relative_layout = 0x7f090220;
  public static int report_drawn = 0x7f090221;
  public static int restart = 0x7f090222;
  public static int reverse = 0x7f090223;
  public static int reverseSawtooth = 0x7f090224;
  public static int right = 0x7f090225;
  public static int rightToLeft = 0x7f090226;
  public static int right_drawer = 0x7f090227;
  public static int right_icon = 0x7f090228;
  public static int right_side = 0x7f090229;
  public static int root = 0x7f09022a;
  public static int rounded = 0x7f09022b;
  public static int row1 = 0x7f09022c;
  public static int row_index_key = 0x7f09022d;
  public static int rtl = 0x7f09022e;
  public static int save_non_transition_alpha = 0x7f09022f;
  public static int save_overlay_view = 0x7f090230;
  public static int sawtooth = 0x7f090231;
  public static int scale = 0x7f090232;
  public static int screen = 0x7f090233;
  public static int scroll = 0x7f090234;
  public static int scrollIndicatorDown = 0x7f090235;
  public static int scrollIndicatorUp = 0x7f090236;
  public static int scrollView = 0x7f090237;
  public static int scrollable = 0x7f090238;
  public static int search = 0x7f090239;
  public static int search_badge = 0x7f09023a;
  public static int search_bar = 0x7f09023b;
  public static int search_button = 0x7f09023c;
  public static int search_close_btn = 0x7f09023d;
  public static int search_container = 0x7f09023e;
  public static int search_edit_frame = 0x7f09023f;
  public static int search_go_btn = 0x7f090240;
  public static int search_mag_icon = 0x7f090241;
  public static int search_plate = 0x7f090242;
  public static int search_query = 0x7f090243;
  public static int search_refresh = 0x7f090244;
  public static int search_src_text = 0x7f090245;
  public static int search_ssl_status = 0x7f090246;
  public static int search_voice_btn = 0x7f090247;
  /**
   * seekBar and seekbar differ only in the case of one letter and are separate fields, because
   * Java names are case-sensitive. seekBar comes first since 'B' (0x42) is below 'b' (0x62),
   * giving 0x7f090248 and 0x7f090249. Using the wrong spelling still compiles and returns the
   * neighbouring value.
   */
  public static int seekBar = 0x7f090248;
  public static int seekbar = 0x7f090249;
  public static int seekbar_value = 0x7f09024a;
  public static int select_dialog_listview = 0x7f09024b;
  public static int selected = 0x7f09024c;
  public static int selection_type = 0x7f09024d;
  public static int sharedValueSet = 0x7f09024e;
  public static int sharedValueUnset = 0x7f09024f;
  public static int shortcut = 0x7f090250;
  public static int showCustom = 0x7f090251;
  public static int showHome = 0x7f090252;
  public static int showTitle = 0x7f090253;
  public static int sin = 0x7f090254;
  public static int siteBlock = 0x7f090255;
  public static int skip = 0x7f090256;
  public static int skipCollapsed = 0x7f090257;
  public static int skipped = 0x7f090258;
  public static int slide = 0x7f090259;
  public static int snackbar_action = 0x7f09025a;
  public static int snackbar_text = 0x7f09025b;
  public static int snap = 0x7f09025c;
  public static int snapMargins = 0x7f09025d;
  public static int software = 0x7f09025e;
  public static int south = 0x7f09025f;
  public static int spacer = 0x7f090260;
  public static int special_effects_controller_view_tag = 0x7f090261;
  public static int spinner = 0x7f090262;
  public static int spline = 0x7f090263;
  public static int split_action_bar = 0x7f090264;
  public static int spread = 0x7f090265;
  public static int spread_inside = 0x7f090266;
  public static int spring = 0x7f090267;
  public static int square = 0x7f090268;
  public static int src_atop = 0x7f090269;
  public static int src_in = 0x7f09026a;
  public static int src_over = 0x7f09026b;
  /**
   * The five ssl_layout_ names hold 0x7f09026c to 0x7f090270, ordered by the word after the
   * prefix. The issue_by, issue_date and issue_to entries are sorted by the part after issue_.
   */
  public static int ssl_layout_expire_date = 0x7f09026c;
  public static int ssl_layout_issue_by = 0x7f09026d;
  public static int ssl_layout_issue_date = 0x7f09026e;
  public static int ssl_layout_issue_to = 0x7f09026f;
  public static int ssl_layout_serial_number = 0x7f090270;
  public static int standard = 0x7f090271;
  public static int start = 0x7f090272;
  public static int startHorizontal = 0x7f090273;
  public static int startToEnd = 0x7f090274;
  public static int startVertical = 0x7f090275;
  public static int staticLayout = 0x7f090276;
  public static int staticPostLayout = 0x7f090277;
  public static int status_bar_latest_event_content = 0x7f090278;
  public static int stop = 0x7f090279;
  public static int stretch = 0x7f09027a;
  public static int submenuarrow = 0x7f09027b;
  public static int submit_area = 0x7f09027c;
  public static int suggestionIcon = 0x7f09027d;
  public static int suggestionInsert = 0x7f09027e;
  public static int supportScrollUp = 0x7f09027f;
  public static int switchWidget = 0x7f090280;
  public static int tabMode = 0x7f090281;
  public static int tab_count_view = 0x7f090282;
  public static int tab_header_button = 0x7f090283;
  public static int tab_item_background = 0x7f090284;
  public static int tabs = 0x7f090285;
  public static int tabs_list = 0x7f090286;
  public static int tabs_toolbar_container = 0x7f090287;
  /**
   * The fifteen tag_ fields form one block of consecutive values, 0x7f090288 to 0x7f090296,
   * because their shared prefix keeps them together in the sort.
   */
  public static int tag_accessibility_actions = 0x7f090288;
  public static int tag_accessibility_clickable_spans = 0x7f090289;
  public static int tag_accessibility_heading = 0x7f09028a;
  public static int tag_accessibility_pane_title = 0x7f09028b;
  public static int tag_compat_insets_dispatch = 0x7f09028c;
  public static int tag_on_apply_window_listener = 0x7f09028d;
  public static int tag_on_receive_content_listener = 0x7f09028e;
  public static int tag_on_receive_content_mime_types = 0x7f09028f;
  public static int tag_screen_reader_focusable = 0x7f090290;
  public static int tag_state_description = 0x7f090291;
  public static int tag_system_bar_state_monitor = 0x7f090292;
  public static int tag_transition_group = 0x7f090293;
  public static int tag_unhandled_key_event_manager = 0x7f090294;
  public static int tag_unhandled_key_listeners = 0x7f090295;
  public static int tag_window_insets_animation_callback = 0x7f090296;
  /**
   * This run shows the order among a digit, capitals, the underscore and lower case. text comes
   * first because it is a prefix of all the others, at 0x7f090297. Then come text2, textBookmark
   * through textWatcher, text_input_end_icon through text_size_seekbar, and finally
   * textinput_counter.
   */
  public static int text = 0x7f090297;
  public static int text2 = 0x7f090298;
  public static int textBookmark = 0x7f090299;
  public static int textEnd = 0x7f09029a;
  public static int textFieldText = 0x7f09029b;
  public static int textSpacerNoButtons = 0x7f09029c;
  public static int textSpacerNoTitle = 0x7f09029d;
  public static int textStart = 0x7f09029e;
  public static int textTab = 0x7f09029f;
  public static int textTop = 0x7f0902a0;
  public static int textViewBody = 0x7f0902a1;
  public static int textViewTitle = 0x7f0902a2;
  public static int textWatcher = 0x7f0902a3;
  public static int text_input_end_icon = 0x7f0902a4;
  public static int text_input_error_icon = 0x7f0902a5;
  public static int text_input_start_icon = 0x7f0902a6;
  public static int text_options = 0x7f0902a7;
  public static int text_size_item = 0x7f0902a8;
  public static int text_size_seekbar = 0x7f0902a9;
  public static int textinput_counter = 0x7f0902aa;
  public static int textinput_error = 0x7f0902ab;
  public static int textinput_helper_text = 0x7f0902ac;
  public static int textinput_placeholder = 0x7f0902ad;
  public static int textinput_prefix_text = 0x7f0902ae;
  public static int textinput_suffix_text = 0x7f0902af;
  public static int themeTitle = 0x7f0902b0;
  public static int themes = 0x7f0902b1;
  public static int time = 0x7f0902b2;
  public static int title = 0x7f0902b3;
  public static int titleDividerNoCustom = 0x7f0902b4;
  public static int title_bar = 0x7f0902b5;
  public static int title_template = 0x7f0902b6;
  public static int title_text = 0x7f0902b7;
  public static int toggle = 0x7f0902b8;
  public static int toolbar = 0x7f0902b9;
  public static int toolbar_layout = 0x7f0902ba;
  public static int toolbar_menu = 0x7f0902bb;
  public static int top = 0x7f0902bc;
  public static int topBar = 0x7f0902bd;
  public static int topPanel = 0x7f0902be;
  public static int touch_outside = 0x7f0902bf;
  public static int transitionToEnd = 0x7f0902c0;
  public static int transitionToStart = 0x7f0902c1;
  public static int transition_clip = 0x7f0902c2;
  public static int transition_current_scene = 0x7f0902c3;
  public static int transition_image_transform = 0x7f0902c4;
  public static int transition_layout_save = 0x7f0902c5;
  public static int transition_pause_alpha = 0x7f0902c6;
  public static int transition_position = 0x7f0902c7;
  public static int transition_scene_layoutid_cache = 0x7f0902c8;
  public static int transition_transform = 0x7f0902c9;
  public static int translate = 0x7f0902ca;
  public static int transparent_container = 0x7f0902cb;
  public static int triangle = 0x7f0902cc;
  /**
   * The twenty-one tt_ names share a prefix and so hold consecutive values, 0x7f0902cd to
   * 0x7f0902e1. tts follows them because '_' (0x5f) sorts below 's' (0x73).
   */
  public static int tt_appdownloader_action = 0x7f0902cd;
  public static int tt_appdownloader_desc = 0x7f0902ce;
  public static int tt_appdownloader_download_progress = 0x7f0902cf;
  public static int tt_appdownloader_download_progress_new = 0x7f0902d0;
  public static int tt_appdownloader_download_size = 0x7f0902d1;
  public static int tt_appdownloader_download_status = 0x7f0902d2;
  public static int tt_appdownloader_download_success = 0x7f0902d3;
  public static int tt_appdownloader_download_success_size = 0x7f0902d4;
  public static int tt_appdownloader_download_success_status = 0x7f0902d5;
  public static int tt_appdownloader_download_text = 0x7f0902d6;
  public static int tt_appdownloader_icon = 0x7f0902d7;
  public static int tt_appdownloader_root = 0x7f0902d8;
  public static int tt_id_render_tag = 0x7f0902d9;
  public static int tt_id_root_web_view = 0x7f0902da;
  public static int tt_mediation_admob_developer_view_root_tag_key = 0x7f0902db;
  public static int tt_mediation_admob_developer_view_tag_key = 0x7f0902dc;
  public static int tt_mediation_gdt_developer_view_logo_tag_key = 0x7f0902dd;
  public static int tt_mediation_gdt_developer_view_root_tag_key = 0x7f0902de;
  public static int tt_mediation_gdt_developer_view_tag_key = 0x7f0902df;
  public static int tt_mediation_mtg_ad_choice = 0x7f0902e0;
  public static int tt_shake_tag_key = 0x7f0902e1;
  public static int tts = 0x7f0902e2;
  public static int tvText = 0x7f0902e3;
  /**
   * tvText and tvTitle come before tv_agreement because capitals sort below the underscore.
   * tvTitle sits at position 740, value 0x7f0902e4.
   */
  public static int tvTitle = 0x7f0902e4;
  public static int tv_agreement = 0x7f0902e5;
  public static int tv_app_detail = 0x7f0902e6;
  public static int tv_app_developer = 0x7f0902e7;
  public static int tv_app_name = 0x7f0902e8;
  public static int tv_app_privacy = 0x7f0902e9;
  public static int tv_app_version = 0x7f0902ea;
  public static int tv_empty = 0x7f0902eb;
  public static int tv_give_up = 0x7f0902ec;
  public static int tv_member_status = 0x7f0902ed;
  public static int tv_permission_description = 0x7f0902ee;
  public static int tv_permission_title = 0x7f0902ef;
  public static int tv_price = 0x7f0902f0;
  public static int tv_purchase_date = 0x7f0902f1;
  public static int tv_restore = 0x7f0902f2;
  public static int txtTitle = 0x7f0902f3;
  public static int ui_layout = 0x7f0902f4;
  public static int unchecked = 0x7f0902f5;
  public static int uniform = 0x7f0902f6;
  public static int unlabeled = 0x7f0902f7;
  public static int up = 0x7f0902f8;
  public static int url = 0x7f0902f9;
  public static int useLogo = 0x7f0902fa;
  public static int vAlertContentContainer = 0x7f0902fb;
  public static int vertical = 0x7f0902fc;
  public static int vertical_only = 0x7f0902fd;
  public static int view_offset_helper = 0x7f0902fe;
  public static int view_pager = 0x7f0902ff;
  public static int view_transition = 0x7f090300;
  public static int view_tree_disjoint_parent = 0x7f090301;
  public static int view_tree_lifecycle_owner = 0x7f090302;
  public static int view_tree_on_back_pressed_dispatcher_owner = 0x7f090303;
  public static int view_tree_saved_state_registry_owner = 0x7f090304;
  public static int view_tree_view_model_store_owner = 0x7f090305;
  public static int vip_description = 0x7f090306;
  public static int vip_info_layout = 0x7f090307;
  public static int vip_title = 0x7f090308;
  public static int visible = 0x7f090309;
  public static int visible_removing_fragment_view_tag = 0x7f09030a;
  public static int web_view = 0x7f09030b;
  public static int west = 0x7f09030c;
  public static int withText = 0x7f09030d;
  public static int with_icon = 0x7f09030e;
  /**
   * withinBounds follows with_icon because at the fifth character '_' sorts below 'i'. It comes
   * last of the three with names because withText, with its capital T, sorts first of all.
   */
  public static int withinBounds = 0x7f09030f;
  public static int world_lock = 0x7f090310;
  public static int wrap = 0x7f090311;
  public static int wrap_content = 0x7f090312;
  public static int wrap_content_constrained = 0x7f090313;
  /**
   * x_left and x_right close the list. x_right holds 0x7f090315, decimal 2131297045, the base plus
   * 789, which confirms 790 fields with no gap. The top byte, 0x7f, is below 0x80, so every value
   * is positive as a signed int, and signed and unsigned comparisons order the fields the same
   * way.
   */
  public static int x_left = 0x7f090314;
  public static int x_right = 0x7f090315;
}
