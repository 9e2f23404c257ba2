/*
 * Checks number and text conversions, rounding and array conversion, then TimeUtil's formatting,
 * parsing and duration text. The Before and After methods set the JVM-wide default zone to
 * Asia/Shanghai and then restore the saved one. This keeps the expected clock times fixed on any
 * host and leaves later tests the original zone.
 */
package com.zaldavan.javax.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class NumbersAndTimeTest {
	private TimeZone zone;

	@Before
	public void shanghai() {
		zone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
	}

	@After
	public void restore() {
		TimeZone.setDefault(zone);
	}

	@Test
	public void conversionsOfNumbersAndText() {
		// getStringByInt pads with leading zeros to the width, keeps a minus sign inside it, and
		// cuts a longer number to its first digits: 12345 at width 3 gives 123.
		assertEquals("007", DataConversion.getStringByInt(7, 3));
		assertEquals("-07", DataConversion.getStringByInt(-7, 3));
		assertEquals("123", DataConversion.getStringByInt(12345, 3));
		// Text is trimmed before parsing, and unparsable text gives 0 instead of an exception.
		assertEquals(42, DataConversion.getIntByString(" 42 "));
		assertEquals(0, DataConversion.getIntByString("x"));
		assertEquals(12L, DataConversion.getLongByString("12"));
		assertEquals(true, DataConversion.getBooleanByString("TRUE"));
		assertEquals(1.5f, DataConversion.getFloatByString("1.5"), 0f);

		// Without a scale 3.14159f shows two decimals; 2.65f at one decimal gives 2.7, and -2.6f
		// at none gives -3.
		assertEquals("3.14", RuleDecimal.getRuleFloatString(3.14159f));
		assertEquals("2.7", RuleDecimal.getRuleFloatString(2.65f, 1));
		assertEquals("-3", RuleDecimal.getRuleFloatString(-2.6f, 0));

		// An unparsable element becomes 0 in toInts, so the array keeps its length.
		assertArrayEquals(new int[] { 1, 0, -3 }, ArrayDataChange.toInts(new String[] { "1", "x", "-3" }));
		assertArrayEquals(new short[] { 5, 6 }, ArrayDataChange.toshorts(new String[] { "5", "6" }));
		assertArrayEquals(new Integer[] { 1, 2 }, ArrayDataChange.toObjects(new int[] { 1, 2 }));
	}

	@Test
	public void timeFormatsAndParsesInShanghaiTime() throws Exception {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
		// The instant is fixed by parsing with an explicit Shanghai zone, apart from the default,
		// and 2024-02-29 makes it a leap day.
		long millis = format.parse("2024-02-29 13:05:09").getTime();
		assertEquals("2024-02-29 13:05:09", TimeUtil.getDateTimeStamp(millis));
		assertEquals("2024-02-29", TimeUtil.getDateStamp(millis));
		// getTimeSecStamp gives hours and minutes only; the file-name form joins date and time
		// with an underscore and drops the colons.
		assertEquals("13:05", TimeUtil.getTimeSecStamp(millis));
		assertEquals("2024-02-29_130509", TimeUtil.getDateTimeStampForFlieName(millis));
		assertEquals(millis, TimeUtil.toTimeMillis("2024-02-29 13:05:09"));
		// Trailing milliseconds are ignored, since .123 parses to the whole-second value; a date
		// alone or slashes instead of dashes give 0.
		assertEquals(millis, TimeUtil.toTimeMillis("2024-02-29 13:05:09.123"));
		assertEquals(0, TimeUtil.toTimeMillis("2024-02-29"));
		assertEquals(0, TimeUtil.toTimeMillis("2024/02/29 13:05:09"));
		TimeZone.setDefault(TimeZone.getTimeZone("UTC")); // parsed in Shanghai time too, as it is formatted
		assertEquals(millis, TimeUtil.toTimeMillis("2024-02-29 13:05:09"));
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));

		// 59000 ms shows as 0 minutes. The one-argument form writes days, hours and minutes each
		// followed by a space and drops the 4 s 5 ms. With true, 64005 ms is split into minutes,
		// seconds and milliseconds.
		assertEquals("0毫秒", TimeUtil.getTimeSpaceShowInfo(0));
		assertEquals("0分钟", TimeUtil.getTimeSpaceShowInfo(59000));
		assertEquals("1天 2小时 3分钟 ", TimeUtil.getTimeSpaceShowInfo(((24 + 2) * 60 + 3) * 60000L + 4005));
		assertEquals("1分 4秒 5毫秒", TimeUtil.getTimeSpaceShowInfo(64005, true));
	}
}
