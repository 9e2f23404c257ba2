/*
 * Paints scroll bars with a flat thumb and track whose shades all come from the scroll bar's
 * background through ColorFactory. The palette is built when Metal configures colors and again at
 * the start of each thumb paint, so a background change shows without reinstalling the UI.
 * paintTrack reads the thumb highlight left by whichever of those ran last, and both arrow buttons
 * are LiScrollButton instances.
 */
package com.zaldavan.javax.swing.plaf.li.UI;

import com.zaldavan.javax.swing.plaf.li.colorAndPaint.ColorFactory;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalScrollBarUI;

public class LiScrollBarUI
   extends MetalScrollBarUI
{
    /**
     * The palette is static, so every scroll bar using this UI shares it; each configure step or
     * thumb paint overwrites it with the shades of that bar's background.
     */
    private static Color shadowColor;
    private static Color highlightColor;
    private static Color darkShadowColor;
    private static Color thumbColor;
    private static Color thumbShadow;
    private static Color thumbHighlightColor;
    private static Color trackColor;
    private static Color trackHighlightColor;

    public LiScrollBarUI()
    {
    }

    public static ComponentUI createUI(JComponent com)
    {
        return new LiScrollBarUI();
    }

    protected void configureScrollBarColors()
    {
        super.configureScrollBarColors();
        Color scrollBarColor = scrollbar.getBackground();
        shadowColor = ColorFactory.darker(scrollBarColor);
        highlightColor = ColorFactory.highlighter(scrollBarColor);
        darkShadowColor = ColorFactory.highdarker(scrollBarColor);
        thumbColor = scrollBarColor;
        thumbShadow = ColorFactory.darker(scrollBarColor);
        thumbHighlightColor = ColorFactory.highlighter(scrollBarColor);
        trackColor = ColorFactory.lighter(scrollBarColor);
    }

    /**
     * The button is kept in the inherited field as well as returned, so base-class code reading
     * decreaseButton or increaseButton finds this instance; the increase method does the same.
     */
    protected JButton createDecreaseButton(int orientation)
    {
        decreaseButton = new LiScrollButton(scrollbar, orientation, scrollBarWidth, isFreeStanding);
        return decreaseButton;
    }

    protected JButton createIncreaseButton(int orientation)
    {
        increaseButton = new LiScrollButton(scrollbar, orientation, scrollBarWidth, isFreeStanding);
        return increaseButton;
    }

    protected void paintThumb(Graphics g, JComponent c, Rectangle thumbBounds)
    {
        // The palette is rebuilt from this component's background on each paint, because the
        // static fields may still hold another bar's shades.
        Color scrollBarColor = c.getBackground();
        shadowColor = ColorFactory.darker(scrollBarColor);
        highlightColor = ColorFactory.highlighter(scrollBarColor);
        darkShadowColor = ColorFactory.highdarker(scrollBarColor);
        thumbColor = scrollBarColor;
        thumbShadow = ColorFactory.darker(scrollBarColor);
        thumbHighlightColor = ColorFactory.highlighter(scrollBarColor);
        trackColor = ColorFactory.lighter(scrollBarColor);

        Graphics2D g2 = (Graphics2D) g;

        int w = thumbBounds.width;
        int h = thumbBounds.height;
        // Drawing uses thumb-local coordinates; the matching translate at the end restores the
        // shared Graphics for later painting.
        g2.translate(thumbBounds.x, thumbBounds.y);
        g2.setColor(thumbColor);
        g2.fillRect(0, 0, w, h);
        // The top and left edges reuse the fill color, the line just inside takes the highlight,
        // and the bottom and right edges take the dark shadow, giving a raised bevel.
        g2.drawLine(0, 0, w - 1, 0);
        g2.drawLine(0, 0, 0, h - 1);
        g2.setColor(thumbHighlightColor);
        g2.drawLine(1, 1, w - 1, 1);
        g2.drawLine(1, 1, 1, h - 2);
        g2.setColor(darkShadowColor);
        g2.drawLine(0, h - 1, w - 1, h - 1);
        g2.drawLine(w - 1, 0, w - 1, h - 1);

        if (scrollbar.getOrientation() == JScrollBar.VERTICAL)
        {
            // Grip ridges appear only on thumbs longer than 30 pixels. For h = 40, lineY = 20:
            // rows 14 to 24 are refilled, shadow lines fall on rows 14, 17 and 23, and highlight
            // lines fall on rows 16, 22 and 25.
            if (h > 30)
            {
                g2.setColor(thumbColor);
                int lineY = h / 2;
                g2.fillRect(1, lineY - 6, w - 2, 11);
                g2.setColor(thumbShadow);
                g2.drawLine(1, lineY - 6, w - 2, lineY - 6);
                g2.drawLine(2, lineY - 3, w - 3, lineY - 3);
                g2.drawLine(2, lineY + 3, w - 3, lineY + 3);
                g2.setColor(thumbHighlightColor);
                g2.drawLine(1, lineY + 5, w - 2, lineY + 5);
                g2.drawLine(2, lineY - 4, w - 3, lineY - 4);
                g2.drawLine(2, lineY + 2, w - 3, lineY + 2);
            }
        }
        else
        {
            // This is the vertical grip with x and y swapped, drawn once the thumb is wider than
            // 30 pixels.
            if (w > 30)
            {
                g2.setColor(thumbColor);
                int lineX = w / 2;
                g2.fillRect(lineX - 6, 1, 11, h - 2);
                g2.setColor(thumbShadow);
                g2.drawLine(lineX - 6, 1, lineX - 6, h - 2);
                g2.drawLine(lineX - 3, 2, lineX - 3, h - 3);
                g2.drawLine(lineX + 3, 2, lineX + 3, h - 3);
                g2.setColor(thumbHighlightColor);
                g2.drawLine(lineX + 5, 1, lineX + 5, h - 2);
                g2.drawLine(lineX - 4, 2, lineX - 4, h - 3);
                g2.drawLine(lineX + 2, 2, lineX + 2, h - 3);
            }
        }
        g2.translate(-thumbBounds.x, -thumbBounds.y);
    }

    protected void paintTrack(Graphics g, JComponent c, Rectangle trackBounds)
    {
        Graphics2D g2 = (Graphics2D) g;
        int w = trackBounds.width;
        int h = trackBounds.height;
        g2.translate(trackBounds.x, trackBounds.y);
        // The track takes the static thumb highlight, so configureScrollBarColors or an earlier
        // paintThumb must have set it.
        g2.setColor(thumbHighlightColor);
        g2.fillRect(0, 0, w, h);
        g2.translate( -trackBounds.x, -trackBounds.y);
    }

}
