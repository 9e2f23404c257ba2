/*
 * Swing panel that takes its preferred size from a Test's width and height and paints by passing
 * its Graphics to that Test.
 */
package com.zaldavan.javax.print.compages.demo;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;

class GraphPanel extends JPanel
{
    Test t ;

    public GraphPanel(Test t)
    {
        super();
        this.t = t;
        this.setLayout(null);
        this.setPreferredSize(new Dimension(t.getWidth(), t.getHeight()));
    }

    public void paintComponent(Graphics g)
    {
        super.paintComponent(g);

        if(null != t) t.paint(g);
    }

}
