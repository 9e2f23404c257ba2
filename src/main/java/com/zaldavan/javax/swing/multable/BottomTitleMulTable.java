/*
 * Lays out a data grid with a title strip beneath it. The grid sits at the origin and the title
 * starts at the grid's height. The overall size is the title's width by the sum of both heights.
 */
package com.zaldavan.javax.swing.multable;

import java.awt.Font;
import java.awt.Graphics;

public class BottomTitleMulTable extends TitleMulTable {
	public void setTitleFont(Font font){
		titleUnit.setFont(font);
		titleUnit.setHeight(titleUnit.getSealHeight());
		h = titleUnit.getHeight() + mulUnit.getHeight();
	}
	public void setFont(Font font){
		mulUnit.setFont(font);
		// A new font can change the grid height, so the title moves to stay directly below it.
		titleUnit.setLocation(0, mulUnit.getHeight());
		h = titleUnit.getHeight() + mulUnit.getHeight();
	}
	
	public void setData(String title, String[][] datas, int[] widths) {
		// The grid is filled first so its size exists before the title is sized to its width and
		// placed beneath it.
		mulUnit.setData(datas, widths);
		mulUnit.setLocation(0, 0);
		titleUnit.setUnitData(title, mulUnit.getWidth());
		titleUnit.setLocation(0, mulUnit.getHeight());
		w = titleUnit.getWidth();
		titleUnit.setHeight(titleUnit.getSealHeight());
		h = titleUnit.getHeight() + mulUnit.getHeight();
	}

	public void paint(Graphics g) {
		g.translate(x, y);
		g.setColor(background);
		g.fillRect(0, 0, w, h);
		/*paint multable unit*/
		mulUnit.setPaintFrame(false, false, false, false);
		// Sub-unit frames are off and this table's flags are copied in, so the grid follows these
		// settings and only paintTableFrame draws the outer border.
		mulUnit.setPaintGridLine(paintGridLine);
		mulUnit.setPaintHorizontalGridLine(paintHorizontalLine);
		mulUnit.setPaintVerticalGridLine(paintVerticalLine);
		mulUnit.setHorizontalAlignment(horizontalAlignment);
		mulUnit.setVerticalAlignment(verticalAlignment);
		mulUnit.paint(g);
		/*paint title unit*/
		g.setColor(titleBackground);
		g.fillRect(0, mulUnit.getHeight(), w, titleUnit.getHeight());
		titleUnit.setHorizontalAlignment(titleHorizontalAlignment);
		titleUnit.setVerticalAlignment(titleVerticalAlignment);
		titleUnit.setPaintFrame(false, false, false, false);
		titleUnit.paint(g);
		if(paintGridLine){
			g.setColor(lineColor);
			g.drawLine(0, mulUnit.getHeight(), w, mulUnit.getHeight());
		}
		paintTableFrame(g);
		g.translate( -1 * x, -1 * y);
	}
}
