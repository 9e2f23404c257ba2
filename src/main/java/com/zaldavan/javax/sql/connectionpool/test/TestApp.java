/*
 * Tries to install a custom look and feel, keeping the default if that fails, then shows the test
 * window.
 */
package com.zaldavan.javax.sql.connectionpool.test;

import javax.swing.UIManager;

public class TestApp {

    public static void main(String[] args) {
        try {
            UIManager.setLookAndFeel("com.zaldavan.javax.swing.plaf.li.LiLookAndFeel");
        } catch (Exception e) {
        }
        TestFrame f = new TestFrame();
        f.show();
    }
}
