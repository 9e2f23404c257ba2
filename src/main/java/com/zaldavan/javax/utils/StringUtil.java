/*
 * Groups small string helpers: space trimming, splitting on a literal separator, regex splitting
 * that drops empty pieces, and Java-escape decoding through Commons Lang. The three public trim
 * methods all route into one private trimSpace, which takes a mode constant choosing which ends to
 * scan. split collects its pieces in a StringVector and copies them out as an array. main prints
 * the trim results for sample strings, framed by dots so removed spaces show.
 */
package com.zaldavan.javax.utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * 文件功能描述：
 *    <p>Title: StringUtil.java</p>
 *    <p>Description: 字符串处理类.</p>
 */
public class StringUtil{
	/**
	 * 空格清理模式：所有空格
	 */
	private final static int SPACE_PLACE_ALL = 0;
	
	/**
	 * 空格清理模式：前空格
	 */
	private final static int SPACE_PLACE_FORE = 1;
	
	/**
	 * 空格清理模式：后空格
	 */
	private final static int SPACE_PLACE_BACK = 2;
		
	/**
	 * 
	 * 功能描述：去除前后空格
	 *
	 * @param src 源字符串
	 * @return 去除空格后字符串
	 */
	public static String trimSpace(String src)
	{
		return StringUtil.trimSpace(src, SPACE_PLACE_ALL);
	}
	
	/**
	 * 
	 * 功能描述：去除前空格
	 *
	 * @param src 源字符串
	 * @return 去除空格后字符串
	 */
	public static String trimForeSpace(String src)
	{
		return StringUtil.trimSpace(src, SPACE_PLACE_FORE);
	}
	
	/**
	 * 
	 * 功能描述：去除后空格
	 *
	 * @param src 源字符串
	 * @return 去除空格后字符串
	 */
	public static String trimBackSpace(String src)
	{
		return StringUtil.trimSpace(src, SPACE_PLACE_BACK);
	}
	
	/**
	 * 
	 * 功能描述：去除源字符串的空格
	 *
	 * @param src 源字符串
	 * @param spacePlace 空格位置
	 * @return 去除空格后字符串
	 */
	private static String trimSpace(String src, int spacePlace)
	{
		// Null passes straight through. Only the ASCII space ' ' counts, so tabs and other
		// whitespace are kept.
		if (null == src )
			return src;
		
		//初始位置
		int startIndex = 0;
		
		//最大字符串长度
		int maxlen = src.length();
		
		//结束索引
		int endIndex = maxlen;
		
		//向后查询
		if (SPACE_PLACE_BACK != spacePlace)
		{
			// Every mode except BACK scans forward. For an all-space string this loop pushes
			// startIndex up to endIndex, the backward loop then stops at once, and the result is
			// "".
			while ((startIndex < endIndex) && (src.charAt(startIndex) == ' '))
			{
				++startIndex;
			}
		}
		
		//向前查询
		if (SPACE_PLACE_FORE != spacePlace)
		{
			while ((startIndex < endIndex) && (src.charAt(endIndex - 1) == ' '))
			{
				--endIndex;
			}
		}
		
		//没有去除
		if (startIndex <= 0 && endIndex >= maxlen)
			return src;
		
		// When neither end moved, src itself is returned above rather than a copy. Example: "   aa
		// bb   " in ALL mode ends with startIndex 3 and endIndex 9, giving "aa  bb"; the inner
		// spaces are never touched.
		return src.substring(startIndex, endIndex);
	}
	
	/**
	 * <p>功能描述：将字符串用指定的分隔符分割成字符串数组.</p>
	 * @param src 源字符串
	 * @param split 分隔符
	 * @return 分割后的字符串数组
	 */
	public static String[] split(String src, String split)
	{
		// A null or empty source yields an empty array. A null or empty separator yields a
		// one-element array holding the whole source.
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
		// The separator is matched as a literal substring. Only a match at index 0 is skipped, so
		// ",a" gives ["a"]. "a,,b" gives ["a", "", "b"], because the second comma at index 2 adds
		// the empty span between the two commas.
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
		// The text after the last separator is always added, so "a," ends with an empty string.
		// StringVector.add drops only null, not "".
		tempList.add(src.substring(start));

		return tempList.toStrings();
	}

	 /**
	  * <p>分隔splitString 字符串，并删除其中的空行</p>
	  * @param splitString - 要分隔的字符串
	  * @param regEx - 分隔符号
	  * @return String[] - 分隔结果.
	  */
	public static String[] getSplittedNotEmptyArray(String splitString, String regEx)
	{
		 if(splitString==null)
			 return new String[0];
		 // regEx is a regular expression for String.split, so characters such as '.' or '|' need
		 // escaping. trim first strips leading and trailing characters at or below U+0020.
		 String[] splittedArray = splitString.trim().split(regEx);
		 List<String> list = new ArrayList<String>();
		 // Empty pieces, such as those between adjacent delimiters, are dropped: "a,,b" with ","
		 // gives ["a", "b"].
		 for(int i=0;i<splittedArray.length;++i)
			 if(splittedArray[i]!=null && splittedArray[i].length()!=0)
				 list.add(splittedArray[i]);
		 
		 String[] result = new String[list.size()];
	
		 for(int j=0;j<result.length;++j)
			 result[j]=list.get(j);
		
		 return result;
	}
	
	 /**
	  * <p>解码java对象字符串出来成字符串</p>
	  * @param src 源字符串
	  * @return String 解码后的字符串
	  */
	public static String unescapeJava(String src)
	{
		return StringEscapeUtils.unescapeJava(src);
	}
	
	/**
	 * <p>带单元测试的main函数</p>
	 * @param args 参数
	 * @return void 无返回值
	 */
	public static void main(String[] args)
	{
		// The all-space sample checks that every mode returns an empty string.
		String src = "   aa  bb   ";
		
		//去除所有空格
		System.out.println("原始字符串:........." + src + "...");
		System.out.println("去空格后字符串:....." + StringUtil.trimSpace(src) + "...");
		System.out.println("去前空格后字符串:..." + StringUtil.trimForeSpace(src) + "...");
		System.out.println("去后空格后字符串:..." + StringUtil.trimBackSpace(src) + "...");
		
		src = "      ";
		
		//去除所有空格
		System.out.println("原始字符串:........." + src + "...");
		System.out.println("去空格后字符串:....." + StringUtil.trimSpace(src) + "...");
		System.out.println("去前空格后字符串:..." + StringUtil.trimForeSpace(src) + "...");
		System.out.println("去后空格后字符串:..." + StringUtil.trimBackSpace(src) + "...");
		
		src = "      AB  CC";
		
		//去除所有空格
		System.out.println("原始字符串:........." + src + "...");
		System.out.println("去空格后字符串:....." + StringUtil.trimSpace(src) + "...");
		System.out.println("去前空格后字符串:..." + StringUtil.trimForeSpace(src) + "...");
		System.out.println("去后空格后字符串:..." + StringUtil.trimBackSpace(src) + "...");
		
		src = "AB  CC      ";
		
		//去除所有空格
		System.out.println("原始字符串:........." + src + "...");
		System.out.println("去空格后字符串:....." + StringUtil.trimSpace(src) + "...");
		System.out.println("去前空格后字符串:..." + StringUtil.trimForeSpace(src) + "...");
		System.out.println("去后空格后字符串:..." + StringUtil.trimBackSpace(src) + "...");
	}
}
