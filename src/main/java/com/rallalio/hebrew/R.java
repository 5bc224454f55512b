package com.rallalio.hebrew;

public final class R {

    private R() {
    }

    public static final class attr {
        public static final int type = 2130903940;

        private attr() {
        }
    }

    public static final class color {
        public static final int app_color = 2131034141;
        public static final int black = 2131034146;
        public static final int bottom_navation_selecter = 2131034147;
        public static final int purple_200 = 2131034308;
        public static final int purple_500 = 2131034309;
        public static final int purple_700 = 2131034310;
        public static final int teal_200 = 2131034324;
        public static final int teal_700 = 2131034325;
        public static final int white = 2131034330;

        private color() {
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131099730;
        public static final int activity_vertical_margin = 2131099731;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int agree_bg = 2131165270;
        public static final int bg_0093ff_5_corners = 2131165273;
        public static final int bg_053aff_22_corners = 2131165274;
        public static final int bg_232df_corners = 2131165275;
        public static final int bg_eeeeee_5corners = 2131165276;
        public static final int bg_f3f3f3_10corners = 2131165277;
        public static final int bg_f3f3f3_5corners = 2131165278;
        public static final int bg_f6f6f6_22corners = 2131165279;
        public static final int bg_f6f6f6_6corners = 2131165280;
        public static final int bg_ffbb33_corners = 2131165281;
        public static final int bg_ffffff_10_corners = 2131165282;
        public static final int bg_login_button = 2131165283;
        public static final int bg_translate_corners = 2131165284;
        public static final int collect_selector = 2131165295;
        public static final int dialog_center_bg_corners = 2131165301;
        public static final int ic_dashboard_black_24dp = 2131165303;
        public static final int ic_home_black_24dp = 2131165304;
        public static final int ic_launcher_background = 2131165306;
        public static final int ic_launcher_foreground = 2131165307;
        public static final int ic_notifications_black_24dp = 2131165312;
        public static final int play_gif = 2131165347;

        private drawable() {
        }
    }

