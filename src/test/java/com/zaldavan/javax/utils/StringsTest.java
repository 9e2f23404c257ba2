/*
 * Checks StringUtil's unescaping, trimming and splitting, StringUtils' truncation, XML escaping
 * and compression, the * wildcard matcher Match, and IPUtil's conversion between dotted IPv4 text
 * and numbers.
 */
package com.zaldavan.javax.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringsTest {

	@Test
	public void unescapeJavaGoesThroughCommonsLang() {
		assertEquals("a\tb\n\"中\"", StringUtil.unescapeJava("a\\tb\\n\\\"\\u4e2d\\\""));
	}

	@Test
	public void trimAndSplit() {
		assertEquals("a b", StringUtil.trimSpace("  a b  "));
		assertEquals("a b  ", StringUtil.trimForeSpace("  a b  "));
		assertEquals("  a b", StringUtil.trimBackSpace("  a b  "));
		// split keeps the empty piece between two commas, while getSplittedNotEmptyArray trims the
		// text and drops empty pieces.
		assertArrayEquals(new String[] { "a", "b", "", "c" }, StringUtil.split("a,b,,c", ","));
		assertArrayEquals(new String[] { "a", "b" }, StringUtil.getSplittedNotEmptyArray(" a;;b ", ";"));
	}

	@Test
	public void truncateEscapeAndZip() throws Exception {
		assertEquals("abc", StringUtils.truncate("abcdef", 3));
		// With true the last characters are kept instead of the first; a string shorter than the
		// limit comes back whole.
		assertEquals("def", StringUtils.truncate("abcdef", 3, true));
		assertEquals("ab", StringUtils.truncate("ab", 3));
		// truncateFileName shortens the name to exactly 12 characters while keeping the .txt
		// extension at the end.
		String name = StringUtils.truncateFileName(12, "a-very-long-file-name.txt");
		assertEquals(12, name.length());
		assertTrue(name.endsWith(".txt"));
		assertEquals("&lt;a href=&quot;x&quot;&gt;&amp;&lt;/a&gt;", StringUtils.toXMLValue("<a href=\"x\">&</a>"));
		String text = "压缩 zip zip zip zip zip";
		byte[] zipped = StringUtils.compressStr(text);
		assertEquals(text, StringUtils.unzipStr(zipped));
	}

	@Test
	public void wildcardsMatchStartEndAndAnywhere() {
		// A leading or trailing * leaves that end open; without one the end must match exactly, so
		// ab rejects abc, and a lone * accepts any text.
		assertTrue(new Match("ab*").match("abc"));
		assertFalse(new Match("ab*").match("cab"));
		assertTrue(new Match("*ab").match("cab"));
		assertFalse(new Match("*ab").match("abc"));
		assertTrue(new Match("*ab*").match("xaby"));
		assertFalse(new Match("*ab*").match("xay"));
		assertTrue(new Match("ab").match("ab"));
		assertFalse(new Match("ab").match("abc"));
		assertTrue(new Match("*").match("anything"));
	}

	@Test
	public void ipAddressesToNumbersAndBack() {
		assertEquals(0xC0A8010AL, IPUtil.toNumberIP("192.168.1.10"));
		assertEquals("192.168.1.10", IPUtil.longToIP(0xC0A8010AL));
		assertEquals("255.255.255.255", IPUtil.longToIP(IPUtil.toNumberIP("255.255.255.255")));
	}
}
