package com.zaldavan.javax.sql.connectionpool.test;

/**
 * 测试线程的管理：每个线程执行一次Operate.operate(序号)，
 * 同时运行的线程数不超过最大线程数。
 */
public class ThreadOperate {

    //同步锁
    private final Object countLock = new Object();

    //初始线程数目
    private int initThreadNum;

    //最大线程数目
    private int maxThreadNum;

    //已启动的线程序号
    private int serialNo = 0;

    //正在运行的线程数
    private int curRunThreadNum = 0;

    //运行时达到的最大线程数
    private int maxRuningTreadNum = 0;

    public ThreadOperate(int initThreadNum, int maxThreadNum) {
        this.initThreadNum = initThreadNum;
        this.maxThreadNum = maxThreadNum;
    }

    /**
     * 启动初始线程
     */
    public void operate() {
        addThreadOperate(initThreadNum);
    }

    /**
     * 再启动最多num个线程，不等待线程结束
     * 
     * @param num 线程数
     */
    public void addThreadOperate(int num) {
        for (int i = 0; i < num; i++) {
            final int sn;
            synchronized (countLock) {
                if (curRunThreadNum >= maxThreadNum) {
                    return;
                }
                curRunThreadNum++;
                maxRuningTreadNum = Math.max(maxRuningTreadNum, curRunThreadNum);
                sn = ++serialNo;
            }
            new Thread(new Runnable() {
                public void run() {
                    try {
                        new Operate().operate(sn);
                    } finally {
                        synchronized (countLock) {
                            curRunThreadNum--;
                        }
                    }
                }
            }).start();
        }
    }

    public int getCurRunThreadNum() {
        synchronized (countLock) {
            return curRunThreadNum;
        }
    }

    public int getMaxRuningTreadNum() {
        synchronized (countLock) {
            return maxRuningTreadNum;
        }
    }
}
