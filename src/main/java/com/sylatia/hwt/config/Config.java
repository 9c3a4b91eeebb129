/*
 * Holds app-wide constants: paging and calendar limits, handler message codes, request codes, keys
 * for image picking, payment, login, charger and order state codes, plus one lazily built folder
 * for edited photos. Apart from getEditPhotoCacheFolder, every member is a static value fixed when
 * the class loads. TEMP_PHOTO_PATH and the edit folder both hang off the external storage root
 * returned by Environment. The folder method creates its directory on demand, so callers receive a
 * path without preparing it first.
 */
package com.sylatia.hwt.config;

import android.os.Environment;

import com.sylatia.hwt.R;

import java.io.File;

public class Config {

	public final static int PAGE_SIZE = 10; // 刷新一次获取数据数目
	public final static int DATE_LINE_NUMBERS = 4; // 日历行数
	public final static int DATE_MAX_MONTH_ADD = 2; // 可点击日历最大月份差
	public final static int VCODE_SECONDS = 60;
	public final static int VCODE_MIN_SECOND = 1;
	public static final int POLLING_SECONDE = 60; // 轮询秒数
	public static final int MESSAGE_REFRESH_ORDER_LIST = 1;
	public static final int MESSAGE_REFRESH_ORDER_DETAIL = 2;
	public static final int MESSAGE_REFRESH_CHARGING = 3;

	public static final int MESSAGE_SEARCH_STATION = 2;
	public static final int MESSAGE_SHARE = 3;
	public static final int MESSAGE_REFRESH_ORDER_LIST_NOTIFY = 17;
	/**
	 * Derived from the list code: 17 * 2 = 34, so changing MESSAGE_REFRESH_ORDER_LIST_NOTIFY also
	 * moves this value, which stays distinct from 17 and 50.
	 */
	public static final int MESSAGE_REFRESH_ORDER_DETAIL_NOTIFY = MESSAGE_REFRESH_ORDER_LIST_NOTIFY * 2;
	public static final int MESSAGE_REFRESH_CHARGING_NOTIFY = 50;

    public static final String BASEURL_TEST = "api-test.chargeapp.example";
    public static final String BASEURL = "api.chargeapp.example";
    public static final String ABOUT_API = "http://api.chargeapp.example/app/pages/about.php";
    public static final String UPDATE_VERSION = "update_version";

    public static final String WECHAT_APPID = "YOUR_WECHAT_APPID";
    /**
     * Each of these keys has text equal to its field name, so a value stored under the literal
     * string is found through the constant as well.
     */
    public static final String IS_SAVED = "IS_SAVED";
    public static final String SELECTED_IMAGE_PATH = "SELECTED_IMAGE_PATH";
    public static final String SELECTED_IMAGE_PATHS = "SELECTED_IMAGE_PATHS";
    public static final String IMAGE_PATHS = "IMAGE_PATHS";
    public static final String BACKDIRECT = "BACKDIRECT";
    public static final String CANPREVIEW = "CANPREVIEW";
    public static final String NEEDCOMPRESS = "NEEDCOMPRESS";
    public static final String NEEDEDCAMERA = "NEEDEDCAMERA";
    public static final String COLUMN_COUNT = "COLUMN_COUNT";
    public static final String LAST_SIZE = "LAST_SIZE";
    public static final String MAX_SIZE = "MAX_SIZE";
    public static final String KEY_DOUBLE_CLICK_EXIT = "KEY_DOUBLE_CLICK_EXIT";

    /**
     * Not final and computed once at class load from the external storage root; the trailing slash
     * lets a file name be appended directly, so adding "photo.jpg" yields a file right under the
     * root.
     */
    public static String TEMP_PHOTO_PATH = Environment.getExternalStorageDirectory().getPath() + "/";

    /**
     * Three consecutive hex codes, 0x110 to 0x112, kept apart from the decimal request codes
     * below.
     */
    public static final int MSG_SCANNED_IMAGE = 0x111;
    public static final int REQ_SELECT_IMAGE = 0x110;
    public static final int REQ_PREVIEW_WITHEDIT = 0x112;

    public static String ACTION_TYPE_SINGLE_CHOOSE = "SINGLE_CHOOSE"; //单选
    public static String ACTION_TYPE_MULTI_ADD = "MULTI_ADD"; //多选添加
    public static String ACTION_TYPE_MULTI_EDIT = "MULTI_EDIT"; //编辑

    /**
     * Null until the first call to getEditPhotoCacheFolder, then reused by every later call.
     */
    private static File editPhotoCacheFolder;
    /**
     * Builds the File only once, but checks existence and calls mkdirs on every call, so a folder
     * deleted after the first call is recreated on the next; the File is returned whether or not
     * mkdirs succeeded.
     */
    public static File getEditPhotoCacheFolder() {
        if (editPhotoCacheFolder == null) {
            // Concatenates the storage root with a two-level relative path, and mkdirs below
            // creates both levels in one call.
            editPhotoCacheFolder = new File(Environment.getExternalStorageDirectory() + "/hwtfengchao/edittemp/");
        }

        if(!editPhotoCacheFolder.exists()){
            editPhotoCacheFolder.mkdirs();
        }

        return editPhotoCacheFolder;
    }

    /**
     * 0x110 is 272, so these codes from 101 to 103 do not collide with the hex request codes
     * above.
     */
    public static final int REQ_READ_IMAGE = 101;
    public static final int REQ_GET_LOCATION = 102;
    public static final int REQ_CAMERA = 103;

