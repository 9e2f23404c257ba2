/*
 * Converts dotted IPv4 text to a long and back. toNumberIP splits the text on dots into bytes 1 to
 * 4 of a five-byte array, with byte 0 left at zero, and hands that array to
 * DataConversion.getLongByBytes. longToIP pulls the four parts back out with shifts and masks.
 */
package com.zaldavan.javax.utils;

/**
 * IP帮助类
 * 
 *
 */
public class IPUtil {
	/**
	 * 将IP转化为unsigned int
	 * 
	 * @param ip
	 *            IP地址
	 * @return long
	 */
	public static long toNumberIP(String ip) {
		if ((null == ip) || (ip.length() <= 0)) {
			return 0;
		}
		
		// b[0] stays zero as a leading byte, and b[1] to b[4] hold the four dotted parts in order.
		byte[] b = new byte[5];
		
		// 保留第一位
		b[0] = 0;
		int i;
		for (i=0; i<5; i++) {
			b[i] = 0;
		}
		
		StringBuffer tmpIP = new StringBuffer();
		// 输入缓冲
		int k = 1;
		char c = 0;
		int len = ip.length();
		// 处理IP地址
		for (i=0; i<len; i++) {
			c = ip.charAt(i);
			if ('.' == c) {
				// The cast keeps only the low 8 bits, so a part written as 256 is stored as 0.
				b[k] = (byte) DataConversion.getIntByString(tmpIP.toString());
				k++;
				tmpIP = new StringBuffer();
				// After the fourth dot the loop stops, so any text after it is ignored.
				if (k > 4) {
					break;
				}
			} else {
				tmpIP.append(c);
			}
		}
		// This stores the text after the last dot, and any missing parts are then zeroed, so
		// "10.1" gives {0,10,1,0,0}.
		if (k < 5) {
			b[k] = (byte) DataConversion.getIntByString(tmpIP.toString());
			k++;
		}
		
		for (; k<5; k++) {
			b[k] = 0;
		}
		
		return DataConversion.getLongByBytes(b, true);
	}
	
	/** 
     * 长整型转换成IP 
     *  
     * @param longIP long
     * @return String
     */ 
    public static String longToIP(long longIP) { 
        StringBuffer sb = new StringBuffer(""); 
        // 直接右移24位
        sb.append(String.valueOf((longIP >>> 24))); 
        sb.append("."); 
        // 将高8位置0，然后右移16位 
        sb.append(String.valueOf((longIP & 0x00FFFFFF) >>> 16));
        sb.append("."); 
        // 将高16位置0，然后右移8位 
        sb.append(String.valueOf((longIP & 0x0000FFFF) >>> 8));
        sb.append("."); 
        // 将高24位置0 
        sb.append(String.valueOf((longIP & 0x000000FF))); 

        return sb.toString(); 
    }
}
