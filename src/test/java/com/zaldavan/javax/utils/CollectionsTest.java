/*
 * Exercises the growable ByteBuffer and StringVector, the StringArray comparison with and without
 * case, the ReversalMap looked up by key and by value, the ReversalContainer that groups such maps
 * by name, and GroupUtil lookup. Each does this through a short chain of calls whose results are
 * checked in order.
 */
package com.zaldavan.javax.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CollectionsTest {

	@Test
	public void byteBufferAndStringVectorGrowAndShrink() {
		ByteBuffer bytes = new ByteBuffer(2, 2);
		bytes.add((byte) 1);
		bytes.add(new byte[] { 2, 3, 4 });
		// The offset form takes 2 bytes starting at index 1, so only 5 and 6 are appended from {9,
		// 5, 6, 9}.
		bytes.add(new byte[] { 9, 5, 6, 9 }, 1, 2);
		bytes.add(new byte[0]); // nothing to add
		bytes.add(new byte[0], 0, 0);
		assertArrayEquals(new byte[] { 1, 2, 3, 4, 5, 6 }, bytes.toBytes());
		// remove(2) returns the removed byte 3 and closes the gap, so index 2 then holds 4 and the
		// size drops from 6 to 5.
		assertEquals(3, bytes.remove(2));
		assertEquals(4, bytes.get(2));
		assertEquals(5, bytes.size());

		StringVector strings = new StringVector(1, 1);
		strings.add("a");
		strings.add("c");
		strings.add(1, "b");
		assertArrayEquals(new String[] { "a", "b", "c" }, strings.toStrings());
		assertTrue(strings.contains("b"));
		assertFalse(strings.contains("B"));
		assertTrue(strings.containsIgnoreCase("B"));
		assertEquals("a", strings.remove(0));
		assertEquals(2, strings.size());
		// split drops empty pieces: the leading, doubled and trailing commas in ",x,,y," yield
		// only x and y.
		assertArrayEquals(new String[] { "x", "y" }, StringVector.split(",x,,y,", ",").toStrings());
	}

	@Test
	public void lookupsBothWaysAndGroups() {
		// With true, {a, B} and {b, A} compare equal despite differing in case and order; with
		// false they differ, and a length difference fails even with true.
		assertTrue(StringArray.ArrayCompare(new String[] { "a", "B" }, new String[] { "b", "A" }, true));
		assertFalse(StringArray.ArrayCompare(new String[] { "a", "B" }, new String[] { "b", "A" }, false));
		assertFalse(StringArray.ArrayCompare(new String[] { "a" }, new String[] { "a", "a" }, true));

		ReversalMap colours = new ReversalMap();
		colours.put("red", "FF0000");
		assertEquals("FF0000", colours.getValue("red"));
		assertEquals("red", colours.getKey("FF0000"));
		assertTrue(colours.containsValue("FF0000"));

		ReversalContainer container = new ReversalContainer();
		container.put("colour", colours);
		container.put("colour", "green", "00FF00");
		assertEquals("00FF00", container.getValue("colour", "green"));
		assertEquals("green", container.getKey("colour", "00FF00"));
		assertEquals("colour", container.getType(colours));
		assertEquals("blue", container.getValue("size", "blue")); // no such group: the key itself
		assertEquals("blue", container.getValue("colour", "blue")); // no such entry: the same
		// getKey falls back the same way, returning the value it was given when no key maps to it.
		assertEquals("0000FF", container.getKey("colour", "0000FF"));

		// "B" is found as "b" at index 1; a miss returns GroupUtil.INVALID instead of an index.
		assertEquals(1, GroupUtil.contains("B", new Object[] { "a", "b" }));
		assertEquals(GroupUtil.INVALID, GroupUtil.contains(3, new Object[] { 1, 2 }));
	}
}
