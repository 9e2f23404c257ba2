/*
 * Paints the arrow buttons of a scroll bar as a background fill, a raised or flat pressed border,
 * and a small triangle pointing in the button's direction. Colors start as the UIManager ScrollBar
 * defaults read in the constructor. When a scroll bar was given, each paint replaces them with
 * shades derived from that bar's background through ColorFactory. The triangle is drawn line by
 * line, one line per unit of an arrow height equal to a quarter of the button height, and a
 * pressed button shifts it one pixel right and down.
 */
package com.zaldavan.javax.swing.plaf.li.UI;

import com.zaldavan.javax.swing.plaf.li.LiLookAndFeel;
import com.zaldavan.javax.swing.plaf.li.colorAndPaint.ColorFactory;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JScrollBar;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalScrollButton;

public class LiScrollButton
   extends MetalScrollButton
{
    /**
     * These colors are static, so all buttons share them; every constructor call and every paint
     * with a scroll bar overwrites them.
     */
    private static Color shadowColor;
    private static Color highlightColor;
    private static Color foregroundColor;
    private static Color backgroundColor;
    private static Color darkShadowColor;

    private boolean isFreeStanding = false;
    private int buttonWidth;
    private JScrollBar scrollBar;

    /**
     * Width and the free-standing flag go both to the Metal base class and into the local fields
     * that paint reads.
     */
    public LiScrollButton(JScrollBar scrollBar, int direction, int width, boolean freeStanding)
    {
        super(direction, width, freeStanding);

        backgroundColor = UIManager.getColor("ScrollBar.background");
        foregroundColor = UIManager.getColor("ScrollBar.foreground");
        shadowColor = UIManager.getColor("ScrollBar.shadow");
        darkShadowColor = UIManager.getColor("ScrollBar.darkShadow");
        highlightColor = UIManager.getColor("ScrollBar.highlight");

        buttonWidth = width;
        isFreeStanding = freeStanding;
        this.scrollBar = scrollBar;
    }

    /**
     * Raised border: the outer top and left edges in the background color, an inner highlight
     * line, and the bottom and right edges in dark shadow.
     */
    private void drawBorder(Graphics2D g, int w, int h)
    {
        g.setColor(backgroundColor);
        g.drawLine(0, 0, w - 1, 0);
        g.drawLine(0, 0, 0, h - 1);
        g.setColor(highlightColor);
        g.drawLine(1, 1, w - 2, 1);
        g.drawLine(1, 1, 1, h - 3);
        g.setColor(darkShadowColor);
        g.drawLine(0, h - 1, w - 1, h - 1);
        g.drawLine(w - 1, 0, w - 1, h - 1);
    }

    /**
     * Flat border for the pressed state, with all four edges in the shadow color.
     */
    private void drawPressedBorder(Graphics2D g, int w, int h)
    {
        g.setColor(shadowColor);
        g.drawLine(0, 0, w - 1, 0);
        g.drawLine(0, 0, 0, h - 1);
        g.setColor(shadowColor);
        g.drawLine(0, h - 1, w - 1, h - 1);
        g.drawLine(w - 1, 0, w - 1, h - 1);
    }

    public void paint(Graphics g)
    {
        Graphics2D g2 = (Graphics2D) g;

        // Without a scroll bar, the colors read from UIManager in the constructor stay in use.
        if (scrollBar != null)
        {
            Color scrollBarColor = scrollBar.getBackground();

            shadowColor = ColorFactory.darker(scrollBarColor);
            highlightColor = ColorFactory.highlighter(scrollBarColor);

            backgroundColor = scrollBarColor;
            darkShadowColor = ColorFactory.highdarker(scrollBarColor);
            foregroundColor = scrollBar.getForeground();

            // When the bar's foreground equals its background, the UIManager default foreground is
            // used instead.
            if (backgroundColor.equals(foregroundColor))
            {
                foregroundColor = UIManager.getColor("ScrollBar.foreground");
            }
        }

        final boolean isLeftToRight = getComponentOrientation().isLeftToRight();
        // Enablement is read from the parent, so the button must be inside a container when
        // painted; the arrow is black when enabled and the shadow shade when disabled.
        final boolean isEnabled = getParent().isEnabled();
        final Color arrowColor = isEnabled ? Color.black : shadowColor;
        final boolean isPressed = getModel().isPressed();
        int width = getWidth();
        int height = getHeight();
        int savewidth = width;
        int saveheight = height;
        // For a 16 by 16 button, arrowHeight = 17 / 4 = 4, so each arrow is four lines deep.
        int arrowHeight = (height + 1) / 4;
        int startY = (height + 1) / 2;

        if (isPressed)
        {
            g2.setColor(LiLookAndFeel.getControl());
        }
        else
        {
            g2.setColor(getBackground());
        }
        // Both states fill with the same background color; only the border differs.
        if (!isPressed)
        {
            g2.setColor(backgroundColor);
            g2.fillRect(0, 0, width, height);
            drawBorder(g2, width, height);
        }
        else
        {
            g2.setColor(backgroundColor);
            g2.fillRect(0, 0, width, height);
            drawPressedBorder(g2, width, height);
        }
        switch (getDirection())
        {
            case NORTH:
                g2.setColor(arrowColor);

                // For height 16, y1 = (16 - 1 - 4) / 2 = 5 and x1 = 8. Line i runs from x1 - i to
                // x1 + i + 1 on row y1 + i, so rows 5 to 8 widen downward and the tip points up.
                int y1 = (saveheight - 1 - arrowHeight) / 2;
                int x1 = savewidth / 2;

                if (isPressed)
                {
                    x1++;
                    y1++;
                }

                for (int i = 0; i < arrowHeight; i++)
                {
                    g2.drawLine(x1 - i, y1 + i, x1 + i + 1, y1 + i);
                }

                if (isEnabled)
                {
                    g2.setColor(highlightColor);
                    if (isPressed)
                    {
                        g2.setColor(shadowColor);
                    }
                }
                else
                {
                    // A disabled button gets the raised border drawn again.
                    drawBorder(g2, width, height);
                }

                if (!isFreeStanding)
                {
                    height--;
                    g2.translate(0, 1);
                    if (!isLeftToRight)
                    {
                        width--;
                        g2.translate(1, 0);
                    }
                    else
                    {
                        width -= 2;
                    }
                }
                break;
            case EAST:
                if (!isFreeStanding)
                {
                    height += 2;
                    width++;
                }
                g2.setColor(arrowColor);

                // Here the first coordinate is horizontal, and arrowHeight still comes from the
                // height. For a 16 by 16 button, y2 = (17 - 4) / 2 + 3 = 9 and x2 = 8. Column y2 -
                // i spans x2 - i to x2 + i + 1, so columns 9 down to 6 widen leftward and the tip
                // points right.
                int y2 = (savewidth + 1 - arrowHeight) / 2 + arrowHeight - 1;
                int x2 = saveheight / 2;

                if (isPressed)
                {
                    x2++;
                    y2++;
                }

                for (int i = 0; i < arrowHeight; i++)
                {
                    g2.drawLine(y2 - i, x2 - i, y2 - i, x2 + i + 1);
                }

                if (isEnabled)
                {
                    g2.setColor(highlightColor);
                    if (isPressed)
                    {
                        g2.setColor(shadowColor);
                    }
                }
                else
                {
                    drawBorder(g2, width, height);
                }

                if (!isFreeStanding)
                {
                    height -= 2;
                    width--;
                }
                break;
            case SOUTH:
                if (!isFreeStanding)
                {
                    height++;
                    if (!isLeftToRight)
                    {
                        width++;
                        g2.translate( -1, 0);
                    }
                    else
                    {
                        width += 2;
                    }
                }
                g2.setColor(arrowColor);

                // For height 16, y3 = (17 - 4) / 2 + 3 = 9. Row y3 - i widens moving up from row 9
                // to row 6, so the tip points down.
                int y3 = (saveheight + 1 - arrowHeight) / 2 + arrowHeight - 1;
                int x3 = savewidth / 2;

                if (isPressed)
                {
                    x3++;
                    y3++;
                }

                for (int i = 0; i < arrowHeight; i++)
                {
                    g2.drawLine(x3 - i, y3 - i, x3 + i + 1, y3 - i);
                }

                if (isEnabled)
                {
                    g2.setColor(highlightColor);
                    if (isPressed)
                    {
                        g2.setColor(shadowColor);
                    }
                }
                else
                {
                    drawBorder(g2, width, height);
                }

                if (!isFreeStanding)
                {
                    height--;
                    if (!isLeftToRight)
                    {
                        width--;
                        g2.translate(1, 0);
                    }
                    else
                    {
                        width -= 2;
                    }
                }
                break;
            case WEST:
                if (!isFreeStanding)
                {
                    height += 2;
                    width++;
                    g2.translate( -1, 0);
                }
                g2.setColor(arrowColor);

                // For width 16, y4 = (17 - 4) / 2 = 6. Column y4 + i widens moving right from
                // column 6 to column 9, so the tip points left.
                int y4 = (savewidth + 1 - arrowHeight) / 2;
                int x4 = saveheight / 2;

                if (isPressed)
                {
                    x4++;
                    y4++;
                }

                for (int i = 0; i < arrowHeight; i++)
                {
                    g2.drawLine(y4 + i, x4 - i, y4 + i, x4 + i + 1);
                }

                if (isEnabled)
                {
                    g2.setColor(highlightColor);
                    if (isPressed)
                    {
                        g2.setColor(shadowColor);
                    }
                }
                else
                {
                    drawBorder(g2, width, height);
                }

                if (!isFreeStanding)
                {
                    height -= 2;
                    width--;
                    g2.translate(1, 0);
                }
                break;
        }
    }
}
