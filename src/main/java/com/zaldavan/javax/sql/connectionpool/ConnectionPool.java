/*
 * Keeps a bounded list of database connections, each wrapped in a ConnectionTakeover, and hands
 * callers proxy Connections whose close only marks the wrapper as free. Free connections are found
 * through an index stack, freeConnectIndex with indexSize as its top, that holds positions in
 * conns; when the stack runs empty it is rebuilt by scanning for wrappers that are not in use and
 * under the use limit. A Swing Timer regularly runs checkConnectResource, which drops stale or
 * worn connections, rebuilds the stack and tops the pool up to the minimum. The conns list is the
 * lock that guards conns, the stack and indexSize.
 */
package com.zaldavan.javax.sql.connectionpool;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Timer;

public class ConnectionPool implements Serializable
{
  private static final long serialVersionUID = 3947010030557775285L;
  /**
   * Every connection the pool owns, in use or free. freeConnectIndex stores positions in this
   * list, so any removal makes the stack stale until it is rebuilt.
   */
  private List<ConnectionTakeover> conns = new ArrayList<ConnectionTakeover>();
  /**
   * Only entries below indexSize are live. The constructor resizes the array to the maximum
   * connection count, and the stack cannot overflow while conns stays within that maximum.
   */
  private int[] freeConnectIndex = new int[10];//使用哪些连接，好从里面拿
  private int indexSize = 0;
  private Timer timer;
  private PoolLogInfoListener logListener = null;
  private ConnectionParam connParam;

  public ConnectionPool(ConnectionParam param)
      throws ClassNotFoundException, InstantiationException, IllegalAccessException
  {
      if (null == param)
      {
          throw new InstantiationException("ConnectionParm parameter is null");
      }
      // The checks below and all later work use this copy.
      connParam = param.getClone();

      if (connParam.getMaxConnectionNum() < 1)
      {
          throw new InstantiationException("max connection num is < 1");
      }

      if (connParam.getMaxConnectionNum()  < connParam.getMinConnectionNum())
      {
          throw new InstantiationException(
              "max connection num < min connection num");
      }

      if (connParam.getStep()  < 1)
      {
          throw new InstantiationException(
              "step num is < 1");
      }

      //加载驱动
      Class.forName(connParam.getDriver()).newInstance();
      //最大空闲连接数
      conns = new ArrayList<ConnectionTakeover>(param.getMaxConnectionNum());
      //空闲池里使用数
      freeConnectIndex = new int[param.getMaxConnectionNum()];
      //首次检查连接
      checkConnectResource();
      //设置定时器定时检查连接
      timer = new Timer(param.getCheckTime(), new CheckConnectResourceListener());
      // Ticks run on the Swing event dispatch thread every checkTime ms and take the conns lock
      // there. The first check already ran above, so the pool tries to open its minimum before the
      // constructor returns.
      timer.start();
  }
  public void setPoolLogInfoListener(PoolLogInfoListener logLister)
  {
      this.logListener = logLister;
  }

