/*
 * Holds the settings for ConnectionPool: four connection values fixed at construction, plus
 * tunable limits with defaults, each behind a getter and setter. getClone copies every field into
 * a new instance. The pool takes that copy at startup, so later setter calls on the caller's
 * object do not change a running pool's limits.
 */
package com.zaldavan.javax.sql.connectionpool;

import java.io.Serializable;

/**
 * 基本参数
 * 必须值：驱动程序类，地址，用户名，密码
 * 可选值:最大连接池数、最小连接池数、超时等待时间、当最大连接池数等待次数、分步增加连接池数量、连接池扫描时间
 */
public class ConnectionParam implements Serializable
{
  private String driver;         //驱动程序
  private String url;            //地址
  private String user;           //用户名
  private String password;       //密码
  /**
   * With both limits at 20, the pool tops itself up to 20 on each check and never opens more than
   * 20.
   */
  private int maxConnection = 20; //最大连接池数
  private int minConnection = 20; //最小连接池数
  /**
   * Milliseconds slept before each retry while waiting for a free connection; with waitCount 5, a
   * caller waits about 2500 ms at most.
   */
  private long waitTime     = 500; //超时等待时间
  private int waitCount     = 5;//当最大连接池数等待次数
  private int step          = 5; //分步增加连接池数量
  /**
   * Equals 6000; the pool uses it as the Swing Timer delay, in milliseconds, between resource
   * checks.
   */
  private int checkTime = 60 * 100;
  /**
   * 60000 ms: a checked-out connection with no proxied call for longer than this is removed by the
   * pool's check.
   */
  private long timeoutTime = 60 * 1000 * 1; //用户使用超时等待时间
  private int maxUseCount = 820417;  //使用最大次数
  /**
   * 82000 ms: a connection that is not in use and has been untouched for longer than this is
   * removed by the check.
   */
  private long maxFreeTime = 1000 * 82;    //空闲次数最大空闲时间
  private boolean isOutLogInfo = true;

  public ConnectionParam(String driver, String url, String user, String password)
  {
		super();
		this.driver = driver;
		this.url = url;
		this.user = user;
		this.password = password;
  }
 public String getDriver()
 {
  return driver;
 }
 public String getUrl()
 {
  return url;
 }
 public String getUser()
 {
  return user;
 }
 public String getPassword()
 {
  return password;
 }

 public void setCheckTime(int checkTime)
 {
  this.checkTime = checkTime;
 }
 public int getCheckTime()
 {
  return checkTime;
 }

 public void setMaxUseCount(int maxUseCount)
 {
  this.maxUseCount = maxUseCount;
 }
 public int getMaxUseCount()
 {
  return maxUseCount;
 }

 public void setMaxConnectionNum(int num)
 {
  this.maxConnection = num;
 }
 public int getMaxConnectionNum()
 {
  return maxConnection;
 }

 public void setMinConnectionNum(int minConnection)
 {
  this.minConnection = minConnection;
 }
 public int getMinConnectionNum()
 {
  return minConnection;
 }

 public void setTimeoutTime(long timeoutTime)
 {
  this.timeoutTime = timeoutTime;
 }
 public long getTimeoutTime()
 {
  return timeoutTime;
 }

 /**
  * Unlike the other setters, returns the value it just stored.
  */
 public long setMaxFreeTime(long time)
 {
  return this.maxFreeTime = time;
 }
 public long getMaxFreeTime()
 {
  return  this.maxFreeTime;
 }

 public void setWaitTime(long waitTime)
 {
  this.waitTime = waitTime;
 }
 public long getWaitTime()
 {
  return waitTime;
 }

 public void setWaitCount(int count)
 {
  this.waitCount = count;
 }
 public int getWaitCount()
 {
  return waitCount;
 }

 public void setStep(int step)
 {
  this.step = step;
 }
 public int getStep()
 {
  return step;
 }

 public void  setIsOutLogInfo(boolean flag)
 {
  this.isOutLogInfo = flag;
 }
 public boolean isOutLogInfo()
 {
  return this.isOutLogInfo;
 }

 /**
  * Copies through the setters, one call per field; a field added to the class but not copied here
  * keeps its default in the clone.
  */
 public ConnectionParam getClone()
 {
     ConnectionParam param = new ConnectionParam(getDriver(),getUrl(),getUser(),getPassword());
     param.setCheckTime(getCheckTime());
     param.setTimeoutTime(getTimeoutTime());
     param.setMaxUseCount(getMaxUseCount());
     param.setMaxFreeTime(getMaxFreeTime());
     param.setMaxConnectionNum(getMaxConnectionNum());
     param.setMinConnectionNum(getMinConnectionNum());
     param.setWaitTime(getWaitTime());
     param.setWaitCount(getWaitCount());
     param.setStep(getStep());
     param.setIsOutLogInfo(isOutLogInfo());
     return param;
 }

}