    public static final class id {
        public static final int accountLoginTv = 2131230772;
        public static final int action_phoneLoginFragment_to_pswLoginFragment = 2131230789;
        public static final int action_pswLoginFragment_to_phoneLoginFragment = 2131230790;
        public static final int adRemoveLayout = 2131230794;
        public static final int agreeCheck = 2131230796;
        public static final int aliLayout = 2131230798;
        public static final int aliSelected = 2131230799;
        public static final int app_h5_fl_root = 2131230805;
        public static final int bannerImg = 2131230813;
        public static final int bottomView = 2131230820;
        public static final int cancelButton = 2131230824;
        public static final int chineseName = 2131230833;
        public static final int codeEdit = 2131230845;
        public static final int collectIcon = 2131230847;
        public static final int container = 2131230849;
        public static final int copy1 = 2131230854;
        public static final int copy2 = 2131230855;
        public static final int copyImg = 2131230856;
        public static final int customerLayout = 2131230861;
        public static final int forName = 2131230910;
        public static final int garden_nav_fragment = 2131230913;
        public static final int getCodeLayout = 2131230914;
        public static final int getCodeTv = 2131230915;
        public static final int guideline = 2131230925;
        public static final int guideline2 = 2131230926;
        public static final int image = 2131230937;
        public static final int imgBack = 2131230938;
        public static final int imgIcon = 2131230939;
        public static final int imgSlide = 2131230940;
        public static final int imgUserIcon = 2131230941;
        public static final int imgVip = 2131230942;
        public static final int imgVipDetainIcon = 2131230943;
        public static final int itemLayout = 2131230948;
        public static final int iv_back = 2131230950;
        public static final int laosName = 2131230954;
        public static final int line1 = 2131230958;
        public static final int loginLayout = 2131230969;
        public static final int loginTv = 2131230970;
        public static final int login_navigation = 2131230971;
        public static final int mTvExpiredTime = 2131230972;
        public static final int mobile_navigation = 2131230997;
        public static final int muluImg = 2131231029;
        public static final int nav_host_fragment_activity_main = 2131231031;
        public static final int nav_view = 2131231033;
        public static final int navigation_dashboard = 2131231038;
        public static final int navigation_home = 2131231040;
        public static final int navigation_notifications = 2131231041;
        public static final int originEt = 2131231053;
        public static final int phoneEdit = 2131231070;
        public static final int phoneIconImg = 2131231071;
        public static final int phoneLayout = 2131231072;
        public static final int phoneLogin = 2131231073;
        public static final int phoneLoginFragment = 2131231074;
        public static final int playImg = 2131231076;
        public static final int playTips = 2131231077;
        public static final int privacyLayout = 2131231082;
        public static final int progress = 2131231083;
        public static final int pswLoginFragment = 2131231086;
        public static final int qqLogin = 2131231087;
        public static final int recycleView = 2131231091;
        public static final int splashLayout = 2131231135;
        public static final int sureButton = 2131231155;
        public static final int tcContent = 2131231170;
        public static final int title = 2131231192;
        public static final int toolBar = 2131231196;
        public static final int topView = 2131231199;
        public static final int translateButton = 2131231208;
        public static final int translateImg = 2131231209;
        public static final int translateResultTv = 2131231210;
        public static final int translateTv = 2131231211;
        public static final int tuiJianLayout = 2131231213;
        public static final int tuiJianSlide = 2131231214;
        public static final int tvAliAmount = 2131231215;
        public static final int tvContent = 2131231216;
        public static final int tvCustomerService = 2131231217;
        public static final int tvLoginOut = 2131231218;
        public static final int tvLoginState = 2131231219;
        public static final int tvPay = 2131231220;
        public static final int tvRechargeLevel = 2131231221;
        public static final int tvTitle = 2131231222;
        public static final int tvVersion = 2131231223;
        public static final int tvVipLevel = 2131231224;
        public static final int tvWechatAmount = 2131231225;
        public static final int tv_cancel = 2131231226;
        public static final int tv_content = 2131231228;
        public static final int tv_sure = 2131231230;
        public static final int tv_title = 2131231231;
        public static final int userAgreementLayout = 2131231237;
        public static final int userTipsTv = 2131231238;
        public static final int versionLayout = 2131231239;
        public static final int vipArrow = 2131231244;
        public static final int vipLayout = 2131231245;
        public static final int vipMark = 2131231246;
        public static final int wechatLayout = 2131231249;
        public static final int wechatSelected = 2131231250;
        public static final int wxLogin = 2131231255;
        public static final int yzmIcon = 2131231256;
        public static final int yzmLoginTv = 2131231257;
        public static final int zhanghaozhuxiao = 2131231259;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_course_detail = 2131427356;
        public static final int activity_h5 = 2131427357;
        public static final int activity_login = 2131427358;
        public static final int activity_main = 2131427359;
        public static final int activity_splash = 2131427360;
        public static final int activity_translate = 2131427361;
        public static final int activity_vip_center = 2131427362;
        public static final int collect_empty_view = 2131427364;
        public static final int collect_item = 2131427365;
        public static final int course_detail_item = 2131427366;
        public static final int dialog_customer = 2131427384;
        public static final int dialog_tips = 2131427385;
        public static final int dialog_user_agreement = 2131427386;
        public static final int dialog_vip_detain = 2131427387;
        public static final int fragment_dashboard = 2131427388;
        public static final int fragment_home = 2131427389;
        public static final int fragment_notifications = 2131427390;
        public static final int fragment_phone_login = 2131427391;
        public static final int fragment_psw_login = 2131427392;
        public static final int home_header = 2131427393;
        public static final int home_item = 2131427394;
        public static final int login_dialog = 2131427395;
        public static final int vip_item = 2131427466;

        private layout() {
        }
    }