  /**
   * 获得连接
   * @return Connection
   * @throws SQLException
   * 当没有空闲连接，通过wait来进行连接检测
   */
  public Connection getConnection() throws SQLException
  {
    // Three paths: take a free connection from the stack, wait when the pool is at its maximum, or
    // open a new connection when it is below. Both failure paths end in SQLException instead of
    // returning null.
    if (connParam.isOutLogInfo())
    {
      debug(new PoolLogInfoEvent(PoolLogInfoEvent.DEBUG_GET_CONNECTION,"POOL DEBUG: start get free connection"));
    }
    Connection conn = getFreeConnection(0);
    if (conn == null)
    {
      int currConnNum = 0;
      //检查是否超过最大值
      synchronized(conns)
      {
        currConnNum = getConnectionSize();
        // Reduces the size to a flag, 1 when the pool is full. The lock is released before the
        // flag is used, so the else branch checks the size again.
        currConnNum = currConnNum >= connParam.getMaxConnectionNum() ? 1 : 0;
      }

      if (1 == currConnNum)
      {
        if (connParam.isOutLogInfo())
        {
          debug(new PoolLogInfoEvent(PoolLogInfoEvent.DEBUG_GET_CONNECTION,
                        "POOL DEBUG: no get free connection ,need waite"));
        }
        //等待
        conn = getFreeConnection(connParam.getWaitTime());
        // With the defaults this gives up after at most 5 sleeps of 500 ms, or at once if the
        // thread is interrupted.
        if (null == conn)
        {
          throw new SQLException("no connection can to user");
        }
      }
      else
      {
        synchronized(conns)
        {
          if (connParam.isOutLogInfo())
          {
            debug(new PoolLogInfoEvent(PoolLogInfoEvent.DEBUG_GET_CONNECTION,
                         "POOL DEBUG: no get free connection ,add new connection"));
          }
          //再次检查是否超过最大值，能否创建新连接
          currConnNum = getConnectionSize();
          // Another thread may have grown the pool since the first check. At the limit only a
          // retry without waiting is made, and a miss throws.
          if (currConnNum >= connParam.getMaxConnectionNum())
          {
            conn = getFreeConnection(0);
          }
          else
          {
            //创建新连接
            conn = createNewConnection();
          }
          if (null == conn)
          {
            throw new SQLException("no connection can to user");
          }
        }
      }
    }
    if(connParam.isOutLogInfo())
    {
      debug(new PoolLogInfoEvent(PoolLogInfoEvent.INFO_GET_CONNECTION,
                      "POOL DEBUG: get connection success"));
    }
    return conn;//返回得到空闲连接
  }

  /**
   * 获得空闲连接
   * @param waitTime long
   * @return Connection
   */
  private Connection getFreeConnection(long waitTime)
  {
    // Pops a candidate under the lock. If there is none and waitTime is positive, it sleeps
    // outside the lock and retries with waitTime 0, so a retry never starts a wait of its own.
    Connection rc = null;
    ConnectionTakeover conn = null;

    synchronized(conns)
    {
      conn = getFreeConnectionTakeover();
      if(null != conn) rc = conn.getConnection();//有空闲连接
      if (null != rc)//如果有空闲连接
      {
        //变为在使用状态
        conn.setInUse(true);
        // Stamping the time restarts the in-use timeout that checkConnectResource applies to
        // checked-out connections.
        conn.setLastAccessTime(System.currentTimeMillis());//设置使用时间为当前时间
      }
    }

    if (null == rc)
    {
      if(waitTime > 0)//如果没有空闲连接的情况下
      {
        //当没有得到连接时，指定次数内进行超时等待检测
        for(int i=0;i<connParam.getWaitCount();i++)
        {
          try
          {
            Thread.sleep(waitTime);//根据配置参数超时等待
          }
          catch(Exception ex)
          {
            if (connParam.isOutLogInfo()) error(new PoolLogInfoEvent(ex.getMessage()));
            // Sets the interrupt flag again, since sleep cleared it, and gives up; getConnection
            // turns this null into an SQLException.
            Thread.currentThread().interrupt();//被中断时不再等待
            return null;
          }

          rc = getFreeConnection(0);//继续使用递归获取空闲连接
          //得到就返回
          if(null != rc) return rc;
        }
      }
    }
    return rc;//没有得到空闲连接返回null
  }

  /**
   * 关闭计时器
   */
  public void stop()
  {
      // Only halts the periodic checks and leaves connections open; dispose also closes them.
      timer.stop();
  }

  /**
   * 关闭连接池的连接
   * @throws SQLException
   */
  public void close()throws SQLException
  {
    synchronized (conns)
    {
      //设置多少次循环
      int cnt = conns.size();
      // Keeps only the last failure; close is still tried on every wrapper before that failure is
      // thrown.
      SQLException failure = null;

      for(int j=0;j<cnt;j++)
      {
        ConnectionTakeover conn  =  conns.get(j);
        try
        {
          if(null != conn) conn.close();
        }
        catch (SQLException ex)
        {
          failure = ex;//其余的连接照样关闭
        }
      }
      // The list and the stack are reset even if a close failed, so the pool is empty afterwards
      // either way.
      conns.clear();
      indexSize = 0;
      if (null != failure) throw failure;
    }
  }

