/*
 * Checks the project's encoders against the JDK. Base64 is compared with java.util.Base64 over
 * random data of many lengths and through its command-line main. StringBase64,
 * StringByteConversion and Unicode are compared with the standard charsets, alongside ByteCode's
 * hex text and Disturb's reversible scrambling of bytes.
 */
package com.zaldavan.javax.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Random;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EncodingsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void base64MatchesTheJdkAndItsMainEncodesAFileInPlace() throws Exception {
		// A fixed seed gives the same data on every run; lengths 0, 7, 14 up to 133 cover every
		// remainder mod 3, so all three padding cases are hit.
		Random random = new Random(7);
		for (int n = 0; n < 20; n++) {
			byte[] data = new byte[n * 7];
			random.nextBytes(data);
			String expected = java.util.Base64.getEncoder().encodeToString(data);
			// ISO-8859-1 maps each byte to one char, so the encoded bytes become text with no byte
			// altered.
			assertEquals(expected, new String(Base64.encode(data), StandardCharsets.ISO_8859_1));
			assertArrayEquals(data, Base64.decode(expected.getBytes(StandardCharsets.ISO_8859_1)));
		}

		byte[] content = "文件内容 file content\n".getBytes(StandardCharsets.UTF_8);
		File file = folder.newFile("data.bin");
		Files.write(file.toPath(), content);
		// main with only a path replaces the file's content by its Base64 text, and with -d
		// decodes it back in place, so the two calls must run in this order.
		Base64.main(new String[] { file.getPath() });
		assertEquals(java.util.Base64.getEncoder().encodeToString(content),
				new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1));
		Base64.main(new String[] { "-d", file.getPath() });
		assertArrayEquals(content, Files.readAllBytes(file.toPath()));
	}

	@Test
	public void base64WithAnOffsetEncodesOnlyThatPart() {
		// Offset 1 length 3 takes ABC and gives QUJD; offset 2 length 1 takes B alone and gives
		// Qg== with two pads; offset 0 length 3 takes xAB and gives eEFC.
		assertEquals("QUJD", new String(Base64.encode("xABC".getBytes(), 1, 3)));
		assertEquals("Qg==", new String(Base64.encode("xABC".getBytes(), 2, 1)));
		assertEquals("eEFC", new String(Base64.encode("xABCD".getBytes(), 0, 3)));
	}

	@Test
	public void stringEncodingsRoundTripAndMatchTheirCharsets() {
		String text = "编码 Encoding ü";
		assertEquals(text, StringBase64.decode(StringBase64.encode(text)));
		// encode and decode go through UTF-16BE bytes, while encoding and decoding go through
		// UTF-8, so the two pairs give different text for the same input.
		assertEquals(java.util.Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_16BE)),
				StringBase64.encode(text));
		assertEquals(java.util.Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8)),
				StringBase64.encoding(text));
		assertEquals(text, StringBase64.decoding(StringBase64.encoding(text)));

		assertArrayEquals(text.getBytes(StandardCharsets.UTF_8), StringByteConversion.toBytes(text));
		assertEquals(text, StringByteConversion.toString(StringByteConversion.toBytes(text)));

		assertArrayEquals(text.getBytes(StandardCharsets.UTF_16BE), Unicode.toUnicodeBytes(text));
		// toUnicodeBytes gives big-endian UTF-16 and toUnicodeBytesCRC little-endian, neither with
		// a byte order mark; toUnicodeByteText shows the code unit U+7F16 as lowercase 7f16.
		assertArrayEquals(text.getBytes(StandardCharsets.UTF_16LE), Unicode.toUnicodeBytesCRC(text));
		assertEquals(text, Unicode.toString(Unicode.toUnicodeBytes(text)));
		assertEquals("7f16", Unicode.toUnicodeByteText("编"));

		// Each byte becomes two lowercase hex digits, high nibble first, with 0 shown as 00.
		assertEquals("00ff10ab", ByteCode.getByteTextCode(new byte[] { 0, (byte) 0xFF, 0x10, (byte) 0xAB }));
	}

	@Test
	public void disturbIsReversibleAndHexRoundTrips() {
		String hex = "A5FB1AE7E8DF5C02454B69A6987117F0";
		byte[] data = Disturb.parseHexStr2Byte(hex);
		assertEquals(hex, Disturb.parseByte2HexStr(data));
		// Applying disturb again with the same second argument 7 restores the data, so for a given
		// argument the scramble is its own inverse.
		byte[] scrambled = Disturb.disturb(data, 7);
		assertEquals(false, hex.equals(Disturb.parseByte2HexStr(scrambled)));
		for (int i = 0; i < data.length; i++) {
			assertEquals(data[i] & 0xF0, scrambled[i] & 0xF0); // only the low half of each byte changes
		}
		assertArrayEquals(data, Disturb.disturb(scrambled, 7));
	}
}
