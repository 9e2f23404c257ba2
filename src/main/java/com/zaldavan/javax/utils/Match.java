/*
 * Matches strings against a pattern that may start and/or end with '*'. The one-argument
 * constructor turns those stars into a mode (exact, prefix, suffix or contains) and keeps the text
 * between them. match then applies that mode, and a '*' inside the text is compared literally.
 */
package com.zaldavan.javax.utils;

/**
 * 判断String是否匹配
 * 
 *
 */
public class Match {
	/**
	 * 正确匹配
	 */
	public static final int ACC = 0;
	
	/**
	 * 前部分匹配
	 */
	public static final int START = 1;
	
	/**
	 * 后部分匹配
	 */
	public static final int END = 2;
	
	/**
	 * 之间部分匹配
	 */
	public static final int ANY = 3;
	
	/**
	 * 含有*号的标志
	 */
	private int mode = 0;
	
	/**
	 * 标志字符串
	 */
	private String curString = "";
	
	/**
	 * 构造函数
	 * @param str 原始字符串
	 * @param m 模式
	 */
	public Match(String str, int m){
		curString = str;
		mode = m;
	}
	
	/**
	 * 构造函数
	 * @param src 原始字符串
	 */
	public Match(String src){
		// A null or empty pattern keeps mode ACC and text "", so only "" or null will match.
		if (null == src) {
			return;
		}
		
		int len = src.length();
		if (len <= 0) {
			return;
		}
		
		if (len == 1) {
			// A lone "*" becomes ANY with empty text, and every non-null string contains "".
			if ('*' == src.charAt(0)) {
				mode = ANY;
				return;
			}
			
			curString = src;
			return;
		}
		
		// For example, "*ab*" becomes ANY with "ab", and "**" becomes ANY with "", which matches
		// everything.
		if ('*' == src.charAt(0) && '*' == src.charAt(len - 1)) {
			mode = ANY;
			curString = src.substring(1, len - 1);
			return;
		}
		
		if ('*' == src.charAt(0)) {
			mode = END;
			curString = src.substring(1, len);
			return;
		}
		
		if ('*' == src.charAt(len - 1)) {
			mode = START;
			curString = src.substring(0, len - 1);
			return;
		}
		
		curString = src;
	}
	
	/**
	 * @param str 匹配串
	 * @return boolean
	 */
	public boolean match(String str){
		// A null input matches only when the stored text is null or empty, whatever the mode.
		if (null == str) {
			if ((null == curString) || (curString.length() <= 0)) {
				return true;
			}
			
			return false;
		}
		
		switch(mode){
		case ACC:
			return str.equals(curString);
		case START:
			return str.startsWith(curString);
		case END:
			return str.endsWith(curString);
		case ANY:
			return (-1 != str.indexOf(curString));
		// Mode values other than the four constants, which can come through the two-argument
		// constructor, behave like ACC.
		default:
			return str.equals(curString);
		}
	}
}
