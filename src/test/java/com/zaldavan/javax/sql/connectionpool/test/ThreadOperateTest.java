/*
 * Runs ThreadOperate workers against the shared pool built by ConnectionFactory. It starts more
 * workers at intervals and checks that the running count returns to zero, that the peak stays
 * between the starting count and the limit, and that the static Globle counters add up with no
 * failed runs.
 */
package com.zaldavan.javax.sql.connectionpool.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.zaldavan.javax.sql.connectionpool.ConnectionParam;

public class ThreadOperateTest {

	@Test
	public void workersUseThePoolAndTheCountersAddUp() throws Exception {
		ConnectionParam param = new ConnectionParam("org.h2.Driver", "jdbc:h2:mem:threads;DB_CLOSE_DELAY=-1", "sa",
				"");
		param.setMinConnectionNum(2);
		param.setMaxConnectionNum(8);
		param.setStep(2);
		// The pool is static and shared, so it must exist before any worker starts.
		ConnectionFactory.buildPool(param);
		Globle.setSleepTime(30);

		// The peak is expected to pass the first argument and stay within the second.
		ThreadOperate threads = new ThreadOperate(3, 8);
		threads.operate();
		for (int i = 0; i < 6; i++) {
			threads.addThreadOperate(4); // as the frame's timer does every period
			Thread.sleep(10);
		}
		// The loop polls for up to 200 x 20 ms, or 4 s, for all workers to finish.
		for (int i = 0; i < 200 && threads.getCurRunThreadNum() > 0; i++) {
			Thread.sleep(20);
		}
		assertEquals(0, threads.getCurRunThreadNum());
		assertTrue(threads.getMaxRuningTreadNum() > 3);
		assertTrue(threads.getMaxRuningTreadNum() <= 8);
		assertTrue(Globle.getRunCount() > 3);
		// Every run ends as either a success or an error.
		assertEquals(Globle.getRunCount(), Globle.getSuccessRunCount() + Globle.getErrorRunCount());
		assertEquals(0, Globle.getErrorRunCount()); // never more workers than connections
	}
}