    /**
     * Parallel to PAY_TYPE_RES: index i of each array describes the same payment option, so type 2
     * at index 1 pairs with the second icon, and both arrays must keep the same length and order.
     */
    public static final int PAY_TYPE[] = {1, 2, 3};
    public static final int PAY_TYPE_RES[] = {
            R.mipmap.cost_pile,
            R.mipmap.zhifubao_small,
            R.mipmap.weixin_small,
    };

    /**
     * Union login types are kept as strings rather than ints, numbered from "2".
     */
    public static final String ULOGIN_UNIONTYPE_QQ = "2";
    public static final String ULOGIN_UNIONTYPE_SINA = "3";
    public static final String ULOGIN_UNIONTYPE_WECHAT = "4";

    public static final int SEND_SMS_TYPE_REGISTER = 1;
    public static final int SEND_SMS_TYPE_LOGIN = 2;
    public static final int SEND_SMS_TYPE_MODIFYPWD = 3;
    public static final int SEND_SMS_TYPE_MODIFYPHONE = 4;

    public static final int DEVICE_TYPE = 3;
    public static final int CROP = 200;
    public static final int CROPH = 200;
    public static final int USER_PATIENT = 1;
    public static final int MESSAGE_PAY_ZHIFUBAO_RESULT = 900;
    public static final int MESSAGE_PAY_WECHAT_RESULT = 800;
    public static final String CLIENT_INFO = "hwt-app-android";

    /**
     * Charge types run 0 to 3; FULL is 0, which is also the default value of an uninitialised int
     * field.
     */
    public static final int CHARGE_TYPE_FULL = 0;
    public static final int CHARGE_TYPE_TIME = 1;
    public static final int CHARGE_TYPE_POWER = 2;
    public static final int CHARGE_TYPE_MONEY = 3;

    public static final int TRANSACTION_TYPE_CHARGE = 1;
    public static final int TRANSACTION_TYPE_ORDER = 2;
    public static final int TRANSACTION_TYPE_CHARGING_MONEY = 1;

    /**
     * Action strings are matched by exact text, so sender and receiver must use these same
     * constants.
     */
    public static final String INTENT_LOGIN_SUCCESS = "com.sylatia.angel81patient.LoginSuccess";
    public static final String INTENT_LOGIN_INVALID = "com.sylatia.angel81patient.INVALID";
    public static final int LOGIN_INVALID = 6;

    public static final String PAY_RESULT_ACTION = "com.sylatia.angel81patient.activity.order.PAY_SUCCESS";
    public static final String LOGINED_USER = "logined_user";
    public static final String AMAP_PACKAGENAME = "com.autonavi.minimap";

    /**
     * Ends with "charger_id=", so a charger id is appended as the value of that last query
     * parameter.
     */
    public static final String KEY_URL = "target=charger&app=fengchao&charger_id=";
    /**
     * The trailing dot makes this a prefix to which a further name segment is appended.
     */
    public static final String CONNECT_PACKAGENAME = "com.sylatia.HaoConnect.connects.";
    public static final String BAIDUMAP_PACKAGENAME = "com.baidu.BaiduMap";

    /**
     * Charger states run 0 to 9 with no gaps; the WORK_STATE variants start at 2.
     */
    public static final int ERROR_STATE_CHARGER_NOT_EXISTS = 0;
    public static final int ERROR_STATE_CHARGER_OFFLINE = 1;
    public static final int ERROR_STATE_CHARGER_WORK_STATE_UNKNOWN = 2;
    public static final int ERROR_STATE_CHARGER_WORK_STATE_CHARGING = 3;
    public static final int ERROR_STATE_CHARGER_WORK_STATE_RESERVED = 4;
    public static final int ERROR_STATE_CHARGER_WORK_STATE_RESERVED_BY_CURRENT_USER = 5;
    public static final int ERROR_STATE_CHARGER_WORK_STATE_FAILURE = 6;
    public static final int ERROR_STATE_CHARGER_WORK_STATE_STOP = 7;
    public static final int ERROR_STATE_CHARGER_WORK_STATE_RECHARGEABLE = 8;
    public static final int ERROR_STATE_CHARGER_WORK_STATE_CAN_BE_RESERVED = 9;

    public static final int ERRORCODE_TO_DETAIL = 1056;
    public static final int ERRORCODE_BIND_PHONE = 1057;
    public static final int ERRORCODE_CONTINUE_ORDER = 1060;

    /**
     * Order states run 1 to 10 in declared order, from ordered through refund; 0 is not used as a
     * state.
     */
    public static final int ORDER_STATE_ORDERED = 1;
    public static final int ORDER_STATE_OUTOFTIME = 2;
    public static final int ORDER_STATE_CANCELED = 3;
    public static final int ORDER_STATE_CHARGING = 4;
    public static final int ORDER_STATE_PAUSECHARGE = 5;
    public static final int ORDER_STATE_FINISHCHARGE = 6;
    public static final int ORDER_STATE_PAYING = 7;
    public static final int ORDER_STATE_PAIED = 8;
    public static final int ORDER_STATE_JUDGED = 9;
    public static final int ORDER_STATE_REFUND = 10;

    /**
     * Version actions use their own range, 101 to 104, apart from the order and charger codes.
     */
    public static final int VERSION_ACTION_TYPE_FORCE = 101;
    public static final int VERSION_ACTION_TYPE_ASKED = 102;
    public static final int VERSION_ACTION_TYPE_IGNORE = 103;
    public static final int VERSION_ACTION_TYPE_FORBIT = 104;
}
