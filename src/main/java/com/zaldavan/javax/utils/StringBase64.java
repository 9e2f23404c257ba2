/*
 * Converts strings to and from Base64 text in two pairs. encode and decode go through Unicode byte
 * conversion, Base64, and a mapping of one character per byte. encoding and decoding use UTF-8
 * bytes and ISO-8859-1 text around Base64. Each decode runs its encode's steps in reverse, so text
 * should be decoded with the same pair that encoded it.
 */
package com.zaldavan.javax.utils;

import java.io.UnsupportedEncodingException;

/**
 * 汉字的BASE64的编、解码用的工具。
 * 除汉字之外，其它的情况可以采用直接字节的方式进行BASE64编、解码。
 * 
 *
 */
public class StringBase64 {
    
    /**
     * 指定编码
     */
    private static String ENCODING = "UTF-8";
    
    /**
     * 将汉字进行BASE64编码。
     * @param srcHz String
     * @return String
     */
    public static String encode(String srcHz){
        // The steps are text to bytes via Unicode, then Base64 bytes, then a string with each byte
        // stored as one character.
        return toString(Base64.encode(Unicode.toUnicodeBytes(srcHz)));
    }
    
    /**
     * 将已BASE64方式编码过的字符串进行解码还原成汉字
     * @param base64String String
     * @return String
     */
    public static String decode(String base64String){
        // The encode steps run in reverse order: characters to bytes, Base64 decode, then Unicode
        // bytes to text.
        return Unicode.toString(Base64.decode(toBytes(base64String)));
    }

    /**
     * 将字节数组转为字符串。每个字节直接转为一个字符，可由toBytes还原原先的值。
     * 如果是汉字，先要使用Unicode把汉字转化成字节数组才可以用这一方式进行转化为字符串。
     *
     * @param bs byte[]
     * @return String
     */
    private static String toString(byte[] bs){
        if (null == bs) {
            return "";
        }
        int len = bs.length;
        char[] cs = new char[len];
        for(int i=0;i<len;i++){
            // Casting a negative byte to char sign-extends it, so -56 becomes 0xFFC8. toBytes
            // casts it back to -56, so the round trip holds.
            cs[i] = (char)bs[i];
        }
        return new String(cs);
    }
    
    /**
     * 将字符串转为字节数组，其原理类似于toString(byte[] bs)。
     * 在汉字进行解码还原之前。或许得用这一方式转为字节数组才可还原。
     * @param s String
     * @return byte[]
     */
    private static byte[] toBytes(String s){
        // A null string gives an empty array rather than null.
        if (null == s) {
            return new byte[0];
        }
        int len = s.length();
        byte[] ret = new byte[len];
        for(int i=0;i<len;i++){
            ret[i] = (byte)s.charAt(i);
        }
        return ret;
    }
    
    /**
     * 编码
     *
     * @param src String
     * @return String
     */
    public static String encoding(String src) {
        String ret = "";
        // Initialization
        if (null == src || src.length() <= 0) {
            return ret;
        }
        
        try {
            // Base64-Encode
          	byte[] bytes = Base64.encode(src.getBytes(ENCODING));
			// ISO-8859-1 maps each byte to one character from 0 to 255, so decoding's
			// getBytes("ISO-8859-1") recovers the same bytes.
			ret = new String(bytes, "ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
			// On an unsupported charset this prints the exception and returns null, not "", so
			// callers must handle null.
			System.out.println(e);
			return null;
		}
        return ret;
    }
    
    /**
     * 解码
     *
     * @param src String
     * @return String
     */
    public static String decoding(String src) {
        String ret = "";
        // Initialization
        if (null == src || src.length() <= 0) {
            return ret;
        }
        
        try {
            // Base64-Decode
          	byte[] bytes = Base64.decode(src.getBytes("ISO-8859-1"));
			// The bytes are read back as UTF-8, matching the charset that encoding used.
			ret = new String(bytes, ENCODING);
        } catch (UnsupportedEncodingException e) {
			System.out.println(e);
			return null;
		}
        return ret;
    }

    /**
     * Application Entry
     *
     * @param args String[]
     */
    public static void main(String[] args) {
    	
    	// 中文
    	String s = "ABCD甲乙丙丁";
		System.out.println(s);
		
		String encoded = encode(s);
		System.out.println(encoded);
		
		String decoded = decode(encoded);
		System.out.println(decoded);
		
		// null
		s = null;
		System.out.println(s);
		
		// This passes null to encode to show what the Unicode and Base64 path returns for a
		// missing string.
		encoded = encode(s);
		System.out.println(encoded);
		
		decoded = decode(encoded);
		System.out.println(decoded);
		
		// 双字节
		s = "甲乙丙丁";
		System.out.println(s);
		
		encoded = encode(s);
		System.out.println(encoded);
		
		decoded = decode(encoded);
		System.out.println(decoded);
		
		// 单字节
		s = "ABCD";
		System.out.println(s);
		
		encoded = encode(s);
		System.out.println(encoded);
		
		decoded = decode(encoded);
		System.out.println(decoded);
    }
}
