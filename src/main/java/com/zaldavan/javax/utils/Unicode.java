package com.zaldavan.javax.utils;

/**
 * <p>Title: unicode.java</p>
 * <p> unicode 字符串 和 字符串互相转换 </p>
 */
public class Unicode
{
	/**
	 * <p>功能描述：将byte数组转换成字符串</p>
	 * @param bytes  byte数组
	 * @return 字符串
	 */
	public static String toString(byte[] bytes)
	{
		if (null == bytes || bytes.length <= 0)
			return "";
		
		int length = bytes.length;
		StringBuffer sb = new StringBuffer();
		int i = 0;
		// Reads big-endian 16-bit units; an odd trailing byte becomes a char with high byte 0.
		// Example: {0x00, 0x41, 0x42} gives "AB".
		while ( i < length - 1 )
		{
			sb.append(Unicode.toChar(bytes[i], bytes[i+1]));
			i=i + 2;
		}
		if (i < length )
			sb.append(Unicode.toChar((byte)0, bytes[i]));
		
		return sb.toString();
	}	
	
	/**
	 * <p>两个字节一组转成一个字符</p>
	 * <p>Description:两个字节一组转成一个字符 </p>
	 * @param high  高字节
	 * @param low  低字节
	 * @return 字符
	 */
	
	public static char toChar(byte high, byte low)
	{
		// Masking with 0xFF stops a negative byte from sign-extending into the high bits. Example:
		// high 0x4E, low 0x2D gives 0x4E2D.
		int temp1 = high & 0xFF;
		int temp2 = low & 0xFF;
		int i = 0;
		i |= temp1;
		i = i << 8;
		i |= temp2;
		
		return (char)i;
	}
	
	/**
	 * be宽字节组转成一个字符
	 * <p>Description: 取末尾的两个字节组转成一个字符</p>
	 * @param bytes  字符数组
	 * @return char
	 */
	public static char toChar(byte[] bytes)
	{
		if (null == bytes)
			return ' ';
		
		int length = bytes.length;
		if ( length < 1 )
			return ' ';
		
		// Only the last two bytes count; null or empty input gives a space.
		if (length == 1)
			return Unicode.toChar((byte)0, bytes[0]);
		return Unicode.toChar(bytes[length - 2], bytes[length - 1]);		
	}

	/**
	 * <p>Description: 功能描述：字符串转化为Unicode字节流</p>
	 * @param str input String
	 * @return 字节数组
	 */
	
	public static byte[] toUnicodeBytes(String str)
	{
		if (null == str)
			return new byte[0];

		ByteBuffer bb = new ByteBuffer();
		
		int length = str.length();
		for(int i = 0; i < length; ++i)
		{
			// Each char, including each half of a surrogate pair, becomes two bytes, high byte
			// first.
			byte[] bytes = Unicode.toUnicodeBytes(str.charAt(i));
			bb.add(bytes);
		}
		
		return bb.toBytes();
	}	
	
	
	/**
	 * <p>Description: 功能描述：字符串转化为低字节在前的Unicode字节流</p>
	 * @param src input String
	 * @return unicode字节数组
	 */	
	public static byte[] toUnicodeBytesCRC(String src)
	{
		if (null == src)
			return new byte[0];

		ByteBuffer bb = new ByteBuffer();
		
		int length = src.length();
		for(int i = 0; i < length; ++i)
		{
			// Same layout as toUnicodeBytes, but low byte first.
			bb.add(Unicode.toUnicodeBytesCRC(src.charAt(i)));
		}
		
		return bb.toBytes();
	}	

	/**
	 * <p>Description: 功能描述：字符串转化成Unicode编码文本</p>
	 * @param str input String
	 * @return 返回文本unicode编码
	 */		
	public static String toUnicodeByteText(String str)
	{
		return ByteCode.getByteTextCode(Unicode.toUnicodeBytes(str));
	}
	
	/**
	 * <p>Description: 功能描述：字符转换为byte数组（高字节在前）</p>
	 * @param src char 
	 * @return 字节数组
	 */		
	public static byte[] toUnicodeBytes(char src)
	{
		byte[] b = new byte[2];
		b[0] = (byte)((src >> 8 ) & 0xFF);
		b[1] = (byte)((src >> 0 ) & 0xFF);
		return b;
	}
	
	/**
	 * <p>Description: 功能描述：字符转换为byte数组（低字节在前）</p>
	 * @param src char 
	 * @return byte数组
	 */	
	public static byte[] toUnicodeBytesCRC(char src)
	{
		byte[] b = new byte[2];
		b[0]= (byte)((src >> 0 )&0xFF);
		b[1]= (byte)((src >> 8 )&0xFF);
		return b;
	}
}
