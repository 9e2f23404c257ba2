/*
 * Replaces the Metal slider thumb with a beveled shape filled in the slider's background, darkened
 * when the slider is disabled. Without tick marks the thumb is a rectangle. With ticks it gains a
 * point toward the track: downward on horizontal sliders, and right or left on vertical ones
 * depending on component orientation. Each shape puts the inherited highlight color on its upper
 * and left edges, black on its lower and right outer edges, and ColorFactory's shadow color just
 * inside those.
 */
package com.zaldavan.javax.swing.plaf.li.UI;

import com.zaldavan.javax.swing.plaf.li.colorAndPaint.ColorFactory;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JSlider;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalSliderUI;

public class LiSliderUI
   extends MetalSliderUI
{
    public static ComponentUI createUI(JComponent c)
    {
        return new LiSliderUI();
    }

    public void paintThumb(Graphics g)
    {
        Rectangle knobBounds = thumbRect;
        int w = knobBounds.width;
        int h = knobBounds.height;
        // All coordinates below are relative to thumbRect's corner; the last line undoes this
        // translation on the shared Graphics.
        g.translate(knobBounds.x, knobBounds.y);
        if (slider.isEnabled())
        {
            g.setColor(slider.getBackground());
        }
        else
        {
            g.setColor(slider.getBackground().darker());
        }
        if (!slider.getPaintTicks())
        {
            g.fillRect(0, 0, w, h);
            g.setColor(Color.black);
            g.drawLine(0, h - 1, w - 1, h - 1);
            g.drawLine(w - 1, 0, w - 1, h - 1);
            g.setColor(highlightColor);
            g.drawLine(0, 0, 0, h - 2);
            g.drawLine(1, 0, w - 2, 0);
            g.setColor(ColorFactory.ShadowColor);
            g.drawLine(1, h - 2, w - 2, h - 2);
            g.drawLine(w - 2, 1, w - 2, h - 3);
        }
        else if (slider.getOrientation() == JSlider.HORIZONTAL)
        {
            // cw, half the width, sets how tall the point is. For w = 11 and h = 16, cw = 5: the
            // body fills rows 1 to 10 and the polygon (1,11), (4,15), (9,10) forms the point.
            int cw = w / 2;
            g.fillRect(1, 1, w - 3, h - 1 - cw);
            Polygon p = new Polygon();
            p.addPoint(1, h - cw);
            p.addPoint(cw - 1, h - 1);
            p.addPoint(w - 2, h - 1 - cw);
            g.fillPolygon(p);
            g.setColor(highlightColor);
            g.drawLine(0, 0, w - 2, 0);
            g.drawLine(0, 1, 0, h - 1 - cw);
            g.drawLine(0, h - cw, cw - 1, h - 1);
            g.setColor(Color.black);
            g.drawLine(w - 1, 0, w - 1, h - 2 - cw);
            g.drawLine(w - 1, h - 1 - cw, w - 1 - cw, h - 1);
            g.setColor(ColorFactory.ShadowColor);
            g.drawLine(w - 2, 1, w - 2, h - 2 - cw);
            g.drawLine(w - 2, h - 1 - cw, w - 1 - cw, h - 2);
        }
        else
        {
            // ch is half the height. In left-to-right layout the tip sits at (w - 1, ch) on the
            // right edge; otherwise it sits at (0, ch) on the left.
            int ch = h / 2;
            if (slider.getComponentOrientation().isLeftToRight())
            {
                g.fillRect(1, 1, w - 1 - ch, h - 3);
                Polygon p = new Polygon();
                p.addPoint(w - ch - 1, 0);
                p.addPoint(w - 1, ch);
                p.addPoint(w - 1 - ch, h - 2);
                g.fillPolygon(p);
                g.setColor(highlightColor);
                g.drawLine(0, 0, 0, h - 2);
                g.drawLine(1, 0, w - 1 - ch, 0);
                g.drawLine(w - ch - 1, 0, w - 1, ch);
                g.setColor(Color.black);
                g.drawLine(0, h - 1, w - 2 - ch, h - 1);
                g.drawLine(w - 1 - ch, h - 1, w - 1, h - 1 - ch);
                g.setColor(ColorFactory.ShadowColor);
                g.drawLine(1, h - 2, w - 2 - ch, h - 2);
                g.drawLine(w - 1 - ch, h - 2, w - 2, h - ch - 1);
            }
            else
            {
                g.fillRect(5, 1, w - 1 - ch, h - 3);
                Polygon p = new Polygon();
                p.addPoint(ch, 0);
                p.addPoint(0, ch);
                p.addPoint(ch, h - 2);
                g.fillPolygon(p);
                g.setColor(highlightColor);
                g.drawLine(ch - 1, 0, w - 2, 0);
                g.drawLine(0, ch, ch, 0);
                g.setColor(Color.black);
                g.drawLine(0, h - 1 - ch, ch, h - 1);
                g.drawLine(ch, h - 1, w - 1, h - 1);
                g.setColor(ColorFactory.ShadowColor);
                g.drawLine(ch, h - 2, w - 2, h - 2);
                g.drawLine(w - 1, 1, w - 1, h - 2);
            }
        }
        g.translate( -knobBounds.x, -knobBounds.y);
    }
}
