package com.cytenix.sports.football.cricket;

public final class R {
    private R() {}

    public static final class color {
        public static final int black = 2131099681;
        public static final int purple_200 = 2131100262;
        public static final int purple_500 = 2131100263;
        public static final int purple_700 = 2131100264;
        public static final int teal_200 = 2131100277;
        public static final int teal_700 = 2131100278;
        public static final int white = 2131100281;

        private color() {}
    }

    public static final class drawable {
        public static final int arrow_back = 2131230836;
        public static final int backbutton = 2131230839;
        public static final int background_edittext = 2131230840;
        public static final int button_background = 2131230850;
        public static final int card_background = 2131230851;
        public static final int circle_button = 2131230852;
        public static final int crktteam1 = 2131230873;
        public static final int crktteam2 = 2131230874;
        public static final int crktteam3 = 2131230875;
        public static final int crktteam4 = 2131230876;
        public static final int edit_back = 2131230882;
        public static final int facebook = 2131230962;
        public static final int football = 2131230963;
        public static final int ftblteam3 = 2131230964;
        public static final int ftblteam4 = 2131230965;
        public static final int google = 2131230966;
        public static final int highlight1 = 2131230969;
        public static final int ic_launcher_background = 2131230972;
        public static final int ic_launcher_foreground = 2131230973;
        public static final int location = 2131230983;
        public static final int login_pic = 2131230984;
        public static final int rect_back = 2131231053;
        public static final int round_corner = 2131231054;
        public static final int team1 = 2131231056;
        public static final int team2 = 2131231057;
        public static final int twitter = 2131231061;
        public static final int u_pro = 2131231062;

        private drawable() {}
    }

    public static final class id {
        public static final int adView = 2131361878;
        public static final int backbutton = 2131361898;
        public static final int cardView = 2131361927;
        public static final int commentary = 2131361950;
        public static final int commentaryrecycler = 2131361951;
        public static final int date = 2131361969;
        public static final int exo_player_view = 2131362043;
        public static final int football_tab = 2131362080;
        public static final int goals = 2131362088;
        public static final int group = 2131362092;
        public static final int highlightsrecycl = 2131362099;
        public static final int homelayout = 2131362102;
        public static final int imageView = 2131362112;
        public static final int live_layout = 2131362137;
        public static final int liveallfootballrecycler = 2131362138;
        public static final int liveallview = 2131362139;
        public static final int livefootball = 2131362140;
        public static final int location = 2131362141;
        public static final int locationtext = 2131362142;
        public static final int login_btn = 2131362143;
        public static final int login_btn1 = 2131362144;
        public static final int login_btn2 = 2131362145;
        public static final int login_edit1 = 2131362146;
        public static final int login_edit2 = 2131362147;
        public static final int login_edit3 = 2131362148;
        public static final int login_edit4 = 2131362149;
        public static final int login_pic = 2131362150;
        public static final int login_text1 = 2131362151;
        public static final int login_text2 = 2131362152;
        public static final int login_text3 = 2131362153;
        public static final int match_no = 2131362157;
        public static final int mid_layout = 2131362183;
        public static final int name = 2131362219;
        public static final int nolive_layout = 2131362232;
        public static final int player = 2131362263;
        public static final int playerrecycler = 2131362264;
        public static final int recyclerView = 2131362274;
        public static final int scorecard = 2131362286;
        public static final int search = 2131362293;
        public static final int spin_kit = 2131362326;
        public static final int spin_upcoming = 2131362327;
        public static final int spin_upcomingdetail = 2131362328;
        public static final int start = 2131362339;
        public static final int startbtn = 2131362343;
        public static final int status = 2131362346;
        public static final int swipeContainer = 2131362354;
        public static final int tabs = 2131362356;
        public static final int tag = 2131362357;
        public static final int team1 = 2131362371;
        public static final int team1logo = 2131362372;
        public static final int team2 = 2131362373;
        public static final int team2logo = 2131362374;
        public static final int temprature = 2131362375;
        public static final int textView = 2131362383;
        public static final int textView2 = 2131362384;
        public static final int textView3 = 2131362385;
        public static final int textView4 = 2131362386;
        public static final int textView5 = 2131362387;
        public static final int textViewcrkt = 2131362388;
        public static final int textViewcrkt2 = 2131362389;
        public static final int ticker = 2131362400;
        public static final int time = 2131362401;
        public static final int top_layout = 2131362408;
        public static final int toplayout = 2131362409;
        public static final int topview = 2131362410;
        public static final int upcoming_detail_view = 2131362424;
        public static final int upcomingdetailsrecycler = 2131362425;
        public static final int upcomingfootball = 2131362426;
        public static final int upcomingviewall = 2131362427;
        public static final int venue = 2131362429;
        public static final int viewPager = 2131362432;

        private id() {}
    }

    public static final class layout {
        public static final int activity_football_detail = 2131558428;
        public static final int activity_home = 2131558429;
        public static final int activity_live_all = 2131558430;
        public static final int activity_login = 2131558431;
        public static final int activity_signup = 2131558432;
        public static final int actvity_upcoming_all = 2131558433;
        public static final int commentary_fragment = 2131558440;
        public static final int commentary_list = 2131558441;
        public static final int fragmentteam1 = 2131558469;
        public static final int fragmentteam2 = 2131558470;
        public static final int highlight_fragment = 2131558471;
        public static final int higlights_list = 2131558472;
        public static final int liverecycler_list = 2131558474;
        public static final int palyer_adpter = 2131558541;
        public static final int recyclerview_list = 2131558542;
        public static final int splash_layout = 2131558546;

        private layout() {}
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131689472;

        private mipmap() {}
    }

    public static final class string {
        public static final int api_token = 2131886108;
        public static final int app_id = 2131886109;
        public static final int app_name = 2131886110;
        public static final int banner = 2131886112;
        public static final int default_web_client_id = 2131886143;
        public static final int forget = 2131886206;
        public static final int gcm_defaultSenderId = 2131886207;
        public static final int google_api_key = 2131886208;
        public static final int google_app_id = 2131886209;
        public static final int google_crash_reporting_api_key = 2131886210;
        public static final int google_storage_bucket = 2131886211;
        public static final int interstitial = 2131886214;
        public static final int project_id = 2131886326;

        private string() {}
    }

    public static final class style {
        public static final int Theme_LiveScore = 2131952230;

        private style() {}
    }

    public static final class xml {
        public static final int backup_rules = 2132082688;
        public static final int data_extraction_rules = 2132082689;

        private xml() {}
    }
}
