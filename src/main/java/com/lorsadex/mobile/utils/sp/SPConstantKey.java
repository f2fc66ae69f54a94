/*
 * Lists the string keys used to save and look up SDK values such as account, payment, real-name,
 * agreement, customer-service and device-identifier data. Each constant is a compile-time String,
 * so Java inlines its value into every class that reads it; changing a value means those classes
 * must be recompiled, and anything already saved under the old string is not found under the new
 * one. All values in this class are distinct.
 */
package com.lorsadex.mobile.utils.sp;

/**
 * @ClassName: SPConstantKey
 * @Description: SPkey常量
 */
public class SPConstantKey {
    /**
     * The value is the literal key, not the constant name; the two register entries share the
     * "register_method" prefix but are separate keys.
     */
    public static final String REGISTER_METHOD = "register_method";
    public static final String REGISTER_METHOD_ISFIRST = "register_method_isfirst";
    /**
     * "last_username" and "username" are separate keys, so reading one never returns what was
     * written under the other.
     */
    public static final String LAST_USERNAME = "last_username";
    public static final String USER_NAME = "username";
    public static final String UID = "uid";
    public static final String GM_URL = "gm_url";
    public static final String GAME_URL = "game_url";
    public static final String RED_BAG_URL = "red_bag_url";
    public static final String STRATEGY_URL = "strategy_url";
    public static final String SESSION_ID = "session_id";
    public static final String TIMESTAMP = "timestamp";
    public static final String PAY_AMOUNT = "pay_amount";
    public static final String NOTICE = "notice";

    //防沉迷相关
    public static final String BIRTHDAY_AGE = "birthday_age";
    public static final String KID_ONLINE_TIME = "kid_online_time";
    public static final String KID_BAN_TIME = "kid_ban_time";
    public static final String RECORD_TIME = "record_time";
    public static final String ROLE_ID = "role_id";
    public static final String GDT_IS_FIRST = "gdt_is_first";
    public static final String LAST_PASSWORD = "last_password";
    public static final String PAY_USER_AMOUNT = "pay_user_amount";

    public static final String USER_PHONE = "user_phone";
    public static final String BIND_CELLPHONE_FREQUENCY = "bind_cellphone_frequency";
    public static final String BIND_CELLPHONE_MONEY = "bind_cellphone_money";
    public static final String BIND_CELLPHONE = "bind_cellphone";
    public static final String GAME_SID = "game_sid";
    public static final String PAY_TIMES = "pay_times";
    public static final String IS_REGISTER = "is_register";
    public static final String BASE_URL = "base_url";
    /**
     * The value keeps the spelling "argee", so any code reading this data by its literal string
     * must use that same spelling.
     */
    public static final String IS_SPLASH_ARGEE = "is_splash_argee";
    public static final String THIRD_LOGIN_SWITCH = "third_login_switch";
    public static final String WECHAT_APPID = "wechat_appid";
    public static final String WECHAT_MP = "wechat_mp";
    public static final String WECHAT_MP_IMG = "wechat_mp_img";
    public static final String PERMISSION_READ_PHONE_STATE = "permission_read_phone_state";
    public static final String PERMISSION_EXTERNAL_STORAGE = "permission_external_storage";
    public static final String CUSTOMER_LIST = "customer_list";

    public static final String IS_SHOW_REALNAME_POP = "is_show_realname_pop";
    public static final String LOGIN_SWIFT = "login_swift";
    public static final String CHANNEL_OPENID = "channel_openid";

    /**
     * These three values are upper case, unlike most keys here; string keys are case-sensitive, so
     * "aaid" would be a different key.
     */
    public static final String AAID="AAID";
    public static final String VAID="VAID";
    public static final String OAID="OAID";
    public static final String CHANNEL_CALLBACK="channel_callback";

    //1、实名认证 2、绑定手机号
    public static final String BIND_PHONE="bind_phone";
    public static final String ADULT_VERIFY="adult_verify";
    public static final String FORGET_PHONE="forget_phone";

    /**
     * Camel-case values, like "is_agreementCb" and "updateImei" further down, must be matched
     * exactly.
     */
    public static final String UPDATE_URL="updateUrl";
    public static final String UPDATE_CONTENT="updateContent";
    public static final String DOWNLOAD_URL="download_url";
    public static final String IS_AGREEMENTCB="is_agreementCb";
    //隐私政策协议
    public static final String USER_PROTOCOL="user_protocol";
    public static final String THIRDLY_USER_PROTOCOL="thirdly_user_protocol";
    //隐私政策
    public static final String PRIVACY_PROTOCOL="privacy_protocol";
    public static final String SPLASH_PRIVACY="splash_privacy";
    public static final String BUOY="buoy";
    //客服qq
    public static final String GM_QQ="gm_qq";
    //客服qq群key
    public static final String GM_QQ_GROUP_KEY="gm_qq_group_key";
    //客服电话
    public static final String GM_PHONE="gm_phone";
    //ADULT 状态
    public static final String ADULT="adult";
    public static final String NATIVE="native";

    public static final String DEVICE_ACTIVE = "device_active";
    public static final String APK_PATH = "apk_path";
    public static final String NEXT_AUTO_LOGIN = "next_auto_login";
    public static final String TOKEN = "token";
    public static final String IMEI = "imei";
    /**
     * The constant name differs from its value: FLOAT_ICON stores under "icon_url".
     */
    public static final String FLOAT_ICON = "icon_url";
    /**
     * "openid" and CHANNEL_OPENID's "channel_openid" are distinct keys.
     */
    public static final String OPENID="openid";
    public static final String ORDER_ID="order_id";
    public static final String PROTOCOL_SWITCH = "protocol_switch";
    /**
     * "is_bind_phone", BIND_PHONE's "bind_phone" and BIND_CELLPHONE's "bind_cellphone" are three
     * separate keys.
     */
    public static final String IS_BIND_PHONE = "is_bind_phone";
    public static final String IS_AGREE = "is_agree";
    public static final String IS_REALNAME = "is_realname";
    public static final String USER_EXTRA_DATA = "user_extra_data";
    //广点通回调
    public static final String GDT_REGISTER="gdt_register";
    //历史账号
    public static final String HISTORY_ACCOUNT = "history_account";
    //动态配置错误次数
    public static final String CONFIG_ERR_COUNT = "config_err_count";
    //强制切换真实现实名验证
    public static final String FORCE_ADULT_VERIFY = "force_adult_verify";
    //身份证号
    public static final String ID_CARD = "id_card";
    /**
     * The plain key "name" is separate from USER_NAME's "username".
     */
    public static final String NAME = "name";
    /**
     * 是否还在审核状态
     */
    public static final String EXAMINING = "examining";

    public static final String FAIL_DOMAIN = "fail_domain";

    /**
     * "updateImei" is a different key from IMEI's "imei".
     */
    public static final String UPDATE_IMEI="updateImei";
}
