/*
 * Holds process-wide test statistics and settings shared by the operation threads and the UI.
 * These are the counts of started, successful and failed operations, the local host address
 * resolved once at class load, and the per-operation sleep time, which starts at 20000 and is
 * replaced before a run.
 */
package com.zaldavan.javax.sql.connectionpool.test;

import java.net.Inet4Address;

public class Globle {
    
    //同步锁
    private static Object maxRunCountLock = new Object();
    private static Object runCountLock = new Object();
    private static Object successCountLock = new Object();
    private static Object errorCountLock = new Object();
    
    //最大时候线程数
    private static long maxRunCount = 0;
    
    //当前使用线程的总数目
    private static volatile long runCount = 0;
    
    //当前成功运行的线程的数目
    private static volatile long successRunCount = 0;
    
    //当前未成功运行的线程数目
    private static volatile long errorRunCount = 0;
    
    private static String localHostIP;

    private static long sleepTime;
    static{     
        try {
            localHostIP = Inet4Address.getLocalHost().getHostAddress();
        } catch (Exception e) {
            // Falls back to a fixed address when the local host cannot be resolved.
            localHostIP = "192.168.15.82";
        }
        sleepTime = 20000;
    }
    
    public static String getLocalHostIp(){
        return localHostIP;
    }
    
    /**
     * ++ on a volatile long is not atomic, so each counter is updated under its own lock, and the
     * three counters never block one another.
     */
    public static void runCountAdd(){
        synchronized(runCountLock){
            ++runCount;
        }
    }
    
    public static void successRunCountAdd(){
        synchronized(successCountLock){
            ++successRunCount;
        }
    }
    
    public static void errorRunCountAdd(){
        synchronized(errorCountLock){
            ++errorRunCount;
        }
    }
    
    /**
     * Reads skip the lock because volatile makes each long read atomic and shows the latest
     * completed increment.
     */
    public static long getRunCount() {
        return runCount;
    }

    public static long getSuccessRunCount() {
        return successRunCount;
    }

    public static long getErrorRunCount(){
        return errorRunCount;
    }

	public static void setSleepTime(long sleepTime) {
		Globle.sleepTime = sleepTime;
	}

	public static long getSleepTime() {
		return sleepTime;
	}
}
