/*
 * Runs one test operation: it counts its start, borrows a pooled connection, uses it, holds it for
 * the shared sleep time in milliseconds, closes it, and counts success or failure.
 */
package com.zaldavan.javax.sql.connectionpool.test;

import java.sql.Connection;

public class Operate {
    
    public void operate(int threadSN){    	
        try {
            Globle.runCountAdd();
            Connection connection = ConnectionFactory.getConnection();
            connection.getAutoCommit();
            Thread.sleep(Globle.getSleepTime());
            connection.close();
            Globle.successRunCountAdd();
        } catch (Exception e) {
            Globle.errorRunCountAdd();
            System.out.println(e.getMessage());
        }
    }
}
