/*
 * Wraps one real Connection and acts as the invocation handler for proxies of it, so the pool can
 * lend the connection while keeping control of close. Calling close on a proxy only clears the
 * in-use flag and leaves the real connection open; every other call is forwarded. Each proxied
 * call also raises the use count and stamps the access time that ConnectionPool reads when
 * retiring connections.
 */
package com.zaldavan.javax.sql.connectionpool;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.SQLException;

/**
 * <p>Description:数据库连接，使用完成后将数据返回给连接池 </p>
 */
public class ConnectionTakeover implements InvocationHandler
{
    private static final String CLOSE_METHOD_NAME = "close";
    private Connection conn = null;    //连接
    private boolean inUse = false;     //是否使用
    private long lastAccessTime = System.currentTimeMillis();//上次使用时间,当前系统时间
    private int useCount = 0;//使用次数
    protected ConnectionTakeover(Connection conn, boolean inUse) throws NullPointerException
    {
        super();
        if(null == conn)
        {
            throw new NullPointerException("Connection parameter is null");
        }
        this.conn = conn;
        this.inUse = inUse;
    }
    /**
     * Each call builds a new proxy that implements only Connection; all proxies share this handler
     * and its state.
     */
    protected Connection getConnection()
    {
        //根据接口类型，动态生成代理的实例
        return (Connection) Proxy.newProxyInstance(conn.getClass().getClassLoader(),
                                                   new Class[] { Connection.class }, this);
    }
    protected void close() throws SQLException
    {
        if(null != conn)
        {
            conn.close();
        }
    }
    protected boolean isInUse()
    {
        return this.inUse;
    }

    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
    {
        Object rc = null;
        //当执行close方法时的流程
        if (CLOSE_METHOD_NAME.equals(method.getName()))
        {
            setInUse(false);
        }
        else
        {
            try
            {
                // Proxy also routes Object methods such as toString and hashCode here, so they are
                // forwarded and counted too.
                rc = method.invoke(conn, args);//反射调用conn的方法
            }
            catch (InvocationTargetException e)
            {
                throw e.getTargetException();//抛出conn方法本身的异常，如SQLException
            }
        }
        // Stops at Integer.MAX_VALUE instead of wrapping to a negative value, which would let a
        // worn connection pass the pool's use-count test again.
        if (this.useCount < Integer.MAX_VALUE)
        {
            this.useCount++;
        }
        setLastAccessTime(System.currentTimeMillis());

        return rc;
    }

    protected void setLastAccessTime(long lastAccessTime)
    {
        this.lastAccessTime = lastAccessTime;
    }
    protected long getLastAccessTime()
    {
        return this.lastAccessTime;
    }
    protected void setInUse(boolean inUse)
    {
        this.inUse = inUse;
    }
    protected int getUseCount()
    {
        return this.useCount;
    }
 }
