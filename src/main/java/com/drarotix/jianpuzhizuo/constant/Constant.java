package com.drarotix.jianpuzhizuo.constant;

/**
 * App-wide settings, preference keys and run-time flags.
 * The system property "jianpu.server" (for example http://127.0.0.1:8080), when set, replaces the
 * API host, the site host and the sign-in hosts; unset, the app's own hosts stand.
 */
public class Constant {

    /**
     * Read once, when the class loads. Setting the property later changes none of the hosts below.
     */
    private static final String SERVER = System.getProperty("jianpu.server", "");
    /** The app's API host, picked by the request header domain:1. */
    public static final String API_SERVER = SERVER.isEmpty() ? "https://api-one.example" : SERVER;
    /** The site host, for every other request. */
    public static final String SITE_SERVER = SERVER.isEmpty() ? "https://www.api-two.example" : SERVER;
    /**
     * The sign-in hosts are private and are used only to build WXUrl, WXUserUrl and unionUrl.
     */
    private static final String WX_SERVER = SERVER.isEmpty() ? "https://api.weixin.qq.com" : SERVER;
    private static final String QQ_SERVER = SERVER.isEmpty() ? "https://graph.qq.com" : SERVER;

    public static final String baseImgUrl = SITE_SERVER + "/data/attachment/forum/";

    //网页
    public static final String publicUrl = SITE_SERVER + "/page/make_help.html";
    public static final String publishUrl = SITE_SERVER + "/page/publish.html";
    public static final String helpUrl = SITE_SERVER + "/page/help.html";
    public static final String aboutUrl = SITE_SERVER + "/page/about.html";
    public static final String serviceUrl = SITE_SERVER + "/page/service.html";
    public static final String yinSiUrl = SITE_SERVER + "/page/privacy.html";
    public static final String ZXUrl = SITE_SERVER + "/page/cancel_account.html";
    public static final String jiaochengUrl = SITE_SERVER + "/page/edit_help.html";

    //登录
    public static final String WXUrl = WX_SERVER + "/sns/oauth2/access_token";
    public static final String WXUserUrl = WX_SERVER + "/sns/userinfo";
    public static final String unionUrl = QQ_SERVER + "/oauth2.0/me";
    public static final String APP_ID = "wx0000000000000000";
    /**
     * An alias of APP_ID, so both always hold the same id.
     */
    public static final String WeiXin_APPID = APP_ID;
    public static final String WeiXin_Secret = "WX_SECRET_PLACEHOLDER";
    public static final String appId = "1000000000";
    /** Signs the login request: MD5(open id + timestamp + key). */
    public static final String key = "SIGN_KEY_PLACEHOLDER";

    //超时(秒)
    public static final int CONNECT_TIME = 15;
    /**
     * Same unit as CONNECT_TIME: 15 means fifteen seconds.
     */
    public static final int READ_TIME = 15;
    public static final int WRITE_TIME = 15;
    public static final int page_count = 10;

    //偏好设置
    public static final String FIRSTENTER = "first_enter";
    /**
     * These are preference keys. Renaming one loses the value stored under the old name.
     */
    public static final String NETTOKEN = "net_token";
    public static final String MEMBER = "member";
    public static final String OPENID = "open_id";
    public static final String QQTOKEN = "qq_token";
    public static final String EXPIRESIN = "expires_in";
    public static final String LOGINTYPE = "login_type";
    public static final String WXUSERJSON = "wx_user_json";
    public static final String HISTORYLIST = "history_list";
    public static final String OPENJPQ = "open_jpq";
    public static final String ZXZH = "zxzh";

    //运行状态
    public static String token = "";
    /**
     * Plain mutable statics shared by the whole process. They start from these values again each
     * time the process starts.
     */
    public static int hs_screen = 0;
    public static int LOGINMODE = 0;
    public static int partCount = 4;
    public static boolean isTabletDevice = false;
    public static boolean isMember = false;
    public static boolean isCz = false;
    public static boolean musicLoad = false;
    public static boolean textScale = false;
    public static boolean updateUserInfo = false;
}