    public static final class menu {
        public static final int bottom_nav_menu = 2131492864;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int ad_close = 2131558400;
        public static final int back_white = 2131558401;
        public static final int bottom_collect = 2131558402;
        public static final int bottom_home = 2131558403;
        public static final int bottom_mine = 2131558404;
        public static final int copy_icon = 2131558405;
        public static final int empty_view = 2131558406;
        public static final int fanyi = 2131558407;
        public static final int home_banner = 2131558408;
        public static final int home_icon1 = 2131558409;
        public static final int home_icon10 = 2131558410;
        public static final int home_icon11 = 2131558411;
        public static final int home_icon12 = 2131558412;
        public static final int home_icon13 = 2131558413;
        public static final int home_icon14 = 2131558414;
        public static final int home_icon15 = 2131558415;
        public static final int home_icon16 = 2131558416;
        public static final int home_icon17 = 2131558417;
        public static final int home_icon18 = 2131558418;
        public static final int home_icon19 = 2131558419;
        public static final int home_icon2 = 2131558420;
        public static final int home_icon20 = 2131558421;
        public static final int home_icon21 = 2131558422;
        public static final int home_icon22 = 2131558423;
        public static final int home_icon23 = 2131558424;
        public static final int home_icon24 = 2131558425;
        public static final int home_icon25 = 2131558426;
        public static final int home_icon26 = 2131558427;
        public static final int home_icon27 = 2131558428;
        public static final int home_icon28 = 2131558429;
        public static final int home_icon3 = 2131558430;
        public static final int home_icon4 = 2131558431;
        public static final int home_icon5 = 2131558432;
        public static final int home_icon6 = 2131558433;
        public static final int home_icon7 = 2131558434;
        public static final int home_icon8 = 2131558435;
        public static final int home_icon9 = 2131558436;
        public static final int ic_launcher = 2131558437;
        public static final int img_back = 2131558438;
        public static final int item_collect = 2131558439;
        public static final int item_colledted = 2131558440;
        public static final int login_mine_icon = 2131558441;
        public static final int mine_about = 2131558442;
        public static final int mine_bg = 2131558443;
        public static final int mine_hybj = 2131558444;
        public static final int mine_kefu = 2131558445;
        public static final int mine_more = 2131558446;
        public static final int mine_set = 2131558447;
        public static final int mine_vip = 2131558448;
        public static final int mine_yhxy = 2131558449;
        public static final int mine_yszc = 2131558450;
        public static final int mulu_icon = 2131558451;
        public static final int once_play = 2131558452;
        public static final int phone_login_icon = 2131558453;
        public static final int phone_login_icon1 = 2131558454;
        public static final int phone_login_yzm = 2131558455;
        public static final int psw_phone_icon = 2131558456;
        public static final int psw_psw_cion = 2131558457;
        public static final int qq = 2131558458;
        public static final int seleceted = 2131558459;
        public static final int slide_close = 2131558460;
        public static final int slide_open = 2131558461;
        public static final int translate_copy = 2131558462;
        public static final int translate_slide = 2131558463;
        public static final int unselected = 2131558464;
        public static final int vip_ali = 2131558465;
        public static final int vip_bj = 2131558466;
        public static final int vip_detain_icon = 2131558467;
        public static final int vip_jiaobiao = 2131558468;
        public static final int vip_recommend = 2131558469;
        public static final int vip_selected = 2131558470;
        public static final int vip_unselected = 2131558471;
        public static final int vip_wechat = 2131558472;
        public static final int white_back = 2131558473;
        public static final int wx_login_icon = 2131558474;

        private mipmap() {
        }
    }

    public static final class navigation {
        public static final int login_navigation = 2131623936;
        public static final int mobile_navigation = 2131623937;

        private navigation() {
        }
    }

    public static final class string {
        public static final int app_name = 2131755035;
        public static final int collect_title = 2131755048;
        public static final int exit_hint = 2131755050;
        public static final int qq_id = 2131755125;
        public static final int title_dashboard = 2131755128;
        public static final int title_home = 2131755129;
        public static final int title_notifications = 2131755130;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_Hebrew = 2131820963;
        public static final int roundedCornerImageStyle = 2131821274;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] AdView = {2130903940};
        public static final int AdView_type = 0;

        private styleable() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2131951616;
        public static final int data_extraction_rules = 2131951617;
        public static final int network_security_config = 2131951618;

        private xml() {
        }
    }
}
