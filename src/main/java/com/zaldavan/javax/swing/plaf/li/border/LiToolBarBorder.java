/*
 * Supplies a toolbar border that, only for a floatable JToolBar, reserves extra room and draws a
 * drag grip and a two-line separator. getBorderInsets decides the space on each side, and
 * paintBorder reads those insets back to place the separator, so the two methods must change
 * together. Colors are taken from the Metal look and feel when the border is created.
 */
package com.zaldavan.javax.swing.plaf.li.border;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JToolBar;
import javax.swing.border.AbstractBorder;
import javax.swing.plaf.metal.MetalLookAndFeel;

public class LiToolBarBorder extends AbstractBorder {

	/**
	 * Captured once per instance, so a later Metal theme change does not reach borders already
	 * built.
	 */
	Color borderColor = MetalLookAndFeel.getControlHighlight(), backgroundColor = MetalLookAndFeel.getControlDarkShadow(),
			foregroundColor = MetalLookAndFeel.getControlShadow();

	public void paintBorder(Component c, Graphics g, int x, int y, int width,
			int height) {
		if (null == c) {
			return;
		}
		if (c instanceof JToolBar) {
			JToolBar tb = (JToolBar) c;
			// Non-floatable toolbars and non-toolbar components get no drawing, only blank insets.
			if (tb.isFloatable()) {
				int inset = 3;
				if (tb.getOrientation() == JToolBar.HORIZONTAL) {
					// The grip starts at x+4 and spans the component's own height less 3 at each
					// end; a 30-pixel bar gives gripLength 24, running y+3 to y+26.
					int gripStart = inset + 1;

					int gripLength = c.getHeight() - inset * 2;
					// Outer frame: highlight on top and left, shadow on right and bottom, for a
					// raised look.
					g.setColor(borderColor);
					g.drawLine(x, y, x + width, y);
					g.drawLine(x, y, x, y + height);
					g.setColor(foregroundColor);
					g.drawLine(x + width - 1, y, x + width - 1, y + height);
					g.drawLine(x, y + height - 1, x + width, y + height - 1);

					// Four vertical lines alternating highlight and shadow at x+4 to x+7 form the
					// grip, capped above in highlight and below in shadow.
					g.setColor(borderColor);
					g.drawLine(x + gripStart, y + inset, x + gripStart, y + inset + gripLength - 1);
					g.setColor(foregroundColor);
					g.drawLine(x + gripStart + 1, y + inset, x + gripStart + 1, y + inset + gripLength - 1);
					g.setColor(borderColor);
					g.drawLine(x + gripStart + 2, y + inset, x + gripStart + 2, y + inset + gripLength - 1);
					g.setColor(foregroundColor);
					g.drawLine(x + gripStart + 3, y + inset, x + gripStart + 3, y + inset + gripLength - 1);
					g.setColor(borderColor);
					g.drawLine(x + gripStart, y + inset - 1, x + gripStart + 3, y + inset - 1);
					g.setColor(foregroundColor);
					g.drawLine(x + gripStart, y + inset + gripLength, x + gripStart + 3, y + inset + gripLength);

					// The separator sits 2 and 3 pixels inside the right inset; with right inset 7
					// and no margin that is x+width-5 and x+width-4, so a margin moves it inward.
					g.setColor(borderColor);
					g
							.drawLine(
									x + width - getBorderInsets(c).right + 2,
									y + inset - 1,
									x + width - getBorderInsets(c).right + 2,
									y + inset - 1 + gripLength + 1);
					g.setColor(foregroundColor);
					g
							.drawLine(
									x + width - getBorderInsets(c).right + 3,
									y + inset - 1,
									x + width - getBorderInsets(c).right + 3,
									y + inset - 1 + gripLength + 1);
				} else { // VERTICAL
					// Mirrors the grip sideways: four horizontal lines at y+4 to y+7; this branch
					// draws no outer frame.
					int gripStart = inset + 1;
					int gripLength = c.getWidth() - inset * 2;
					g.setColor(borderColor);
					g.drawLine(x + inset, y + gripStart, x + inset + gripLength - 1, y + gripStart);
					g.setColor(foregroundColor);
					g.drawLine(x + inset, y + gripStart + 1, x + inset + gripLength - 1, y + gripStart + 1);
					g.setColor(borderColor);
					g.drawLine(x + inset, y + gripStart + 2, x + inset + gripLength - 1, y + gripStart + 2);
					g.setColor(foregroundColor);
					g.drawLine(x + inset, y + gripStart + 3, x + inset + gripLength - 1, y + gripStart + 3);
					g.setColor(borderColor);
					g.drawLine(x + inset - 1, y + gripStart, x + inset - 1, y + gripStart + 3);
					g.setColor(foregroundColor);
					g.drawLine(x + inset + gripLength, y + gripStart, x + inset + gripLength, y + gripStart + 3);
					g
							.setColor(borderColor);
					// Placed from the bottom inset as the horizontal separator uses the right one.
					g
							.drawLine(
									x + inset - 1,
									y + height - getBorderInsets(c).bottom + 2,
									x + inset + gripLength,
									y + height - getBorderInsets(c).bottom + 2);
					g.setColor(foregroundColor);
					g
							.drawLine(
									x + inset - 1,
									y + height - getBorderInsets(c).bottom + 3,
									x + inset + gripLength,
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
				// The grip side gets 10 and the opposite side 7, matching where paintBorder draws.
				if (tb.getOrientation() == JToolBar.HORIZONTAL) {
					bi.left = 10;
					bi.right = 7;
				} else {
					bi.top = 10;
					bi.bottom = 7;
				}
			}
			// The margin is added on top: a floatable horizontal bar with margin 1 all round gets
			// top 3, left 11, bottom 3, right 8.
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
