/*
 * Checks Check.checkIpAddress against dotted IPv4 text: four decimal parts from 0 to 255 pass,
 * while each listed bad case fails, including null, empty, wrong part counts, signs, surrounding
 * spaces, letters, commas and a full-width digit.
 */
package com.zaldavan.javax.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CheckTest {

	@Test
	public void ipAddressNeedsFourDecimalPartsUpTo255() {
		assertTrue(Check.checkIpAddress("0.0.0.0"));
		assertTrue(Check.checkIpAddress("255.255.255.255"));
		assertTrue(Check.checkIpAddress("192.168.1.10"));
		for (String bad : new String[] { null, "", "1.2.3", "1.2.3.4.5", "1.2.3.", ".1.2.3", "1..2.3", "256.1.1.1",
				"1.2.3.1000", "-1.2.3.4", "+1.2.3.4", " 1.2.3.4", "1.2.3.4 ", "1.2.3.a", "1,2,3,4", "１.2.3.4" }) {
			assertFalse(bad, Check.checkIpAddress(bad));
		}
	}
}
