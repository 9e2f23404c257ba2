/*
 * Offers length capping, filename shortening, XML character escaping, literal-separator splitting,
 * and a string-to-ZIP round trip. truncate is the base that truncateFileName falls back on.
 * truncateFileName also puts a random marker, built by RandomCode and rendered through ByteCode,
 * ahead of the extension. compressStr and unzipStr form a pair: the first stores the string's
 * bytes as a single ZIP entry, and the second reads the first entry back as text.
 */
package com.zaldavan.javax.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * 文件功能描述：
 *    <p>Title: StringUtils.java</p>
 *    <p>Description: 字符串处理类.</p>
 */
public class StringUtils
{
	/**
	 * <p>功能描述：将字符串按长度截取，默认从前面截</p>
	 * @param src 源字符串
	 * @param maxLength 最大长度
	 * @return 截取后字符串
	 */
	public static String truncate(String src, int maxLength)
	{
		return StringUtils.truncate(src, maxLength, false);
	}
	
	/**
	 * <p>功能描述：将字符串按长度截取</p>
	 * @param src 源字符串
	 * @param maxLength 最大长度
	 * @param fromEnd 是否从后面截取（ture：从后面截取，false：从前面截取）
	 * @return 截取后字符串
	 */
	public static String truncate(String src, int maxLength, boolean fromEnd)
	{
		// Null and a negative maxLength both return src unchanged. A string shorter than maxLength
		// is also returned as is. One of exactly maxLength still reaches substring, which yields
		// the whole text.
		if (null == src)
			return src;
		
		if (maxLength < 0)
			return src;
		
		int total = src.length();
		if (total < maxLength)
			return src;
		
		if (fromEnd)
		{
			// fromEnd keeps the tail: "abcdef" with maxLength 3 gives pos 3 and "def". Without
			// fromEnd the head "abc" is kept.
			int pos = total - maxLength;
			return src.substring(pos);
		}
		
		return src.substring(0, maxLength);
	}
	
	/**
	 * <p>功能描述：将文件名按长度截取</p>
	 * @param maxLength 最大长度
	 * @param fileName 文件名
	 * @return 截取后文件名
	 */
	public static String truncateFileName(int maxLength, String fileName)
	{
		// Null becomes "" here, not null as in truncate. Names that already fit are returned
		// unchanged.
		if (fileName == null )
			return "";
		
		if (fileName.length() <= maxLength )
			return fileName;
		
		// The last dot marks the extension. With no dot, the name keeps only its last maxLength
		// characters.
		int pos = fileName.lastIndexOf(".");
		//没有发现
		if (pos < 0)
			return StringUtils.truncate(fileName, maxLength, true);
		
		String suffix = fileName.substring(pos, fileName.length());
		String suffixrandomNumber = ByteCode.getByteTextCode(RandomCode.buildCode(2));
		suffix = suffixrandomNumber + suffix;
		int len = suffix.length();
		// If the marker and the extension alone would fill the limit, the code falls back to
		// keeping the tail of the name.
		if (len >= maxLength)
			return StringUtils.truncate(fileName, maxLength, true);

		// The room left for the head is maxLength - len - 1, where the 1 is for "~", so the result
		// is exactly maxLength long. For main's call, with limit 30 and a 34-character name ending
		// in ".txt", the head gets 30 - (marker length + 4) - 1 characters.
		String s = StringUtils.truncate(fileName, maxLength - len - 1);
		
		return s + "~" + suffix;
	}	
	
	/**
	 * <p>功能描述：将字符串中xml用到的特殊字符替换成xml中指定字符</p>
	 * @param src 源字符串
	 * @return  替换后字符串
	 */
	public static String toXMLValue(String src)
	{
		if (null == src)
			return src;

		StringBuffer sb = new StringBuffer();
		
		int length = src.length();
		for (int i = 0; i < length; i++)
		{
			char ch = src.charAt(i);
			// Each character is mapped on its own, so text that is already escaped is escaped
			// again: "&lt;" becomes "&amp;lt;".
			sb.append(toXmlString(ch));
		}
		
		return sb.toString();
	}
	
