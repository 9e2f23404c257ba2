/*
 * Contract for a table view that can be positioned, sized, colored, given border and grid-line
 * flags, and painted onto a Graphics. The constants are the codes passed to setHorizontalAlignment
 * and setVerticalAlignment.
 */
package com.zaldavan.javax.swing.multable;

import java.awt.Color;
import java.awt.Graphics;
import java.io.Serializable;

public interface MulTable extends Serializable {
	/**
	 * Horizontal and vertical codes share the values 0 to 2.
	 */
	static final int HORIZONTAL_LEFT  = 0;
	static final int HORIZONTAL_CENTER  = 1;
	static final int HORIZONTAL_RIGHT  = 2;
	static final int VERTICAL_TOP  = 0;
	static final int VERTICAL_CENTER  = 1;
	static final int VERTICAL_BOTTOM  = 2;
	
	public void setLocation(int x , int y);
	public int getX();
	public int getY();
	public int getWidth();
	public int getHeight();
	public void setBackground(Color background);
	public void setForeground(Color foreground);
	public void setLineColor(Color lineColor);
	public void setPaintFrame(boolean top, boolean left, boolean bottom, boolean right);
	public void setPaintGridLine(boolean paint);
	public void setHorizontalAlignment(int loc);
	public void setVerticalAlignment(int loc);
	public void paint(Graphics g);
}
