/*
 * Compares the project's MD5 and CRC helpers against the JDK's MessageDigest and CRC32 over the
 * same bytes, written to files in a TemporaryFolder that JUnit removes after each test.
 */
package com.zaldavan.javax.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.zip.CRC32;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ChecksumTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static String md5Hex(byte[] data) throws Exception {
		byte[] digest = MessageDigest.getInstance("MD5").digest(data);
		// BigInteger with signum 1 reads the digest as unsigned, and %032X pads to 32 uppercase
		// hex digits so leading zero bytes are kept; the helpers must give the same case and
		// width.
		return String.format("%032X", new BigInteger(1, digest));
	}

	@Test
	public void fileMD5MatchesMessageDigest() throws Exception {
		byte[] data = "zaldavan file md5 测试\n".getBytes(StandardCharsets.UTF_8);
		File file = folder.newFile("md5.txt");
		Files.write(file.toPath(), data);
		assertEquals(md5Hex(data), FileMD5ValueUtil.stringMD5Code(file));
	}

	@Test
	public void stringMD5AndFileCRCMatchTheJdk() throws Exception {
		assertEquals(md5Hex("hello md5".getBytes()), FileMD5ValueUtil.stringMD5Code("hello md5"));
		byte[] data = new byte[5000];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) (i * 31);
		}
		File file = folder.newFile("crc.bin");
		Files.write(file.toPath(), data);
		CRC32 crc = new CRC32();
		crc.update(data);
		// CRC32.getValue holds the checksum in the low 32 bits of a long, so it is cast to int,
		// the form compared against getFileCRCCode.
		assertEquals((int) crc.getValue(), FileUtil.getFileCRCCode(file));
		// Counting entries in /proc/self/fd before and after 20 more calls shows whether
		// descriptors pile up. A growth of fewer than 5 is tolerated, and the check needs a system
		// that provides that directory.
		File descriptors = new File("/proc/self/fd");
		int open = descriptors.list().length;
		for (int i = 0; i < 20; i++) {
			FileUtil.getFileCRCCode(file);
		}
		assertTrue(descriptors.list().length < open + 5); // each file is closed again
	}
}
