package com.zaldavan.javax.swing.plaf.li.border;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JToolBar;
import javax.swing.border.AbstractBorder;
import javax.swing.plaf.metal.MetalLookAndFeel;

public class LiToolBarBorder extends AbstractBorder {

	Color borderColor = MetalLookAndFeel.getControlHighlight(), backgroundColor = MetalLookAndFeel.getControlDarkShadow(),
			foregroundColor = MetalLookAndFeel.getControlShadow();

	public void paintBorder(Component c, Graphics g, int x, int y, int width,
			int height) {
		if (null == c) {
			return;
		}
		if (c instanceof JToolBar) {
			JToolBar tb = (JToolBar) c;
			if (tb.isFloatable()) {
				int xx = 3;
				if (tb.getOrientation() == JToolBar.HORIZONTAL) {
					int yy = xx + 1;

					int h = c.getWidth() - xx * 2;
					int w = c.getHeight() - xx * 2;
					g.setColor(borderColor);
					g.drawLine(x, y, x + width, y);
					g.drawLine(x, y, x, y + height);
					g.setColor(foregroundColor);
					g.drawLine(x + width - 1, y, x + width - 1, y + height);
					g.drawLine(x, y + height - 1, x + width, y + height - 1);

					g.setColor(borderColor);
					g.drawLine(x + yy, y + xx, x + yy, y + xx + w - 1);
					g.setColor(foregroundColor);
					g.drawLine(x + yy + 1, y + xx, x + yy + 1, y + xx + w - 1);
					g.setColor(borderColor);
					g.drawLine(x + yy + 2, y + xx, x + yy + 2, y + xx + w - 1);
					g.setColor(foregroundColor);
					g.drawLine(x + yy + 3, y + xx, x + yy + 3, y + xx + w - 1);
					g.setColor(borderColor);
					g.drawLine(x + yy, y + xx - 1, x + yy + 3, y + xx - 1);
					g.setColor(foregroundColor);
					g.drawLine(x + yy, y + xx + w, x + yy + 3, y + xx + w);

					g.setColor(borderColor);
					g
							.drawLine(
									x + width - getBorderInsets(c).right + 2,
									y + xx - 1,
									x + width - getBorderInsets(c).right + 2,
									y + xx - 1 + w + 1);
					g.setColor(foregroundColor);
					g
							.drawLine(
									x + width - getBorderInsets(c).right + 3,
									y + xx - 1,
									x + width - getBorderInsets(c).right + 3,
									y + xx - 1 + w + 1);
				} else { // VERTICAL
					int yy = xx + 1;
					int h = c.getWidth() - xx * 2;
					int w = c.getHeight() - xx * 2;
					g.setColor(borderColor);
					g.drawLine(x + xx, y + yy, x + xx + h - 1, y + yy);
					g.setColor(foregroundColor);
					g.drawLine(x + xx, y + yy + 1, x + xx + h - 1, y + yy + 1);
					g.setColor(borderColor);
					g.drawLine(x + xx, y + yy + 2, x + xx + h - 1, y + yy + 2);
					g.setColor(foregroundColor);
					g.drawLine(x + xx, y + yy + 3, x + xx + h - 1, y + yy + 3);
					g.setColor(borderColor);
					g.drawLine(x + xx - 1, y + yy, x + xx - 1, y + yy + 3);
					g.setColor(foregroundColor);
					g.drawLine(x + xx + h, y + yy, x + xx + h, y + yy + 3);
					g
							.setColor(borderColor);
					g
							.drawLine(
									x + xx - 1,
									y + height - getBorderInsets(c).bottom + 2,
									x + xx + h,
									y + height - getBorderInsets(c).bottom + 2);
					g.setColor(foregroundColor);
					g
							.drawLine(
									x + xx - 1,
									y + height - getBorderInsets(c).bottom + 3,
									x + xx + h,
									y + height - getBorderInsets(c).bottom + 3);
				}
			}

		}
	}

	public Insets getBorderInsets(Component c) {
		Insets bi = new Insets(2, 2, 2, 2);
		if (null == c) {
			return bi;
		}
		if (c instanceof JToolBar) {
			JToolBar tb = (JToolBar) c;
			if (tb.isFloatable()) {
				if (tb.getOrientation() == JToolBar.HORIZONTAL) {
					bi.left = 10;
					bi.right = 7;
				} else {
					bi.top = 10;
					bi.bottom = 7;
				}
			}
			Insets margin = tb.getMargin();
			if (margin != null) {
				bi.left += margin.left;
				bi.top += margin.top;
				bi.right += margin.right;
				bi.bottom += margin.bottom;
			}
		}
		return bi;
	}

};
