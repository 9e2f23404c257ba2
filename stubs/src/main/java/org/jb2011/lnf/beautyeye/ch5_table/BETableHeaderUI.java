/*
 * Stand-in for the BeautyEye look and feel's BETableHeaderUI (org.jb2011.lnf.beautyeye.ch5_table),
 * which no registry serves. Only paintHeadCell: a header cell's background and its right-edge
 * separator, in the current TableHeader.* colours.
 */
package org.jb2011.lnf.beautyeye.ch5_table;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.UIManager;

public class BETableHeaderUI {

	public static void paintHeadCell(Graphics g, Dimension size) {
		Color background = UIManager.getColor("TableHeader.background");
		if (background == null) {
			background = Color.LIGHT_GRAY;
		}
		g.setColor(background);
		g.fillRect(0, 0, size.width, size.height);
		g.setColor(background.darker());
		g.drawLine(size.width - 1, 0, size.width - 1, size.height - 1);
	}
}