  /**
   * 获取空闲连接数的大小
   * @return int 空闲连接数
   */
  public int getIndexSize()
  {
    // Counts positions on the free stack. This can be lower than the number of idle connections,
    // because a connection released by its proxy is only added again by a rescan.
    return indexSize;
  }

  /**
   * 获取连接池的大小
   * @return int 连接池的数量
   */
  public int getConnectionSize()
  {
    return this.conns.size();
  }
  /**
   * Codes each position as 1 when in use, 0 when idle but not on the stack, or -1 when on the free
   * stack. For example, three connections with the second in use and the stack holding [2] give
   * [0, 1, -1].
   */
  public int[] getConnectionListState()
  {
    int[] list = new int[0];
    synchronized (conns)
    {
        int size = conns.size();
      list = new int[size];
      ConnectionTakeover conn = null;
      for(int i = 0;i< size;i++)
      {
        conn = conns.get(i);
        //看连接是否被使用，如果被使用为1，否则为0
        list[i] = conn.isInUse() ? 1 : 0 ;
      }
      // Runs after the in-use pass, so -1 replaces the 0 already written for those positions.
      for(int j = 0;j<indexSize;j++)
      {
        //标记空闲没有使用的连接
        list[freeConnectIndex[j]] = -1;
      }
    }
    return list;
  }
  public String getConnectionListStateDesc()
  {
    //freeConnectIndex[] 里存放的是conns里的序列号
    StringBuffer sb = new  StringBuffer();
    synchronized (conns)
    {
      sb.append("FreeConnection: ");
      sb.append("Size : ");
      sb.append(indexSize);
      sb.append(" Index queue: ");
      sb.append("\r\n  ");
      // Breaks the line after every 20th entry, that is after i = 19, 39 and so on; the connection
      // list below does the same.
      for(int i=0;i< indexSize;i++)
      {
        sb.append(freeConnectIndex[i]);
        sb.append(" - ");
        //##20换行，如果用户池个数高于20
        if(0 == ((i+1) % 20))
        {
          sb.append("\r\n  ");
        }
      }
      sb.append("\r\n");
      int size = conns.size();
      sb.append("ConnectionList: ");
      sb.append("Size: ");
      sb.append(size);
      sb.append("  queue: ");
      sb.append("\r\n  ");
      // Marker printed in brackets for in-use connections; idle ones get four spaces.
      String isUseChar = "\u221a";

      for(int i = 0;i< size;i++)
      {
        sb.append(i);
        sb.append('[');
        sb.append(conns.get(i).isInUse() ? isUseChar : "    ");
        sb.append(']');
        sb.append(" - ");
        //##20换行，如果用户池个数高于20
        if(0 == ((i+1) % 20))
        {
          sb.append("\r\n  ");
        }
      }
    }
    return sb.toString();
  }

