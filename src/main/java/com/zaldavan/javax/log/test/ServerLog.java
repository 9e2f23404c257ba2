/*
 * Routes log messages and throwables to a file-backed Log built once at class load, and falls back
 * to standard output or a printed stack trace when that construction failed.
 */
package com.zaldavan.javax.log.test;

import com.zaldavan.javax.log.Log;

/**
 * ServerLog用于在本工程中产生log文件
 *
 */
public class ServerLog {
	private static Log log = null;
	
	static {
		try {
			log = new Log(Log.LOG_LEVEL_DEBUG,
					1, "./log/log", "server.log");
		} catch (Exception e) {
		}
	}
	
	public static void log(short level, String msg) {
		if (null != log) {
			log.log(level, msg);
		} else {
			System.out.println(msg);
		}
	}
	
	public static void log(Throwable t) {
		if (null != log) {
			log.log(t);
		} else {
			t.printStackTrace();
		}
	}
}
