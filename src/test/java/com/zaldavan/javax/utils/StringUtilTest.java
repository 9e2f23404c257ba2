package com.zaldavan.javax.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StringUtilTest {

	@Test
	public void unescapeJavaGoesThroughCommonsLang() {
		assertEquals("a\tb\n\"中\"", StringUtil.unescapeJava("a\\tb\\n\\\"\\u4e2d\\\""));
	}
}
