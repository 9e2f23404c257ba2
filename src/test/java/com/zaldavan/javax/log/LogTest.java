/*
 * Checks that Log writes messages at or below its own level into a file it creates along with any
 * missing folders, tags each line with the calling class and method, and renames the file to a
 * backup once it passes its size limit. A private wrapper makes the call one frame deeper, so the
 * caller that is checked is the test method rather than the wrapper.
 */
package com.zaldavan.javax.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LogTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** a wrapper like ServerLog.log: the line names the wrapper's caller */
	private static void serverLog(Log log, short level, String message) {
		// The extra frame is the point: if Log took the frame directly above log() instead of
		// skipping the wrapper, the caller check below would fail.
		log.log(level, message);
	}

	private static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), Charset.defaultCharset());
	}

	@Test
	public void writesLevelsUpToItsOwnWithTheCallerAndRollsOverAtTheLimit() throws Exception {
		File dir = new File(folder.getRoot(), "log/log"); // neither folder exists yet
		Log log = new Log(Log.LOG_LEVEL_INFO, 1, dir.getPath(), "server.log");
		log.setIsVerbose(false);
		serverLog(log, Log.LOG_LEVEL_ERROR, "disk full");
		// DEBUG is more detailed than INFO, so this message is filtered out.
		serverLog(log, Log.LOG_LEVEL_DEBUG, "not written");
		File file = new File(dir, "server.log");
		String text = read(file);
		assertTrue(text.contains("disk full"));
		assertFalse(text.contains("not written"));
		assertTrue(text, text.contains(LogTest.class.getName() + " writesLevelsUpToItsOwnWithTheCallerAndRollsOverAtTheLimit"));

		StringBuilder line = new StringBuilder();
		for (int i = 0; i < 1000; i++) {
			line.append('x');
		}
		// 1100 lines of 1000 characters is about 1.1 MB before any prefixes, which is enough to
		// force at least one rollover.
		for (int i = 0; i < 1100; i++) { // past 1 MB
			serverLog(log, Log.LOG_LEVEL_INFO, line.toString());
		}
		File bak = new File(dir, "server.log.0.bak");
		assertTrue(bak.exists());
		assertTrue(bak.length() >= 1024 * 1024);
		// The backup holds the earliest text, so the first rollover moves the current file aside
		// and starts a new one.
		assertTrue(read(bak).contains("disk full"));
		assertTrue(file.length() < 1024 * 1024);
		// A message that is filtered out returns -1, and it still does so after the rollover.
		assertEquals(-1, log.log(Log.LOG_LEVEL_DEBUG, "again"));
	}
}
