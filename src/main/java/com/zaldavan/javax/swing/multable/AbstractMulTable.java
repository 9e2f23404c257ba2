/*
 * Shared base for the table views: it keeps the position, size, colors, alignment codes and
 * line-visibility flags that the tables read when painting, plus a helper that draws the outer
 * border. Subclasses fill w and h from their data. In paint they translate the Graphics to (x, y)
 * before drawing in local coordinates.
 */
package com.zaldavan.javax.swing.multable;

import java.awt.Color;
import java.awt.Graphics;

public abstract class AbstractMulTable implements MulTable {
	/**
	 * w and h are written only by subclasses, so getWidth and getHeight report the size set by the
	 * last data or font change.
	 */
	protected int x, y, w, h;
	protected int horizontalAlignment  = HORIZONTAL_LEFT;
	protected int verticalAlignment = VERTICAL_TOP;
	protected Color background = Color.WHITE;
	protected Color foreground = Color.BLACK;
	protected Color lineColor = Color.BLACK;
	protected boolean paintTopLine = true;
	protected boolean paintLeftLine = true;
	protected boolean paintBottomLine = true;
	protected boolean paintRightLine = true;
	protected boolean paintGridLine = true;
	protected boolean paintHorizontalLine = true;
	protected boolean paintVerticalLine = true;

	public AbstractMulTable(){}
	public void setLocation(int x , int y){
		this.x = x;
		this.y = y;
	}
	public int getX(){
		return x;
	}
	public int getY(){
		return y;
	}
	public int getWidth() {
		return w;
	}
	public int getHeight() {
		return h;
	}
	public void setBackground(Color background){
		this.background  = background;
	}
	public void setForeground(Color foreground){
		this.foreground = foreground;
	}
	public void setLineColor(Color lineColor){
		this.lineColor = lineColor;
	}
	public void setPaintFrame(boolean top, boolean left, boolean bottom, boolean right){
		this.paintTopLine = top;
		this.paintLeftLine = left;
		this.paintBottomLine = bottom;
		this.paintRightLine = right;
	}
	public void setPaintGridLine(boolean grid){
		this.paintGridLine = grid;
	}
	public void setPaintHorizontalGridLine(boolean paint){
		this.paintHorizontalLine = paint;
	}
	public void setPaintVerticalGridLine(boolean paint){
		this.paintVerticalLine = paint;
	}
	public void setHorizontalAlignment(int loc){
		this.horizontalAlignment = loc;
	}
	public void setVerticalAlignment(int loc){
		this.verticalAlignment = loc;
	}
	/**
	 * Draws in local coordinates, so callers must already have translated g to (x, y); the right
	 * and bottom edges sit at x = w and y = h.
	 */
	protected void paintTableFrame(Graphics g){
		g.setColor(lineColor);
		if(paintTopLine){
			g.drawLine(0, 0, w, 0);
		}
		if(paintLeftLine){
			g.drawLine(0, 0, 0, h);
		}
		if(paintBottomLine){
			g.drawLine(0, h, w, h);
		}
		if(paintRightLine){
			g.drawLine(w, 0, w, h);
		}
	}
}
