/*
 * Tests the random and identifier builders for range, length and uniqueness, then the UpdateID
 * table from old ids to new ones. It also covers two bit-flag helpers, in long and int form, whose
 * values are built and read by flag index.
 */
package com.zaldavan.javax.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class IdsAndFlagsTest {

	@Test
	public void randomValuesStayInRangeAndIdsDiffer() {
		Set<Integer> seen = new HashSet<Integer>();
		for (int i = 0; i < 500; i++) {
			// Over 500 draws buildInt(3, 6) must hit each of 3, 4, 5 and 6 and nothing else, so
			// both ends are inclusive.
			int v = RandomCode.buildInt(3, 6);
			assertTrue(v >= 3 && v <= 6);
			seen.add(v);
		}
		assertEquals(4, seen.size());
		assertEquals(32, RandomCode.build32Code().length);
		assertEquals(5, RandomCode.buildCode(5).length);

		Set<String> guids = new HashSet<String>();
		for (int i = 0; i < 100; i++) {
			String guid = GuidBuilder.getGuid();
			// Each GUID must be uppercase hex in 8-4-4-4-12 groups, and all 100 must differ.
			assertTrue(guid, guid.matches("[0-9A-F]{8}-[0-9A-F]{4}-[0-9A-F]{4}-[0-9A-F]{4}-[0-9A-F]{12}"));
			guids.add(guid);
		}
		assertEquals(100, guids.size());
		assertTrue(GuidBuilder.getTimeCodeGuid().matches("\\d{8}-\\d{8}-[0-9A-F]{8}-[0-9A-F]{8}"));
	}

	@Test
	public void updateIdMapsOldIdsToNewOnes() {
		UpdateID ids = new UpdateID();
		ids.addIdRecord("a", "1");
		ids.addIdRecord("b", "2");
		ids.addIdRecord("c", "3");
		assertEquals("2", ids.getNewId("b"));
		// An unknown old id yields the empty string, and getNewIds leaves it out; the result lists
		// 1 before 3 although c was asked for first.
		assertEquals("", ids.getNewId("x"));
		assertArrayEquals(new String[] { "1", "3" }, ids.getNewIds(new String[] { "c", "a", "x" }));
		ids.removeIdRecord("a");
		assertEquals("", ids.getNewId("a"));
	}

	@Test
	public void bitFlagsAddRemoveAndCombine() {
		BitCoding bits = new BitCoding(10);
		// With 10 flags the full value has bits 0 to 9 set, 0x3FF.
		assertEquals(0x3FFL, bits.getFullPopedomValue());
		// Flag indexes are bit positions: adding 0 then 3 to the empty value gives 1 + 8 = 0x9.
		long v = bits.addPopedom(3, bits.addPopedom(0, bits.getNullPopedomValue()));
		assertEquals(0x9L, v);
		assertTrue(bits.isHasPopedoms(3, v));
		assertFalse(bits.isHasPopedoms(1, v));
		assertEquals(0x1L, bits.removePopedom(3, v));
		// subtract clears v's bits from the full value, 0x3FF minus bits 0 and 3 giving 0x3F6;
		// intersect of 0x9 and 0xC keeps bit 3, 0x8; comPopedom joins 0x9 and 0x4 into 0xD.
		assertEquals(0x3F6L, bits.subtract(bits.getFullPopedomValue(), v));
		assertEquals(0x8L, bits.intersect(v, 0xCL));
		assertEquals(0xDL, bits.comPopedom(v, 0x4L));

		BitCodingInt small = new BitCodingInt(32);
		// Bit 31 is the int's sign bit and still works as a flag; index 32 is past 32 flags and
		// throws ArrayIndexOutOfBoundsException.
		int w = small.addPopedom(31, 0);
		assertTrue(small.isHasPopedoms(31, w));
		assertEquals(0, small.removePopedom(31, w));
		try {
			small.addPopedom(32, 0);
			assertTrue("index past the flags", false);
		} catch (ArrayIndexOutOfBoundsException e) {
			// refused
		}
	}
}
