/*
 * Checks that form fields are filled in before submission and shows a toast with the given message
 * resource for the first empty one. The list and array overloads pair field i with tip i, check
 * that both are non-empty and of equal length, stop at the first failure and move focus to that
 * field. The View overload treats hidden EditTexts as filled.
 */
package com.sylatia.hwt.utils;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.hwt.R;

import java.util.ArrayList;

/**
 * 编辑框工具类
 *
 */
public class EditTextUtils {
	/**
	 * 输入框为空提示，字符为空时提示
	 * @param editText 输入框
	 * @param tips 提示语
	 * @return true 不为空 false 为空
	 */
	public static boolean validateIsInput(EditText editText, int tips) {
		// A null field fails without any toast.
		if (editText != null) {
			if (StringUtils.isEmpty(editText.getText().toString())) {
				ToastUtils.toast(tips);
				return false;
			} else {
				return true;
			}
		}
		return false;
	}




	/**
	 * 输入框为空提示，字符为空时提示
	 * @param editList 输入框集合
	 * @param tipsList 提示语集合
	 * @return true 不为空 false 为空
	 */
	public static boolean validateIsInput(ArrayList<EditText> editList,int[] tipsList) {
		// A null or empty field list or tip array shows a toast and fails, so an empty form never
		// passes.
		if (editList == null||editList.size() == 0 || tipsList==null|| tipsList.length == 0) {
			ToastUtils.toast(R.string.empty_edit_array);
			return false;
		}
		if (editList.size() != tipsList.length) {// 数组长度不一致提示并返回false
			ToastUtils.toast(R.string.error_edit_array);
			return false;
		}
		// Fields are checked in order; if the second of three is empty, its tip is shown, it takes
		// focus and the third is never checked.
		for (int i = 0; i < editList.size(); i++) {
			boolean result = validateIsInput(editList.get(i), tipsList[i]);
			if(!result){
				editList.get(i).requestFocus();
				return false;
			}
		}
		return true;
	}



	/**
	 * 输入框为空提示，字符为空时提示
	 * @param editList 输入框数组
	 * @param tipsList 提示语数组
	 * @return true 不为空 false 为空
	 */
	public static boolean validateIsInput(EditText[] editList,int[] tipsList) {
		if (editList == null || editList.length == 0 || tipsList==null|| tipsList.length == 0) {
			ToastUtils.toast(R.string.empty_edit_array);
			return false;
		}
		if (editList.length != tipsList.length) {// 数组长度不一致提示并返回false
			ToastUtils.toast(R.string.error_edit_array);
			return false;
		}
		for (int i = 0;i < editList.length;i++) {
			// Elements have the static type EditText, so this calls the EditText overload and the
			// visibility check does not apply.
			boolean result = validateIsInput(editList[i], tipsList[i]);
			if(!result){
				editList[i].requestFocus();
				return false;
			}
		}
		return true;
	}



	/**
	 * 单个控件为空校验，可见的EditText或TextView内容为空时提示
	 * @param v 控件
	 * @param tips 提示语
	 * @return true 不为空 false 为空
	 */
	public static boolean validateIsInput(View v, int tips) {
		if (v != null) {
			if(v instanceof EditText) {
				final EditText editText=(EditText)v;
				// An EditText that is INVISIBLE or GONE counts as filled, so hidden optional
				// fields do not block validation.
				if (editText.getVisibility() == View.VISIBLE) {
					if (StringUtils.isEmpty(editText.getText().toString())) {
						ToastUtils.toast(tips);
						return false;
					}
				}
			}else if(v instanceof TextView){
				final TextView editText=(TextView)v;
				if (StringUtils.isEmpty(editText.getText().toString())) {
					ToastUtils.toast(tips);
					return false;
				}
			}
			// Views that are not TextViews always pass.
			return true;
		}
		return false;
	}
	/**
	 * 控件数组为空校验，任一控件为空时提示并使其获取焦点
	 */
	public static boolean validateIsInput(View[] v, int[] tips) {
		if (v != null && v.length != 0 && tips != null && tips.length != 0) {
			if(v.length==tips.length) {
				for (int i = 0; i < v.length; i++) {
					// Each element goes through the View overload, which picks a branch from its
					// runtime type, so arrays that mix EditTexts and TextViews are handled.
					boolean result = validateIsInput(v[i], tips[i]);
					if(!result){
						v[i].requestFocus();
						return false;
					}
				}
				return true;
			}else{
				ToastUtils.toast(R.string.error_edit_array);
			}
		} else {
			ToastUtils.toast(R.string.empty_edit_array);
		}
		return false;
	}

}
