/*
 * Groups the string constants used as keys and action values for data handed between screens;
 * nothing here has behaviour, so each constant matters only by its text, which the sending and
 * receiving code must match exactly.
 */
package com.sylatia.hwt.config;

public class IntentConfig {
	/**
	 * ACTION_TYPE and ACTION_VALUE are keys, while the uppercase constants below are values such
	 * as "SERVICE" or "ABOUT" stored under them.
	 */
	public static final String ACTION_TYPE = "ACTION_TYPE"; //类型
    public static final String ACTION_VALUE = "ACTION_VALUE";
	public static final String ACTION_SERVICE = "SERVICE";
	public static final String ACTION_MESSAGE = "MESSAGE";
	public static final String ACION_MODIFY_PWD = "MODIFY_PWD";
	public static final String ACTION_ABOUT = "ABOUT";
	public static final String ACTION_DEAL_DETAIL = "DEAL_DETAIL";
	/**
	 * Its text "ORDER_LIST" differs from ACTION_ORDER_LIST's "action_order_list", so the two are
	 * not interchangeable.
	 */
	public static final String ACTION_ORDER_LIST_ACTIVITY = "ORDER_LIST";
	public static final String ACTION_DO = "ACTION_DO";
	/**
	 * From here on most keys use lowercase text, unlike the uppercase action values above.
	 */
	public static final String STATION_ID = "station_id";
	public static final String CHARGER_ID = "charger_id";
	public static final String DEPARTMENT_ID = "department_id";
	public static final String HOSPITAL_ID = "hospital_id";
	public static final String DEPARTMENT_NAME = "department_name";
	public static final String HOSPITAL_NAME = "hospital_name";
	public static final String REQ_PROVINCE = "req_province";
	public static final String TRANSACTION_TYPE = "TRANSACTION_TYPE";
	public static final String TITLE = "title";
	public static final String ACTION_ORDER_DETAIL = "action_order_detail";
	public static final String ACTION_ORDER_EDIT = "action_order_edit";
	public static final String ACTION_ORDER_LIST = "action_order_list";
	public static final String ACTION_CHARGE = "action_charge";
	public static final String ORDER_ID = "order_id";
	/**
	 * The key text is the singular "order_action", not the field name.
	 */
	public static final String ORDER_ACTIONS = "order_action";
	public static final String USER_TYPE = "user_type";
	public static final String ACTION_USER_COMMON = "action_user_common";
	public static final String ACTION_USER_VIP = "action_user_vip";
	public static final String CHARGING_SACN_TYPE = "charging_scan_type";
	public static final String PILE_NUMBER = "pile_number";
	public static final String ACTION_CAMERA_PILENO = "ACTION_CAMERA_PILENO";
	public static final String ACTION_CAMERA = "ACTION_CAMERA";
	/**
	 * The key text is "open_activity", so lookups must use the constant rather than its field
	 * name.
	 */
	public static final String ORDER_OPEN_TYPE = "open_activity";
	public static final String ORDER_TYPE_STR = "order_type_str";
	public static final String ORDER_TYPE = "order_type";

}
