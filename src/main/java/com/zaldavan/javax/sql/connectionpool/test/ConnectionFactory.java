/*
 * Keeps one shared connection pool for the test classes. buildPool creates it from the given
 * parameters and attaches a listener that prints info and error events to standard output and
 * drops debug events. Every other method forwards to that pool, so buildPool must run first.
 */
package com.zaldavan.javax.sql.connectionpool.test;

import com.zaldavan.javax.sql.connectionpool.ConnectionParam;
import com.zaldavan.javax.sql.connectionpool.ConnectionPool;
import com.zaldavan.javax.sql.connectionpool.PoolLogInfoEvent;
import com.zaldavan.javax.sql.connectionpool.PoolLogInfoListener;

import java.sql.Connection;
import java.sql.SQLException;

public class ConnectionFactory {

    /**
     * Null until buildPool succeeds, and every getter below dereferences it.
     */
    private static ConnectionPool pool = null;

    public static void buildPool(ConnectionParam connParam) {
        try {
            // Any failure while creating the pool prints the exception and ends the process with
            // status 1.
            pool = new ConnectionPool(connParam);
            pool.setPoolLogInfoListener(new PoolLogInfoListenerImp());
        } catch (Exception e) {
            System.out.println(e);
            System.exit(1);
        }
    }

    /**
     * 通过连接管理对象得到连接
     * 
     * @return 连接
     */
    protected static Connection getConnection() throws SQLException {
        return pool.getConnection();
    }

    public static int getIndexSize() {
        return pool.getIndexSize();
    }

    public static int getConnectionSize() {
        return pool.getConnectionSize();
    }

    public static String getConnectionListStateDesc() {
        return pool.getConnectionListStateDesc();
    }

    public static int[] getConnectionListState() {
        return pool.getConnectionListState();
    }

    private static class PoolLogInfoListenerImp implements PoolLogInfoListener {

        public void debug(PoolLogInfoEvent e) {
        }

        public void info(PoolLogInfoEvent e) {
            System.out.println(e.getInfo());
        }

        public void error(PoolLogInfoEvent e) {
            System.out.println(e.getInfo());
        }

    }

}
