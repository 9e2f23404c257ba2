/*
 * Wraps a PaintInterface so that its background and graph are drawn, and its size reported, at the
 * print scale read from PrintSettingData at construction. Later changes to that setting do not
 * affect an existing instance.
 */
package com.zaldavan.javax.print.compages;

import java.awt.Graphics;
import java.awt.Graphics2D;

public class ScalePrint {
    private PaintInterface paint = null;
    private double scale = 1.0;
    
    public ScalePrint(PaintInterface paint) {
        this.paint = paint;
        this.scale = PrintSettingData.getPrintScale();
    }
    
    public int getWidth() {
        // A null painter reports 0; otherwise the size is scaled and truncated, so 500 at 0.75
        // gives 375.
        return (int)((null != paint) ? paint.getWidth() * scale : 0.0);
    }

    public int getHeight() {
        return (int)((null != paint) ? paint.getHeight() * scale : 0.0);
    }

    public void paintBackground(Graphics graphics) {
        if(null != paint) {
            Graphics2D g2 = (Graphics2D)graphics;
            g2.scale(scale, scale);
            paint.paintBackground(g2);
            g2.scale(1 / scale, 1 / scale);
        }
    }

    public void paintGraph(Graphics graphics) {
        if(null != paint) {
            Graphics2D g2 = (Graphics2D)graphics;
            g2.scale(scale, scale);
            paint.paintGraph(g2);
            g2.scale(1 / scale, 1 / scale);
        }
    }
}
