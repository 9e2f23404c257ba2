/*
 * Writes text in explicit charsets through FileUtil and reads it back through FileUtil's readers.
 * The checks cover the raw bytes, line splitting, byte order marks and recursive deletion. All
 * files live in a TemporaryFolder cleared after each test.
 */
package com.zaldavan.javax.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TextFilesTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * The CRLF checks that line reading drops both characters, and the non-ASCII text makes each
	 * charset's bytes differ.
	 */
	private static final String TEXT = "第一行 line\r\n第二行 two";

	@Test
	public void savedTextReadsBackWithItsCharsetAndLines() throws Exception {
		String path = new File(folder.getRoot(), "utf8.txt").getPath();
		assertTrue(FileUtil.saveFileDataToDisk(TEXT, path, "UTF-8"));
		// The bytes on disk must be exactly the UTF-8 bytes of TEXT, with no byte order mark
		// added.
		assertArrayEquals(TEXT.getBytes(StandardCharsets.UTF_8), Files.readAllBytes(new File(path).toPath()));
		assertEquals(TEXT, FileUtil.readFileDataFromDisk(path, "UTF-8"));
		assertArrayEquals(new String[] { "第一行 line", "第二行 two" }, FileUtil.readLineTextFile(path));

		String gbk = new File(folder.getRoot(), "gbk.txt").getPath();
		FileUtil.saveFileByByte(gbk, TEXT, "GB2312");
		// The one-argument reader must return the GB2312 file's text without being given its
		// charset.
		assertEquals(TEXT, FileUtil.readFileDataFromDisk(gbk));
	}

	@Test
	public void byteOrderMarksAreSkippedWithTheirByteOrder() throws Exception {
		String le = new File(folder.getRoot(), "le.txt").getPath();
		FileUtil.saveFileDataToDisk(TEXT, le, "UTF-16LE"); // writes FF FE first
		byte[] bytes = Files.readAllBytes(new File(le).toPath());
		assertEquals((byte) 0xFF, bytes[0]);
		assertEquals((byte) 0xFE, bytes[1]);
		// With UTF-16, the mark at the start decides the byte order and is dropped; the big-endian
		// file below starts FE FF and reads back the same way.
		assertEquals(TEXT, FileUtil.readUnicodeFileIgnoreMark(le, "UTF-16"));

		String be = new File(folder.getRoot(), "be.txt").getPath();
		FileUtil.saveFileByByte(be, "\uFEFF" + TEXT, "UTF-16BE");
		assertEquals(TEXT, FileUtil.readUnicodeFileIgnoreMark(be, "UTF-16"));

		String utf8 = new File(folder.getRoot(), "bom8.txt").getPath();
		FileUtil.saveFileByByte(utf8, "\uFEFF" + TEXT, "UTF-8");
		// For UTF-8 a leading mark is dropped, a file without one reads unchanged, and an empty
		// file gives the empty string.
		assertEquals(TEXT, FileUtil.readUnicodeFileIgnoreMark(utf8, "UTF-8"));
		FileUtil.saveFileByByte(utf8, TEXT, "UTF-8"); // no mark
		assertEquals(TEXT, FileUtil.readUnicodeFileIgnoreMark(utf8, "UTF-8"));
		FileUtil.saveFileByByte(utf8, "", "UTF-8"); // empty
		assertEquals("", FileUtil.readUnicodeFileIgnoreMark(utf8, "UTF-8"));
	}

	@Test
	public void delDirRemovesAFolderWithItsContent() throws Exception {
		File dir = folder.newFolder("a");
		new File(dir, "b/c").mkdirs();
		Files.write(new File(dir, "b/c/f.txt").toPath(), "x".getBytes());
		Files.write(new File(dir, "g.txt").toPath(), "y".getBytes());
		// The folder holds a file and a two-level subfolder with a file in it, so delDir has to
		// clear every level; it returns true and the folder is gone.
		assertTrue(FileUtil.delDir(dir.getPath()));
		assertFalse(dir.exists());
	}
}
