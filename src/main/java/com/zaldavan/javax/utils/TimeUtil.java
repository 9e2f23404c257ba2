/*
 * Formats millisecond instants as date, time or date-time text, and parses date-time text back to
 * milliseconds. Both directions are pinned to the Asia/Shanghai zone so that they line up. Each
 * formatting call builds its own SimpleDateFormat, so no formatter state is shared between calls
 * or threads. getTimeSpaceShowInfo separately breaks a duration into days, hours, minutes, seconds
 * and milliseconds for display. The parsers split text into tokens with StringVector.split and
 * convert each part with toInt, which reports non-digit text as Integer.MAX_VALUE.
 */
package com.zaldavan.javax.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * 文件功能描述：
 *    <p>Title: TimeUtil.java</p>
 *    <p>Description: 时间戳产生工具类.</p>
 */
public class TimeUtil
{
	/**
	 * 日期格式
	 */
	private static final String FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
	
	/**
	 * 日期格式
	 */
	private static final String FORMAT_DATE = "yyyy-MM-dd";
	
	/**
	 * 时间格式
	 */
	private static final String FORMAT_TIME = "HH 时 mm分";	
	
	/**
	 * 时间格式
	 */
	private static final String FORMAT_TIME_SEC = "HH:mm";	
	
	/**
	 * 文件名格式
	 */
	private static final String FORMAT_DATE_TIME_FILENAME = "yyyy-MM-dd_HHmmss";
	
	/**
	 * 得到日期时间戳
	 * 
	 * @param gmtTime 指定时间(从格林时间开始)
	 * @return 日期
	 */
	public static String getDateStamp(long gmtTime)
	{
		return getDateStamp(new Date(gmtTime));
	}
	
