/*
 * Converts text to UTF-8 bytes and back through one shared encoding name, so both directions
 * agree. main round-trips a mixed ASCII and Chinese sample and prints the text, its bytes through
 * ByteCode, and the decoded result.
 */
package com.zaldavan.javax.utils;

import java.io.UnsupportedEncodingException;

/**
 * 文件功能描述：
 *    <p>字符串和byte数组转换类
 */
public class StringByteConversion
{
	/**
	 * 编码类型
	 */
	private static String ENCODING = "UTF-8";
	
	/**
	 * 
	 * 功能描述：将字符串转为byte数组
	 *
	 * @param text 字符串
	 * @return byte数组
	 */
	public static byte[] toBytes(String text)
	{
		if (null == text || text.length() <= 0)
			return new byte[0];
		
		try
		{
			return text.getBytes(ENCODING);
		}
		catch(UnsupportedEncodingException e)
		{
			System.out.println(e.getMessage());
		}
		
		// Reached only if the encoding lookup throws, so callers get null here but an empty array
		// for empty input.
		return null;
	}
	
	/**
	 * 
	 * 功能描述：将byte数组转为字符串
	 *
	 * @param bytes byte数组
	 * @return 字符串
	 */
	public static String toString(byte[] bytes)
	{
		if (null == bytes || bytes.length <= 0)
			return "";
		
		try
		{
			return new String(bytes, ENCODING);
		}
		catch(UnsupportedEncodingException e)
		{
			System.out.println(e.getMessage());
		}
		
		return null;
	}
	
	public static void main(String[] args)
	{
		String src = "ABCEDEdafasdf测试测试擦屙屎测试测试";
		System.out.println(src);
		byte[] bs = toBytes(src);
		System.out.println(ByteCode.getByteTextCode(bs));		
		String result = toString(bs);
		System.out.println(result);
	}	
}