  /**
   * 获得一个空闲连接
   * @return ConnectionTakeover，空闲连接，没有时为null
   */
  private ConnectionTakeover getFreeConnectionTakeover()
  {
    //创建一个链接对象
    ConnectionTakeover conn = null;
//判断空闲池里是否有连接
    if (indexSize > 0)
    {
        // The caller must hold the conns lock. The top position is popped without testing it
        // again; the caller sets inUse.
        indexSize--;
        conn = conns.get(freeConnectIndex[indexSize]);
    }
    else//如果现在空闲池用完了，重新建立空闲池来保存空闲连接。
    {
      // A connection released by proxy close is not pushed back, so it is found only here, when a
      // rescan rebuilds the stack from scratch.
      buildFreeConnectIndex();
      if(indexSize > 0)
      {
          --indexSize;
          conn = conns.get(freeConnectIndex[indexSize]);//建立索引好拿连接
      }
    }
    //返回从连接池中得到的连接
    return conn;
  }
  /**
   * 创建新连接
   * @return Connection
   * @throws SQLException
   */
  private Connection createNewConnection() throws SQLException
  {
      Connection rc = null;
      //初始化
      ConnectionTakeover takeover = null;
      // Limits the batch to the room left. For example, step 5, max 20 and 18 connections give 2:
      // one connection is opened for the caller and marked in use, and one more is added as free.
      int step = Math.min(connParam.getStep(), connParam.getMaxConnectionNum() - conns.size());
      if (step > 0)
      {
          // An SQLException while opening the caller's connection propagates; failures among the
          // extra free connections are only logged.
          Connection conn = DriverManager.
              getConnection(connParam.getUrl(), connParam.getUser(),connParam.getPassword());
          takeover = new ConnectionTakeover(conn, true);
          takeover.setLastAccessTime(System.currentTimeMillis());//上次使用时间设置成当前系统时间
          //加到连接池的列表里
          conns.add(takeover);
          //获得代理连接
          rc = takeover.getConnection();

          if (connParam.isOutLogInfo())
          {
              info(new PoolLogInfoEvent(PoolLogInfoEvent.INFO_CREATE_CONNECTION,
                  "POOL INFO: add one need used connection[" +
                  connParam.getUrl() + "],connection size:" + conns.size()));
          }
          step--;
      }
      //根据配置参数，加入空闲连接
      try
      {
          addFreeConnection(step);
      }
      catch (SQLException ex)
      {
          //已取得要用的连接，空闲连接建不成也照样返回
          error(new PoolLogInfoEvent(PoolLogInfoEvent.ERROR_CREATE_CONNECTION,"POOL ERROR: create new free Connection fail :" + ex.getMessage()));
      }
      return rc;
  }
  private void addFreeConnection(int step)throws SQLException
  {
    ConnectionTakeover takeover;
    for(int i=0;i<step;i++)
    {
      Connection conn = DriverManager.
          getConnection(connParam.getUrl(), connParam.getUser(),
                        connParam.getPassword());
      takeover = new ConnectionTakeover(conn, false);
      takeover.setLastAccessTime(System.currentTimeMillis());//上次使用时间设置成当前系统时间
      //新连接的下标放入空闲池
      freeConnectIndex[indexSize] = conns.size();//连接的长度
      indexSize ++;
      conns.add(takeover);

      if (connParam.isOutLogInfo())
      {
        info(new PoolLogInfoEvent(PoolLogInfoEvent.INFO_CREATE_CONNECTION,
                           "POOL INFO: add one free connection[" + connParam.getUrl() +
                           "],connection size:" + conns.size()));
      }
    }
  }

  /**
   * 修正空闲池数组
   * Synchronized调用
   */
  private void buildFreeConnectIndex()
  {
    ConnectionTakeover conn;
    int size = conns.size();
    // Scans in ascending order, so the next pop returns the usable connection with the highest
    // position.
    indexSize = 0;
    for(int i=0;i<size;i++)//循环连接池
    {
        conn = conns.get(i);
        if (isCanUse(conn))//如果连接是可被使用状态就把下标放到空闲池中。
        {
            freeConnectIndex[indexSize] = i;
            indexSize++;
        }
    }
  }

