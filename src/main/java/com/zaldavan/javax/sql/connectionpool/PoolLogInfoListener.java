/*
 * Receiver for the pool's debug, info and error log events.
 */
package com.zaldavan.javax.sql.connectionpool;

/**
 * <p>Description:连接池监听接口</p>
 */
public interface PoolLogInfoListener
{
	public void debug(PoolLogInfoEvent e);
    public void info(PoolLogInfoEvent e);
    public void error(PoolLogInfoEvent e);
}
