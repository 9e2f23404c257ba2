package com.zaldavan.javax.sql.connectionpool.test;

import java.sql.Connection;

public class Operate {
    
    public void operate(int threadSN){    	
        long time = System.currentTimeMillis();     
        try {
            Globle.runCountAdd();
            Connection connection = ConnectionFactory.getConnection();
            boolean f = connection.getAutoCommit();
            Thread.sleep(Globle.getSleepTime());
            connection.close();
            Globle.successRunCountAdd();
        } catch (Exception e) {
            Globle.errorRunCountAdd();
            System.out.println(e.getMessage());
        }
        time = System.currentTimeMillis() - time;
    }
}