	/**
	 * <p>功能描述：将字符转换成xml中的特殊字符</p>
	 * @param ch 源字符
	 * @return  替换后字符
	 */
	private static String toXmlString(char ch)
	{
		// Only these four characters are replaced. Every other char comes back as a one-character
		// string.
		switch (ch)
		{
		case '<':
			return "&lt;";
			
		case '>':
			return "&gt;";
			
		case '"':
			return "&quot;";
			
		case '&':
			return "&amp;";
			
		default:
			char[] cs = new char[]{ch};
			return new String(cs);
		}		
	}
	
	/**
	 * <p>功能描述：将字符串用指定的分隔符分割成字符串数组（空格算一个字符串，不会当做分割符）.</p>
	 * @param src 源字符串
	 * @param split 分隔符
	 * @return 分割后的字符串数组
	 */
	public static String[] splitContainsVoid(String src, String split)
	{
		// Uses the same algorithm as StringUtil.split. Only a separator at index 0 is skipped.
		// Separators elsewhere, including adjacent ones, yield empty strings, and the text after
		// the last separator is always appended.
		StringVector tempList = new StringVector();
		
		//源字符串非法
		if (null == src || src.length() <= 0 )
			return tempList.toStrings();
		
		//分割字符串非法
		if (null == split || split.length() <= 0)
		{
			tempList.add(src);
			return tempList.toStrings();		
		}

		int start = 0;
		int lastIndex = 0;
		int len = split.length();
		int curPos = src.indexOf(split, start);
		while (-1 != curPos)
		{
			//如果分割点不在开始位置，那么才要记录此字符串
			if (0 != curPos)
			{
				lastIndex = curPos;
				tempList.add(src.substring(start, lastIndex));
			}
			
			//移动到curPos后继续查找下一分割点
			start = curPos + len;
			
			//下一分割点前移
			curPos = src.indexOf(split, start);	
		}
		tempList.add(src.substring(start));

		return tempList.toStrings();
	}
	
	/**
	 * <p>功能描述：压缩字符串.</p>
	 * @param str 源字符串
	 * @return byte[] 字符串压缩后返回byte数组
	 * @throws IOException 异常
	 */	
	public static byte[] compressStr(String str) throws IOException
	{
		if (str == null )
			return null;
		
    	ByteArrayOutputStream out = new ByteArrayOutputStream();
    	ZipOutputStream zout = new ZipOutputStream(out);
		zout.putNextEntry(new ZipEntry("0"));
		// getBytes() uses the platform default charset, and so does out.toString() in unzipStr.
		// Both ends must share that default for the text to survive the round trip.
		zout.write(str.getBytes());
		zout.closeEntry();
		zout.finish(); // 写入压缩包目录后再取数据
		byte[] compressed = out.toByteArray();
		out.close();
		zout.close();
		return compressed;
    }

	/**
	 *<br/>
	 *功能描述：解压缩
	 * @param val 压缩后的byte数组
	 * @return 解压后的字符串
	 * @throws IOException 异常
	 */
	public static String unzipStr(byte[] val) throws IOException
	{
		if (val == null)
			return null;
		
		ByteArrayOutputStream out = null;
		ByteArrayInputStream in = null ;
		ZipInputStream zin = null ;
		out = new ByteArrayOutputStream();
		in = new ByteArrayInputStream(val);
		zin = new ZipInputStream(in);
		// Only the first entry is opened, and any later entries are ignored. Its content is copied
		// in 1024-byte chunks until read returns -1 at the end of the entry.
		zin.getNextEntry();
		byte[] buffer = new byte[1024];
		int offset = -1;
		while ((offset = zin.read(buffer)) != -1)
		{
			out.write(buffer, 0, offset);
		}
		// Decodes with the platform default charset, to match compressStr.
		String str = out.toString();
		zin.close();
		in.close();
		out.close();
		return str;
	}
	
	/**
	 * Demonstrates truncateFileName on a 34-character name with a 30-character limit.
	 */
	public static void main(String[] args)
	{
		String str = StringUtils.truncateFileName(30, "012345678901234567890123456789.txt");
		System.out.println(str);
	}
}
