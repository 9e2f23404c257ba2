/*
 * Static helpers that turn text, boxed numbers and byte arrays into Java values and back, and
 * epoch milliseconds into text in one fixed time zone. The text parsers and boxed-value readers
 * never throw on bad input. Null, blank or unparsable text and null wrappers all become zero,
 * false or a zero string, so a caller cannot tell a real zero from a failure. The byte readers
 * build a number from up to four or eight bytes in either byte order. No method keeps state
 * between calls.
 */
package com.zaldavan.javax.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class DataConversion
{

	private static final String FORMAT_DATE = "yyyy-MM-dd HH:mm:ss.SS";

	private static final String FORMAT_DATE_NEW = "yyyy-MM-dd HH:mm:ss";

	private static final String FORMAT = "yyyy-MM-dd";

	/*
	 * 把int型转化为指定长度的字符串，不足位数时补0，超出时截断
	 */
	public static String getStringByInt(int value, int strLen)
	{
		// A length of zero or less gives an empty string, not an exception.
		if (strLen < 1)
		{
			return "";
		}

		boolean isNegative = false;
		if (value < 0)
		{
			isNegative = true;
		}

		String str = Integer.toString(value);
		int idLen = str.length();

		// A value that is too long keeps its leading characters, so 12345 with length 3 gives
		// "123" and -123 with length 2 gives "-1"; a value exactly strLen long comes back
		// unchanged.
		if (idLen >= strLen)
		{
			return str.substring(0, strLen);
		}

		int offset = isNegative ? 1 : 0;

		int clen = strLen - str.length();
		char[] bits = new char[clen];
		for (int i = 0; i < clen; i++)
		{
			bits[i] = '0';
		}

		char[] chs = new char[strLen];
		if (isNegative)
		{
			chs[0] = '-';
		}
		// The digits are copied first and the zeros second, and for negatives this order matters:
		// for -7 at length 4 the array reads '-', empty, '-', '7' after the first copy, and the
		// padding from index 1 then overwrites the copied minus, giving "-007"; for 42 at length 5
		// the result is "00042".
		System.arraycopy(str.toCharArray(), 0, chs, strLen - idLen, idLen);
		System.arraycopy(bits, 0, chs, offset, clen);

		return new String(chs);
	}

	/**
	 * 把字符串转化为boolean
	 */
	public static boolean getBooleanByString(String value)
	{
		// equalsIgnoreCase returns false for null, so only "true" in any letter case gives true; "
		// true" gives false, since nothing is trimmed here, unlike the numeric parsers.
		return "true".equalsIgnoreCase(value);
	}

	public static short getShortByString(String value)
	{
		if (null == value)
		{
			return 0;
		}
		short result = 0;
		try
		{
			// Surrounding whitespace is trimmed, and any parse failure is swallowed and leaves 0,
			// including a number outside the short range such as "40000".
			result = Short.parseShort(value.trim());
		}
		catch (Exception e)
		{
		}
		return result;
	}

	/**
	 * 把字符串转换成int
	 */
	public static int getIntByString(String value)
	{
		if (null == value)
		{
			return 0;
		}
		int result = 0;
		try
		{
			// A decimal such as "1.5" or an out-of-range "3000000000" fails to parse and gives 0.
			result = Integer.parseInt(value.trim());
		}
		catch (Exception e)
		{
		}
		return result;
	}

	/**
	 * 把字符串转换成long
	 */
	public static long getLongByString(String value)
	{
		if (null == value)
		{
			return 0;
		}
		long result = 0;
		try
		{
			// Only plain integer text parses; a suffix as in "10L" fails and gives 0.
			result = Long.parseLong(value.trim());
		}
		catch (Exception e)
		{
		}
		return result;
	}

	public static float getFloatByString(String value)
	{
		if (null == value)
		{
			return 0f;
		}
		float result = 0f;
		try
		{
			// Forms such as "1e3" or "NaN" parse; anything that fails gives 0f.
			result = Float.parseFloat(value.trim());
		}
		catch (Exception e)
		{
		}
		return result;
	}

	public static double getDoubleByString(String value)
	{
		if (null == value)
		{
			return 0d;
		}
		double result = 0d;
		try
		{
			result = Double.parseDouble(value.trim());
		}
		catch (Exception e)
		{
		}
		return result;
	}

	public static Short getShortObjectByString(String value)
	{
		// These wrapper versions never return null: null or bad text becomes a wrapper holding
		// zero.
		return new Short(getShortByString(value));
	}

	public static Integer getIntegerByString(String value)
	{
		return new Integer(getIntByString(value));
	}

	public static Long getLongObjectByString(String value)
	{
		return new Long(getLongByString(value));
	}

	public static Float getFloatObjectByString(String value)
	{
		return new Float(getFloatByString(value));
	}

	public static Double getDoubleObjectByString(String value)
	{
		return new Double(getDoubleByString(value));
	}

	public static String getStringByShort(Short value)
	{
		// A null wrapper prints as "0", the same text a real zero gives; the float and double
		// versions below use "0.0".
		return null != value ? value.toString() : "0";
	}

	public static String getStringByInteger(Integer value)
	{
		return null != value ? value.toString() : "0";
	}

	public static String getStringByLong(Long value)
	{
		return null != value ? value.toString() : "0";
	}

	public static String getStringByFloat(Float value)
	{
		return null != value ? value.toString() : "0.0";
	}

	public static String getStringByDouble(Double value)
	{
		return null != value ? value.toString() : "0.0";
	}

	public static short getShort(Short value)
	{
		// These unwrappers turn null into zero or false, so callers need no null check.
		return null != value ? value.shortValue() : (short) 0;
	}

	public static int getInt(Integer value)
	{
		return null != value ? value.intValue() : 0;
	}

	public static long getLong(Long value)
	{
		return null != value ? value.longValue() : 0;
	}

	public static float getFloat(Float value)
	{
		return null != value ? value.floatValue() : 0;
	}

	public static double getDouble(Double value)
	{
		return null != value ? value.doubleValue() : 0;
	}

	public static boolean getBoolean(Boolean value)
	{
		return null != value ? value.booleanValue() : false;
	}

	/**
	 * 根据毫秒数得到时间字符串
	 */
	public static String getTimeString(long date)
	{
		// The Calendar only carries the instant over to a Date. The formatter's zone, fixed to
		// Asia/Shanghai, sets the fields shown, so the output does not follow the JVM default
		// zone.
		Calendar calendar = new GregorianCalendar();
		calendar.setTimeInMillis(date);
		// A new formatter is built on each call because SimpleDateFormat holds mutable state and
		// cannot be shared across threads. "SS" sets a minimum of two millisecond digits: 5 ms
		// prints "05" and 123 ms prints "123".
		SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_DATE);
		sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
		return sdf.format(calendar.getTime());
	}

	public static long getLongByBytes(byte[] bts)
	{

		// The one-argument form reads big-endian, with the first byte most significant.
		return getLongByBytes(bts, true);
	}

	public static long getLongByBytes(byte[] bts, boolean isBigbyte)
	{

		if (null == bts)
		{
			return 0;
		}

		int len = bts.length;
		// Lengths outside 1 to 8 return 0, the same as an all-zero input.
		if (len > 8 || len < 1)
		{
			return 0;
		}

		if (isBigbyte)
		{
			long tmp = 0;

			long result = 0xFF & 0;
			tmp = bts[0];
			// Masking with 0xFF drops the byte's sign extension, so 0xFF adds 255 and not -1, and
			// short arrays read as unsigned: { (byte) 0xFF } gives 255.
			result = result | (0xFF & tmp);

			for (int i = 1; i < len; i++)
			{

				tmp = bts[i];
				// Each step shifts the earlier bytes up one place: {1,2,3,4} gives 0x01020304 =
				// 16909060.
				result = result << 8 | (0xFF & tmp);
			}

			return result;
		}
		else
		{
			long tmp = 0;

			long result = 0xFF & 0;

			for (int i = 0; i < len; i++)
			{
				tmp = bts[i];
				// In little-endian order byte i lands at bit 8*i, so {4,3,2,1} also gives
				// 16909060.
				result = result | ((0xFF & tmp) << (8 * i));
			}

			return result;

		}

	}

	public static int getIntByBytes(byte[] bts)
	{

		return getIntByBytes(bts, true);
	}

	public static int getIntByBytes(byte[] bts, boolean isBigbyte)
	{

		if (null == bts)
		{
			return 0;
		}

		int len = bts.length;

		// Same layout as the long reader, but limited to 1 to 4 bytes; four bytes whose first byte
		// has its high bit set give a negative int.
		if (len > 4 || len < 1)
		{
			return 0;
		}

		if (isBigbyte)
		{
			int tmp = 0;

			int result = 0xFF & 0;
			tmp = bts[0];
			result = result | (0xFF & tmp);

			for (int i = 1; i < len; i++)
			{

				tmp = bts[i];
				result = result << 8 | (0xFF & tmp);
			}

			return result;
		}
		else
		{
			int tmp = 0;

			int result = 0xFF & 0;

			for (int i = 0; i < len; i++)
			{
				tmp = bts[i];
				// With at most four bytes the largest shift is 24, which stays inside the int.
				result = result | ((0xFF & tmp) << (8 * i));
			}
			return result;
		}

	}

	// 截取字节数组中从startIndex开始、长度为lenght的一段
	public static byte[] getBytes(byte[] bts, int startIndex, int lenght)
	{

		if (null == bts)
		{
			// A null or empty source returns an empty array before any index check, so bad indexes
			// go unreported in that case.
			return new byte[] {};
		}
		int len = bts.length;

		if (len <= 0)
		{
			return new byte[] {};
		}
		if (startIndex < 0)
		{
			throw new IndexOutOfBoundsException("startIndex < 0");
		}

		if (lenght < 0)
		{
			throw new IndexOutOfBoundsException(" lenght < 0");
		}

		// Example: a 5-byte source with startIndex 1 and lenght 3 passes (1 + 3 <= 5) and copies
		// bytes 1 to 3; lenght 0 gives an empty array.
		if (startIndex + lenght > len)
		{
			throw new IndexOutOfBoundsException("startIndex + lenght >n ");
		}

		byte[] result = new byte[lenght];

		for (int i = 0; i < lenght; i++)
		{
			result[i] = bts[startIndex + i];
		}

		return result;

	}

	@Deprecated
	/**
	 * 字符串转成整型数据，若字符串为单个空格，则返回null
	 */
	public static Integer getIntegerWithString(String s) throws NumberFormatException
	{
		Integer result = null;
		// s must not be null. Only exactly one space gives null; "" or two spaces trim to "", and
		// Integer.valueOf then throws NumberFormatException, as it does for any non-integer text.
		if (!s.equalsIgnoreCase(" "))
		{
			result = Integer.valueOf(s.trim());
		}
		return result;
	}

	/**
	 * @Description: 根据毫秒数得到时间字符串格式（yyyy-MM-dd HH:mm:ss）
	 */
	public static String getTimeStringNew(long date)
	{
		Calendar calendar = new GregorianCalendar();
		calendar.setTimeInMillis(date);
		// Same zone and per-call formatter as getTimeString, without the millisecond field.
		SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_DATE_NEW);
		sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
		return sdf.format(calendar.getTime());
	}

	/**
	 * @Description:根据毫秒数得到日期字符串格式(yyyy-MM-dd)，不包括时间
	 */
	public static String getDateString(long date)
	{
		Calendar calendar = new GregorianCalendar();
		calendar.setTimeInMillis(date);
		// The day boundary follows Asia/Shanghai, not the JVM default zone.
		SimpleDateFormat sdf = new SimpleDateFormat(FORMAT);
		sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
		return sdf.format(calendar.getTime());
	}

	public static void main(String[] args) throws Exception
	{
		// Expected output: both four-byte arrays print 16909060 for int and for long, because they
		// hold the same value in opposite byte orders; the one-byte arrays print 4 in either
		// order.
		byte[] bg1 = new byte[] { 0x01, 0x02, 0x03, 0x04 };
		byte[] bg2 = new byte[] { 0x04, 0x03, 0x02, 0x01 };

		System.out.println(getIntByBytes(bg1, true));
		System.out.println(getIntByBytes(bg2, false));

		System.out.println(getLongByBytes(bg1, true));
		System.out.println(getLongByBytes(bg2, false));

		byte[] bg3 = new byte[] { 0x04 };
		byte[] bg4 = new byte[] { 0x04 };

		System.out.println(getIntByBytes(bg3, true));
		System.out.println(getIntByBytes(bg4, false));

		System.out.println(getLongByBytes(bg3, true));
		System.out.println(getLongByBytes(bg4, false));

	}

}
