package com.zaldavan.javax.utils;

/**
 * 校验工具类
 */
public class Check {
	/**
	 * 判断是否为合法的IPv4地址：点分十进制的四段，每段0~255
	 * 
	 * @param ip
	 *            IP地址
	 * @return true 合法
	 */
	public static boolean checkIpAddress(String ip) {
		if (null == ip || !ip.matches("([0-9]{1,3}\\.){3}[0-9]{1,3}")) {
			return false;
		}
		for (String item : ip.split("\\.")) {
			if (Integer.parseInt(item) > 255) {
				return false;
			}
		}
		return true;
	}
}