	/**
	 * 得到日期时间戳
	 * 
	 * @param dt 时间
	 * @return 日期
	 */
	public static String getDateStamp(Date dt)
	{
		// Null gives "" rather than an exception, and the same rule holds in every Date overload
		// below.
		if (null == dt)
		{
			return "";
		}
		
		SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_DATE);
		// The zone is fixed rather than taken from the JVM default, so one instant gives the same
		// text on any machine.
		sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
		String date = sdf.format(dt);
		return date;
	}
	
	/**
	 * 得到时间戳
	 * 
	 * @param gmtTime 指定时间(从格林时间开始)
	 * @return 日期
	 */
	public static String getTimeStamp(long gmtTime)
	{
		// Type 0 selects the hour/minute pattern with Chinese unit markers. getTimeSecStamp uses
		// type 1 for HH:mm.
		return getTimeStamp(new Date(gmtTime), 0);
	}
	
	/**
	 * 得到时间戳(保留时分)
	 * 
	 * @param gmtTime 指定时间(从格林时间开始)
	 * @return 日期
	 */
	public static String getTimeSecStamp(long gmtTime)
	{
		return getTimeStamp(new Date(gmtTime), 1);
	}
	
	/**
	 * 得到时间戳
	 * 
	 * @param dt 时间
	 * @param type 时间格式 0：时分表示，1：时:分表示
	 * @return 日期
	 */
	public static String getTimeStamp(Date dt, int type)
	{
		if (null == dt)
		{
			return "";
		}
		
		SimpleDateFormat sdf = null;
		// type must be 0 or 1. Any other value leaves sdf null, and the setTimeZone call below
		// then throws NullPointerException.
		if (0 == type)
		{
			sdf = new SimpleDateFormat(FORMAT_TIME);
		}
		else if (1 == type)
		{
			sdf = new SimpleDateFormat(FORMAT_TIME_SEC);
		}
		
		sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
		String date = sdf.format(dt);
		return date;
	}
	
	/**
	 * 得到日期时间戳
	 * 
	 * @param gmtTime 指定时间(从格林时间开始)
	 * @return 时间
	 */
	public static String getDateTimeStampForFlieName(long gmtTime)
	{
		// java.sql.Date extends java.util.Date and keeps the full millisecond value, so the time
		// of day still formats. The pattern drops colons, so a time of 09:05:07 appears as 090507
		// after the underscore.
		return getDateTimeStampForFlieName(new java.sql.Date(gmtTime));
	}
	
	/**
	 * 得到日期时间戳
	 * 
	 * @param dt 时间
	 * @return 时间
	 */
	public static String getDateTimeStampForFlieName(Date dt)
	{
		if (null == dt)
		{
			return "";
		}
		
		SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_DATE_TIME_FILENAME);
		sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
		String date = sdf.format(dt);
		return date;
	}
	
	/**
	 * 得到日期时间戳
	 * 
	 * @param gmtTime 指定时间(从格林时间开始)
	 * @return 时间
	 */
	public static String getDateTimeStamp(long gmtTime)
	{
		return getDateTimeStamp(new java.sql.Date(gmtTime));
	}
	
	/**
	 * 得到日期时间戳
	 * 
	 * @param dt 时间
	 * @return 时间
	 */
	public static String getDateTimeStamp(Date dt)
	{
		if (null == dt)
		{
			return "";
		}
		
		SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_DATE_TIME);
		sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
		String date = sdf.format(dt);
		return date;
	}
	
	/**
	 * 得到时间跨度展示信息
	 * 
	 * @param timeSpace 时间跨度
	 * @return 时间跨度信息
	 */
	public static String getTimeSpaceShowInfo(long timeSpace)
	{
		return getTimeSpaceShowInfo(timeSpace, false);
	}
	
	/**
	 * 得到时间跨度展示信息
	 * 
	 * @param timeSpace 时间跨度
	 * @param showTotal 是否展示整个跨度时间，false:展示分，true:展示毫秒
	 * @return 时间跨度信息
	 */
	public static String getTimeSpaceShowInfo(long timeSpace, boolean showTotal)
	{
		// A zero or negative span gives the zero-millisecond text. Without showTotal, anything
		// under 60000 ms shows as zero minutes.
		if (timeSpace <= 0)
		{
			return "0毫秒";
		}
		
		if ((timeSpace < 60000) && (false == showTotal))
		{
			return "0分钟";
		}
	
		long millisecond;
		long seconds;
		long minute;
		long hour;
		long day;
		long temp;
		
		StringBuffer sb = new StringBuffer();
		
		millisecond = timeSpace;
		
		// Each step divides by the next unit and keeps the remainder: 90061001 ms becomes 1 day, 1
		// hour, 1 minute, 1 second and 1 ms.
		temp = millisecond / 1000;
		millisecond -= temp * 1000;		
		
		seconds = temp;		
		
		temp = seconds/60;  
		seconds = seconds - temp * 60;    
		
		minute = temp;
	
		temp = minute/60;    
		minute = minute - temp * 60;    
		
		hour = temp;		
	
		temp = hour/24;                    
		hour = hour - temp * 24;                    
	
		day = temp;                        
		
		//天
		if (day > 0)
		{
			sb.append(day);
			sb.append('天');			
			sb.append(' ');
		}
		
		// Hours appear whenever a day count does, so an exact day prints as "1天 0小时 ". Minutes
		// need a nonzero hour or minute. Seconds, printed only with showTotal, need a nonzero
		// hour, minute or second.
		if (hour > 0 || day > 0)
		{
			sb.append(hour);
			sb.append('小');
			sb.append('时');	
			sb.append(' ');
		}
		
		if (hour > 0 || minute > 0)
		{
			sb.append(minute);
			sb.append(showTotal ? "分" : "分钟");
			sb.append(' ');
		}
		
		if (showTotal)
		{
			if (hour > 0 || minute > 0 || seconds > 0)
			{
				sb.append(seconds);
				sb.append('秒');
				sb.append(' ');
			}
			
			if (millisecond > 0)
			{
				sb.append(millisecond);
				sb.append('毫');
				sb.append('秒');
			}			
		}
		
		// For 90061001 ms, the result is "1天 1小时 1分钟 " without showTotal, with seconds and
		// milliseconds dropped. With showTotal it is "1天 1小时 1分 1秒 1毫秒". The output ends in a
		// space unless milliseconds are printed last.
		return sb.toString();
	}
	
	/**
	 * 功 能 描 述：将时间字符串转换成时间戳
	 * 
	 * @param src 时间字符串
	 * @return long : 时间戳
	 */
	public static long toTimeMillis(String src)
	{
		// Expects "date time": the date is year-month-day split on '-', and the time is
		// hour:minute:second split on ':'. The time may be followed by '.' and a fraction, which
		// is discarded.
		if (src == null)
		{
			return 0;
		}
	
		long timeMillis = 0;
	
		// StringVector.split uses StringTokenizer, so runs of spaces count as one separator and
		// empty tokens never appear. Exactly two tokens are required.
		StringVector tempList = StringVector.split(src, " ");
	
		if (tempList.size() != 2)
		{
			return 0; //时间错误
		}
	
		String date = tempList.get(0);
		String time = tempList.get(1);
	
		tempList = StringVector.split(time, ".");
		// For 12:30:45.123 this keeps 12:30:45. A time token made only of dots yields no tokens,
		// and get(0) then throws IndexOutOfBoundsException.
		time = tempList.get(0);
	
		tempList = StringVector.split(date, "-");
	
		if (tempList.size() != 3)
		{
			return 0; //时间错误
		}
	
		String year = tempList.get(0);
		String month = tempList.get(1);
		String day = tempList.get(2);
	
		int nyear = 0;
		int nmonth = 0;
		int nday = 0;
	
		// The length caps keep parseInt far from overflow, at most 9999 for the year and 99 for
		// the other parts. Integer.MAX_VALUE can therefore only come from toInt's non-digit
		// signal.
		if ((year.length() > 4) || (month.length() > 2) || (day.length() > 2))
		{
			return 0;
		}
	
		nyear = toInt(year);
		nmonth = toInt(month);
		nday = toInt(day);
	
		tempList = StringVector.split(time, ":");
	
		if (tempList.size() != 3)
		{
			return 0; //时间错误
		}
	
		String hour = tempList.get(0);
		String minute = tempList.get(1);
		String second = tempList.get(2);
	
		if ((hour.length() > 2) || (minute.length() > 2) || (second.length() > 2))
		{
			return 0;
		}
	
		int nhour = 0;
		int nminute = 0;
		int nsecond = 0;
	
		nhour = toInt(hour);
		nminute = toInt(minute);
		nsecond = toInt(second);
		
		// toInt returned Integer.MAX_VALUE for a part that holds a sign, a letter or any other
		// non-digit.
		if (nyear == Integer.MAX_VALUE
				|| nmonth == Integer.MAX_VALUE
				|| nday == Integer.MAX_VALUE
				|| nhour == Integer.MAX_VALUE
				|| nminute == Integer.MAX_VALUE
				|| nsecond == Integer.MAX_VALUE)
		{
			return 0; //时间错误
		}
	
		// GregorianCalendar is lenient by default, so out-of-range fields roll over instead of
		// failing: month 13 becomes January of the next year, and minute 75 becomes 15 minutes
		// past the next hour.
		GregorianCalendar gc = new GregorianCalendar(nyear, nmonth - 1, nday,
				nhour, nminute, nsecond); //月从0开始计数。
		gc.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai")); //与格式化所用时区一致		
		timeMillis = gc.getTimeInMillis();
		
		return timeMillis;
	}
	
	/**	
	*功能描述： 将时间字符串转换成时间戳
	*
	*@param src 时间字符串 		
	*@return long : 时间戳 	
	*/
	public static long toTimeMillisEx(String src)
	{
	
		if (src == null)
		{
			return 0;
		}
	
		long timeMillis = 0;
	
		StringVector tempList = StringVector.split(src, " ");
	
		// Only an empty or all-space string has no tokens here.
		if (tempList.size() < 1)
		{
			return 0; //时间错误
		}
	
		String date = tempList.get(0);
	
		StringVector dateList = StringVector.split(date, "-");
	 
		if (dateList.size() != 3)
		{
			return 0; //时间错误
		}
	
		String year = dateList.get(0);
		String month = dateList.get(1);
		String day = dateList.get(2);
	
		int nyear = 0;
		int nmonth = 0;
		int nday = 0;
	
		if ((year.length() > 4) || (month.length() > 2) || (day.length() > 2))
		{
			return 0;
		}
	
		nyear = toInt(year);
		nmonth = toInt(month);
		nday = toInt(day);
	
		int nhour = 0;
		int nminute = 0;
		int nsecond = 0;
		
		// Unlike toTimeMillis, the time token is optional. Without it, hour, minute and second
		// stay 0, so a date alone gives midnight Shanghai time. Tokens after the second are
		// ignored.
		if (tempList.size() >= 2)
		{
	
			String time = tempList.get(1);
	
			tempList = StringVector.split(time, ".");
			time = tempList.get(0);
	
			tempList = StringVector.split(time, ":");
	
			if (tempList.size() != 3)
			{
				return 0; //时间错误
			}
	
			String hour = tempList.get(0);
			String minute = tempList.get(1);
			String second = tempList.get(2);
	
			if ((hour.length() > 2) || (minute.length() > 2)
					|| (second.length() > 2))
			{
				return 0;
			}
	
			nhour = toInt(hour);
			nminute = toInt(minute);
			nsecond = toInt(second);
		}
		
		if (nyear == Integer.MAX_VALUE
				|| nmonth == Integer.MAX_VALUE
				|| nday == Integer.MAX_VALUE
				|| nhour == Integer.MAX_VALUE
				|| nminute == Integer.MAX_VALUE
				|| nsecond == Integer.MAX_VALUE)
		{
			return 0; //时间错误
		}
	
		GregorianCalendar gc = new GregorianCalendar(nyear, nmonth - 1, nday,
				nhour, nminute, nsecond); //月从0开始计数。
		gc.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai")); //与格式化所用时区一致
		timeMillis = gc.getTimeInMillis();
		
		return timeMillis;
	}
	
	/**
	 * Returns Integer.MAX_VALUE as a failure signal when any character lies outside '0'..'9', so
	 * signs, spaces and non-ASCII digits are rejected before parseInt sees them. An empty string
	 * would pass the loop and make parseInt throw, but the tokens from StringVector.split are
	 * never empty.
	 */
	private static int toInt(String src)
	{
		int length = src.length();
		char ch;
		for (int i = 0; i < length; i++)
		{
			ch = src.charAt(i);
			if ((ch < '0') || ch > '9')
				return Integer.MAX_VALUE;
		}
		
		return Integer.parseInt(src);
	}
	
	/**
	 * Prints a fixed instant in the date-time format.
	 */
	public static void main(String[] args)
	{
		System.out.println(TimeUtil.getDateTimeStamp(1443434530000L));
	}
}
