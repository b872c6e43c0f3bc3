package com.zenvonex.pavo.doctor.ui.constants;

/**
 * 回传参数的键值表
 */
public class ChangePassKeys {
	/**修改密码*/
	public final static String CHANGE_PASS = "change_pass";
}