  /**
   * 判断当前的连接是否可用
   * @param conn ConnectionTakeover
   * @return boolean
   * Connection: inuser,LastAccessTime,Useamount
   */
  private boolean isCanUse(ConnectionTakeover conn)
  {
    //如果满足以下条件说明连接可以被使用
    return (null != conn && false == conn.isInUse() &&
            conn.getUseCount() < connParam.getMaxUseCount());
  }
  /**
   * Under the lock, removes wrappers that are null, or checked out with no proxied call for longer
   * than timeoutTime, or idle and either at maxUseCount uses or past maxFreeTime. It then rebuilds
   * the stack and opens free connections up to the minimum. The removed connections are closed
   * after the lock is released.
   */
  private void checkConnectResource()
  {
      ArrayList<ConnectionTakeover> closeConn = new ArrayList<ConnectionTakeover>();
      synchronized (conns)
      {
          if (connParam.isOutLogInfo())
          {
            debug(new PoolLogInfoEvent(PoolLogInfoEvent.DEBUG_CHECK_RESOURCE,"POOL DEBUG: check connection"));
          }
          long curTime = 0;
          boolean isTimeout = false;//超时
          boolean isUseTimeout = false;//使用时间超时
          boolean isFreeTimeout = false;//空闲时间超时
          ConnectionTakeover ct;

          // Walks backwards so that remove(i) only shifts entries that were already visited.
          for (int i = conns.size() - 1; i >= 0; i--) //从后往前遍历连接池
          {
              ct = conns.get(i);
              if (null != ct)
              {
                  curTime = System.currentTimeMillis();
                  isTimeout = curTime - ct.getLastAccessTime() > connParam.getTimeoutTime();
                  isFreeTimeout = curTime - ct.getLastAccessTime() > connParam.getMaxFreeTime();

                  // For example, with the 60000 ms default, a connection handed out and untouched
                  // for 61000 ms is removed and its real connection closed, while the holder still
                  // has the proxy.
                  isUseTimeout = (ct.isInUse() && isTimeout );

                  if (isUseTimeout
                      ||
                      (!ct.isInUse() &&
                       (ct.getUseCount() >= connParam.getMaxUseCount() ||
                        isFreeTimeout)))
                  {
                      closeConn.add(ct);
                      conns.remove(i);

                      if (connParam.isOutLogInfo())
                      {
                        info(new PoolLogInfoEvent(PoolLogInfoEvent.INFO_CHECK_RESOURCE,
                                                    isUseTimeout ?
                                                    "POOL: free timeout connection" : "POOL: free free connection"));
                      }

                  }

              }
              else
              {
                  conns.remove(i);
              }
          }
          // Removals shifted positions, so the stack must be rebuilt before anything pops from it.
          buildFreeConnectIndex();

          //不够最小连接需要新建
          int size = connParam.getMinConnectionNum() - this.getConnectionSize();

          // A negative gap, such as minimum 20 with 23 connections giving -3, makes
          // addFreeConnection's loop run zero times.
          try
          {
              addFreeConnection(size);
          }

          catch (SQLException ex1)
          {
            error(new PoolLogInfoEvent(PoolLogInfoEvent.ERROR_CREATE_CONNECTION,"POOL ERROR: create new free Connection fail :" + ex1.getMessage()));
          }
      }

      int size = closeConn.size();

      for (int i = 0; i < size; i++)
      {
          try
          {
              closeConn.get(i).close();
          }
          catch (SQLException ex)
          {
            error(new PoolLogInfoEvent(PoolLogInfoEvent.ERROR_CLOSE_CONNECTION,
                                                       "POOL ERROR: Close Connection fail :" + ex.getMessage()
                                                       ));
          }
      }
      closeConn.clear();
  }
  class CheckConnectResourceListener implements ActionListener
  {
      public CheckConnectResourceListener()
      {
      }

      public void actionPerformed(ActionEvent e)
      {
        checkConnectResource();
      }
  }

  public void dispose()throws SQLException
  {
      // The timer stops first; otherwise a later tick would open connections up to the minimum
      // again after close empties the pool.
      timer.stop();
      close();
  }
  /**
   * Each log method passes the event to the listener if one is set and drops it otherwise.
   */
  public void debug(PoolLogInfoEvent e)
  {
      if(null != this.logListener)
      {
          this.logListener.debug(e);
      }
  }
  public void info(PoolLogInfoEvent e)
  {
      if(null != this.logListener)
      {
          this.logListener.info(e);
      }
  }
  public void error(PoolLogInfoEvent e)
  {
      if(null != this.logListener)
      {
          this.logListener.error(e);
      }
  }
}
