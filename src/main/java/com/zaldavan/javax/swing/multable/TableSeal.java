/*
 * Measures and paints a block of text that wraps at a maximum width. Two text areas share the same
 * text and font: area wraps lines and is the one painted, while compareArea does not wrap and
 * gives the single-line width. calcBounds turns these into w, capped at maxWidth, and h, at least
 * MIN_H, both including padding. paint then draws area at (x, y), shifted by that padding.
 */
package com.zaldavan.javax.swing.multable;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.io.Serializable;

import javax.swing.JTextArea;

/**
 * 表格盖章，输出一段自动换行的文字
 */
public class TableSeal implements Serializable {
	
	/**
	 * Horizontal padding: the text areas are sized to maxWidth minus this, and it is added back to
	 * the measured width; OFFSET_X puts half of it on the left.
	 */
	private static final int INCREASE_W = 8;
	
	/**
	 * Vertical padding added to the measured height; OFFSET_Y places the text inside it.
	 */
	private static final int INCREASE_H = 5;
	
	private static final int OFFSET_X = 4;
	
	private static final int OFFSET_Y = 2;
	
	private static final int MIN_W = 4;

	private static final int MIN_H = 12;
	
	/**
	 * 盖章输出的东西
	 */
	private JTextArea area = new JTextArea();
	
	/**
	 * 计算大小用的
	 */
	private JTextArea compareArea = new JTextArea();
	
	private int x = 0;
	
	private int y = 0;
	
	private int w = MIN_W;
	
	private int h = MIN_H;
	
	/**
	 * 最大宽
	 */
	private int maxWidth = MIN_W;
	
	public TableSeal() {
		// An alpha of 0 makes the area transparent, so the cell background painted beneath it
		// shows through.
		area.setBackground( new Color( 255, 255, 255, 0 ) );
		area.setForeground( Color.BLACK );
		area.setLineWrap( true );
	}
	
	public void setForeground( Color fg ) {
		area.setForeground( fg );
	}
	
	public void setLocation(int x, int y) {
		this.x = x;
		this.y = y;
	}
	
	public void setMaxWidth( int maxWidth ) {
		this.maxWidth = maxWidth;
		area.setSize( this.maxWidth - INCREASE_W, MIN_H );
		compareArea.setSize( this.maxWidth - INCREASE_W, MIN_H );
		calcBounds();
	}
	
	public void setData( String text) {
		area.setSize( maxWidth - INCREASE_W, MIN_H );
		area.setText( text );
		
		compareArea.setSize( maxWidth - INCREASE_W, MIN_H );
		compareArea.setText( text );
		calcBounds();
	}

	public void setData( String text, int maxWidth ) {
		this.maxWidth = maxWidth;
		area.setSize( this.maxWidth - INCREASE_W, MIN_H );
		area.setText( text );
		
		compareArea.setSize( this.maxWidth - INCREASE_W, MIN_H );
		compareArea.setText( text );
		h = area.getPreferredSize().height;
		calcBounds();
	}
	
	public void setFont( Font font ) {
		area.setSize( maxWidth - INCREASE_W, MIN_H );
		area.setFont( font );
		
		compareArea.setSize( maxWidth - INCREASE_W, MIN_H );
		compareArea.setFont( font );
		
		calcBounds();
	}
	
	private void calcBounds() {
		// Example with maxWidth 100: a single-line width of 150 gives 158, which is capped to w
		// 100, while 40 gives w 48; a preferred height of 16 gives h 21.
		h = area.getPreferredSize().height + INCREASE_H;
		area.setSize( area.getWidth(), h - INCREASE_H ); // 换行的文字全部绘制
		int i = compareArea.getPreferredSize().width + INCREASE_W;
		w = i > maxWidth ? maxWidth : i;
		h = h > MIN_H ? h : MIN_H;
	}

	//------- 获取坐标和大小 ------------------- Start ---------

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getWidth() {
		return w;
	}

	public int getHeight() {
		return h;
	}
	//------- 获取坐标和大小 ------------------- End ---------
	
	public void paint( Graphics g ) {
		g.translate( x, y );
		g.translate( OFFSET_X, OFFSET_Y );
		area.paint( g );
		// Undoes both translations at once, so the caller's origin is restored.
		g.translate( -1 * ( x + OFFSET_X), -1 * ( y + OFFSET_Y ));
	}
}
