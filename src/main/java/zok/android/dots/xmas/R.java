package zok.android.dots.xmas;

public final class R {
    public static final class array {
        public static final int caption_values=0x7f060001;
        public static final int captions=0x7f060000;
        public static final int hint_mode_values=0x7f060003;
        public static final int hint_modes=0x7f060002;
        public static final int sequence_values=0x7f060005;
        public static final int sequences=0x7f060004;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int appstore=0x7f020000;
        public static final int babies=0x7f020001;
        public static final int ball=0x7f020002;
        public static final int balls=0x7f020003;
        public static final int balls_pyramid=0x7f020004;
        public static final int bear=0x7f020005;
        public static final int bear_present=0x7f020006;
        public static final int bear_skates=0x7f020007;
        public static final int bells=0x7f020008;
        public static final int bunny=0x7f020009;
        public static final int button_more=0x7f02000a;
        public static final int button_next=0x7f02000b;
        public static final int button_options=0x7f02000c;
        public static final int button_play=0x7f02000d;
        public static final int button_prev=0x7f02000e;
        public static final int cake=0x7f02000f;
        public static final int candle_green=0x7f020010;
        public static final int candy=0x7f020011;
        public static final int cat=0x7f020012;
        public static final int cat_dog=0x7f020013;
        public static final int child_lock_icon=0x7f020014;
        public static final int cookie_girl=0x7f020015;
        public static final int cookie_house=0x7f020016;
        public static final int cookie_tree=0x7f020017;
        public static final int decoration=0x7f020018;
        public static final int deer=0x7f020019;
        public static final int dog_box=0x7f02001a;
        public static final int elf=0x7f02001b;
        public static final int fireworks=0x7f02001c;
        public static final int girl=0x7f02001d;
        public static final int house=0x7f02001e;
        public static final int icon=0x7f02001f;
        public static final int intellijoy_logo=0x7f020020;
        public static final int kids_abc_letters_icon=0x7f020021;
        public static final int kids_abc_letters_lite_icon=0x7f020022;
        public static final int kids_abc_phonics_icon=0x7f020023;
        public static final int kids_abc_phonics_lite_icon=0x7f020024;
        public static final int kids_animals_icon=0x7f020025;
        public static final int kids_animals_lite_icon=0x7f020026;
        public static final int kids_colors_icon=0x7f020027;
        public static final int kids_connect_the_dots_icon=0x7f020028;
        public static final int kids_connect_the_dots_lite_icon=0x7f020029;
        public static final int kids_connect_the_dots_xmas_icon=0x7f02002a;
        public static final int kids_learn_to_read_icon=0x7f02002b;
        public static final int kids_learn_to_read_lite_icon=0x7f02002c;
        public static final int kids_numbers_and_math_icon=0x7f02002d;
        public static final int kids_numbers_and_math_lite_icon=0x7f02002e;
        public static final int kids_professions_icon=0x7f02002f;
        public static final int kids_shape_puzzle_halloween_icon=0x7f020030;
        public static final int kids_shape_puzzle_icon=0x7f020031;
        public static final int kids_shape_puzzle_lite_icon=0x7f020032;
        public static final int kids_shapes_icon=0x7f020033;
        public static final int list_separator=0x7f020034;
        public static final int mama_bear=0x7f020035;
        public static final int moon_night_1024x600=0x7f020036;
        public static final int moon_night_1280x752=0x7f020037;
        public static final int moon_night_480x320=0x7f020038;
        public static final int moon_night_800x480=0x7f020039;
        public static final int moon_night_854x480=0x7f02003a;
        public static final int muffin=0x7f02003b;
        public static final int muffle=0x7f02003c;
        public static final int pendant=0x7f02003d;
        public static final int penguin=0x7f02003e;
        public static final int penguins=0x7f02003f;
        public static final int plane=0x7f020040;
        public static final int present_box=0x7f020041;
        public static final int present_sledge=0x7f020042;
        public static final int promo_dots=0x7f020043;
        public static final int promo_letters=0x7f020044;
        public static final int promo_math=0x7f020045;
        public static final int promo_professions=0x7f020046;
        public static final int promo_rescue_roby=0x7f020047;
        public static final int promo_shapes=0x7f020048;
        public static final int promo_space_puzzle=0x7f020049;
        public static final int sad_bear=0x7f02004a;
        public static final int santa=0x7f02004b;
        public static final int santa_bear=0x7f02004c;
        public static final int santas_hat=0x7f02004d;
        public static final int skates=0x7f02004e;
        public static final int snow_globe=0x7f02004f;
        public static final int snowflake_1=0x7f020050;
        public static final int snowflake_2=0x7f020051;
        public static final int snowflake_3=0x7f020052;
        public static final int snowflakes_bg_1024x600=0x7f020053;
        public static final int snowflakes_bg_1280x752=0x7f020054;
        public static final int snowflakes_bg_480x320=0x7f020055;
        public static final int snowflakes_bg_800x480=0x7f020056;
        public static final int snowflakes_bg_854x480=0x7f020057;
        public static final int snowman=0x7f020058;
        public static final int sock=0x7f020059;
        public static final int star=0x7f02005a;
        public static final int tab_bg_selected=0x7f02005b;
        public static final int tab_bg_selector=0x7f02005c;
        public static final int tab_bg_unselected=0x7f02005d;
        public static final int tab_divider=0x7f02005e;
        public static final int tab_text_selector=0x7f02005f;
        public static final int toy=0x7f020060;
        public static final int toy_house=0x7f020061;
        public static final int toy_star=0x7f020062;
        public static final int train=0x7f020063;
        public static final int tree=0x7f020064;
        public static final int wreath=0x7f020065;
    }
    public static final class id {
        public static final int appstore_button=0x7f090008;
        public static final int bg=0x7f090009;
        public static final int draw_view=0x7f09000b;
        public static final int home_bg=0x7f090004;
        public static final int image=0x7f090001;
        public static final int later_button=0x7f090010;
        public static final int more_button=0x7f090007;
        public static final int next_button=0x7f09000d;
        public static final int no_button=0x7f090011;
        public static final int play_button=0x7f090005;
        public static final int preferences_button=0x7f090006;
        public static final int prev_button=0x7f09000c;
        public static final int root=0x7f09000e;
        public static final int sequence=0x7f090013;
        public static final int tab_text=0x7f090012;
        public static final int task_container=0x7f09000a;
        public static final int text=0x7f090003;
        public static final int title=0x7f090002;
        public static final int toast_layout_root=0x7f090000;
        public static final int yes_button=0x7f09000f;
    }
    public static final class layout {
        public static final int child_lock_hint=0x7f030000;
        public static final int home=0x7f030001;
        public static final int main=0x7f030002;
        public static final int more_games=0x7f030003;
        public static final int promo=0x7f030004;
        public static final int splash_screen=0x7f030005;
        public static final int tab_layout=0x7f030006;
    }
    public static final class raw {
        public static final int background_music=0x7f050000;
        public static final int click=0x7f050001;
        public static final int magic_bell=0x7f050002;
    }
    public static final class string {
        public static final int allow_drawing=0x7f07000a;
        public static final int app_name=0x7f070000;
        public static final int caption=0x7f070006;
        public static final int caption_summary=0x7f070007;
        public static final int child_lock_text=0x7f07001c;
        public static final int child_lock_title=0x7f07001b;
        public static final int erase_with_shake=0x7f070004;
        public static final int erase_with_shake_summary=0x7f070005;
        public static final int initializing=0x7f070001;
        public static final int language=0x7f070008;
        public static final int language_summary=0x7f070009;
        public static final int like_this_app=0x7f070012;
        public static final int locale=0x7f07001a;
        public static final int menu_button_description=0x7f070016;
        public static final int more_games=0x7f070019;
        public static final int no_thanks=0x7f070014;
        public static final int play=0x7f070002;
        public static final int play_background_music=0x7f070011;
        public static final int play_dots_sound=0x7f07000b;
        public static final int please_rate=0x7f070013;
        public static final int preferences=0x7f070003;
        public static final int rate_it=0x7f070015;
        public static final int sequence=0x7f07000f;
        public static final int sequence_summary=0x7f070010;
        public static final int show_hint=0x7f07000d;
        public static final int show_hint_summary=0x7f07000e;
        public static final int sound_on_appearing=0x7f070017;
        public static final int voice=0x7f07000c;
        public static final int voice_for_image=0x7f070018;
    }
    public static final class style {
        public static final int MoreGamesItemSeparator=0x7f080004;
        public static final int MoreGamesListItemDescription=0x7f080000;
        public static final int MoreGamesListItemIcon=0x7f080003;
        public static final int MoreGamesListItemTitle=0x7f080001;
        public static final int MoreGamesSectionTitle=0x7f080002;
    }
    public static final class xml {
        public static final int preferences=0x7f040000;
    }
}
