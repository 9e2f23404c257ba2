/*
 * Tests ConnectionPool against in-memory H2 databases. It covers how the pool grows by its step up
 * to its maximum, waits and then fails when every connection is taken, and takes connections back
 * on close. It also checks that dispose closes connections still in use, that a driver whose
 * connection class gets Connection only through its superclass still works, and that SQL errors
 * reach the caller. Handed-out connections are dynamic proxies. The thread test uses the identity
 * of each proxy's invocation handler to detect a connection held by two threads at once.
 */
package com.zaldavan.javax.sql.connectionpool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.h2.jdbc.JdbcConnection;
import org.junit.Test;

public class ConnectionPoolTest {

	/**
	 * State 1 is counted as "in use": the test expects 5 when five connections are taken and 4
	 * after one is closed.
	 */
	private static int inUse(ConnectionPool pool) {
		int n = 0;
		for (int state : pool.getConnectionListState()) {
			n += state == 1 ? 1 : 0;
		}
		return n;
	}

	@Test
	public void growsByStepUpToMaxThenWaitsAndFails() throws Exception {
		// DB_CLOSE_DELAY=-1 keeps the in-memory database alive even when no connection to it is
		// open.
		ConnectionParam param = new ConnectionParam("org.h2.Driver", "jdbc:h2:mem:grow;DB_CLOSE_DELAY=-1", "sa", "");
		param.setMinConnectionNum(2);
		param.setMaxConnectionNum(5);
		param.setStep(2);
		// With a 50 ms wait tried twice, the pool waits at least 100 ms before it gives up.
		param.setWaitTime(50);
		param.setWaitCount(2);
		ConnectionPool pool = new ConnectionPool(param);
		final List<String> infos = new ArrayList<String>();
		pool.setPoolLogInfoListener(new PoolLogInfoListener() {
			public void debug(PoolLogInfoEvent e) {
			}

			public void info(PoolLogInfoEvent e) {
				infos.add(e.getInfo());
			}

			public void error(PoolLogInfoEvent e) {
			}
		});
		// The pool opens the minimum number of connections when it is constructed.
		assertEquals(2, pool.getConnectionSize());
		Connection first = pool.getConnection();
		pool.getConnection();
		assertEquals(2, pool.getConnectionSize());
		pool.getConnection(); // past min: one taken and one free more
		assertEquals(4, pool.getConnectionSize());
		// Two info events have been logged by the time the pool first grows.
		assertEquals(2, infos.size());
		pool.getConnection();
		// Growing by the step from 4 would give 6, so the pool stops at the maximum of 5.
		Connection fifth = pool.getConnection(); // the step is cut at max
		assertEquals(5, pool.getConnectionSize());
		assertEquals(5, inUse(pool));

		long start = System.currentTimeMillis();
		try {
			pool.getConnection();
			fail("past max");
		} catch (SQLException e) {
			assertTrue(System.currentTimeMillis() - start >= 100); // waited waitCount x waitTime
		}

		first.close(); // back to the pool, not closed
		assertEquals(4, inUse(pool));
		// The freed slot is reused, so the pool does not grow.
		Connection again = pool.getConnection();
		assertFalse(again.isClosed());
		assertEquals(5, pool.getConnectionSize());
		assertTrue(pool.getConnectionListStateDesc().contains("Size: 5"));

		pool.dispose();
		// Dispose also closes connections that are still handed out.
		assertTrue(fifth.isClosed());
	}

	/** H2 under jdbc:inherit:, with a connection class that takes Connection from its superclass */
	public static class InheritingDriver extends org.h2.Driver {
		static {
			try {
				// Registration runs once, when the class is initialized, so DriverManager can find
				// this driver for jdbc:inherit: URLs.
				DriverManager.registerDriver(new InheritingDriver());
			} catch (SQLException e) {
				throw new ExceptionInInitializerError(e);
			}
		}

		public boolean acceptsURL(String url) {
			return url.startsWith("jdbc:inherit:");
		}

		public Connection connect(String url, Properties info) throws SQLException {
			// The empty anonymous subclass declares no interfaces of its own, so Connection is
			// reachable only through JdbcConnection. Replacing "inherit" with "h2" opens the
			// matching H2 in-memory database. Returning null for other URLs follows the JDBC rule
			// for URLs a driver does not accept.
			return acceptsURL(url) ? new JdbcConnection(url.replace("inherit", "h2"), info, null, null, false) {} : null;
		}
	}

	@Test
	public void handsOutADriverConnectionWhoseInterfaceIsInherited() throws Exception {
		ConnectionParam param = new ConnectionParam(InheritingDriver.class.getName(), "jdbc:inherit:mem:inherit", "sa", "");
		ConnectionPool pool = new ConnectionPool(param);
		try {
			assertFalse(pool.getConnection().isClosed());
		} finally {
			pool.dispose();
		}
	}

	@Test
	public void failingStatementRaisesSQLException() throws Exception {
		ConnectionParam param = new ConnectionParam("org.h2.Driver", "jdbc:h2:mem:fail", "sa", "");
		param.setMinConnectionNum(1);
		ConnectionPool pool = new ConnectionPool(param);
		Connection conn = pool.getConnection();
		try {
			conn.createStatement().executeQuery("select * from no_such_table");
			fail("no table");
		} catch (SQLException e) {
			// H2 turns unquoted identifiers into upper case, so its message names NO_SUCH_TABLE.
			assertTrue(e.getMessage().contains("NO_SUCH_TABLE"));
		} finally {
			pool.dispose();
		}
	}

	@Test
	public void noConnectionIsHeldByTwoThreadsAtOnce() throws Exception {
		ConnectionParam param = new ConnectionParam("org.h2.Driver", "jdbc:h2:mem:shared", "sa", "");
		param.setMinConnectionNum(4);
		param.setMaxConnectionNum(4);
		param.setWaitTime(1);
		// Four connections are shared by eight threads. A 1 ms wait tried up to 10000 times lets a
		// thread wait about 10 s for a free connection instead of failing.
		param.setWaitCount(10000);
		final ConnectionPool pool = new ConnectionPool(param);
		// A thread that fails to add a handler has found it already held by another thread, and
		// that is counted as sharing.
		final Set<InvocationHandler> held = ConcurrentHashMap.newKeySet();
		final AtomicInteger shared = new AtomicInteger();
		final List<Throwable> errors = new ArrayList<Throwable>();
		Thread[] threads = new Thread[8];
		for (int t = 0; t < threads.length; t++) {
			threads[t] = new Thread() {
				public void run() {
					try {
						for (int i = 0; i < 2000; i++) {
							Connection conn = pool.getConnection();
							InvocationHandler taken = Proxy.getInvocationHandler(conn);
							if (!held.add(taken)) {
								shared.incrementAndGet();
							}
							// Yielding while the connection is held widens the window in which a
							// second thread could be given the same one.
							Thread.yield();
							// The entry is removed before close, because once the connection is
							// back in the pool another thread may take it and add it again at
							// once.
							held.remove(taken);
							conn.close();
						}
					} catch (Throwable e) {
						synchronized (errors) {
							errors.add(e);
						}
					}
				}
			};
			threads[t].start();
		}
		for (Thread thread : threads) {
			thread.join();
		}
		pool.dispose();
		// Comparing the text of the list makes a failure show the errors that were thrown.
		assertEquals("[]", errors.toString());
		assertEquals(0, shared.get());
	}
}
