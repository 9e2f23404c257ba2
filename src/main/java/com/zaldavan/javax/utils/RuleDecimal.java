/*
 * Formats a float with a fixed number of decimal places using only arithmetic. It takes the
 * magnitude, adds half a unit of the last place, splits off the integer part, and then produces
 * each fraction digit by multiplying the remainder by 10. The sign is added back at the end, and
 * the two-argument method clamps the place count to 0 to 5.
 */
package com.zaldavan.javax.utils;

import java.io.Serializable;

/**
 * 自适应小数转文本的处理类<br>
 * 
 * <b>在通常情况就是在0和1之间,位数不多</b><br>
 *
 */
public class RuleDecimal implements Serializable {

	static final long serialVersionUID = -78821141951578127L;

	/**
	 * @param value float
	 * @return String
	 */
	public static String getRuleFloatString(float value) {
		return getRuleFloatString(value, 2);
	}

	/**
	 * @param value float
	 * @param digit int 小数位数(0~5)
	 * @return String
	 */
	public static String getRuleFloatString(float value, int digit) {
		// A negative value is made positive and its sign is remembered in f. -0.0f fails d < 0, so
		// it prints without a minus.
		float d = value;
		boolean f = true;
		if (d < 0) {
			f = false;
			d *= -1;
		}
		if (digit < 0) {
			digit = 0;
		}
		if (digit > 5) {
			digit = 5;
		}
		// 四舍五入用的增量
		float less = 0.5f;
		for (int i = 0; i < digit; i++) {
			less *= 0.1f;
		}
		d += less;
		int tmpI = (int) d;
		d -= tmpI;

		StringBuffer buf = new StringBuffer();
		int tmpR = 0;
		float tmpA = 0;
		// Tracing 0.9688889 with two places: after rounding d is 0.9738889, 9.738889 gives '9',
		// then 7.38889 gives '7', so the result is "0.97".
		for (int i = 0; i < digit; i++) {
			tmpA = d * 10;
			tmpR = (int) tmpA;
			buf.append((char) ('0' + tmpR));
			d = tmpA - tmpR;
		}
		
		String ret;
		if (digit > 0) {
			ret = String.valueOf(tmpI) + "." + buf.toString();
		}else{
			ret = String.valueOf(tmpI);
		}
		
		// The minus is added even when rounding gives zero, so -0.001 with two places prints
		// "-0.00".
		if (!f) {
			ret = "-" + ret;
		}
		return ret;
	}
	
	/**
	 * Application Entry
	 * 
	 * @param args String[]
	 */
	public static void main(String[] args) {
		// Digit counts 6 and 7 check the clamp to 5 places.
		for (int i = 0; i <= 7; i++) {
			System.out.println("0.0F    " + getRuleFloatString(0.0F, i));
			System.out.println("-0.0F    " + getRuleFloatString(-0.0F, i));
			System.out.println("0.9688888888888F    " + getRuleFloatString(0.9688889f, i));
			System.out.println("-0.9688888888888F    " + getRuleFloatString(-0.9688889f, i));
			System.out.println("0.9999999999988F    " + getRuleFloatString(1.0f, i));
			System.out.println("-0.4545499999999F    " + getRuleFloatString(-0.45455f, i));
			System.out.println("0.0999999999F    " + getRuleFloatString(0.1f, i));
			System.out.println("0.0099999999F    " + getRuleFloatString(0.01f, i));
			System.out.println("0.0009999999F    " + getRuleFloatString(0.0009999999f, i));
			System.out.println("0.0000999999F    " + getRuleFloatString(0.0000999999f, i));
			System.out.println("0.0000099999F    " + getRuleFloatString(0.0000099999f, i));
			System.out.println("0.0000009999F    " + getRuleFloatString(0.0000009999f, i));
			System.out.println("0.0000000999F    " + getRuleFloatString(0.0000000999f, i));
		}
	}
}
