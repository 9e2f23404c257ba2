/*
 * Places a single title cell, as wide as the body, above a multi-row body. setData and the font
 * setters recompute the layout: the title height is set to its wrapped text height, the body moves
 * just below it, and h becomes the sum of both heights. paint fills the background and the title
 * band, paints the title and the body, then draws a separator line and the frame.
 */
package com.zaldavan.javax.swing.multable;

import java.awt.Font;
import java.awt.Graphics;

/**
 * 上标题式多行表格
 */
public class TopTitleMulTable extends TitleMulTable {

	/**
	 * 设置标题字体
	 * 
	 * @param font 字体
	 */
	public void setTitleFont(Font font) {
		titleUnit.setFont( font );
		// Setting the height to the seal height lets the title shrink as well as grow, since
		// TableUnit otherwise only raises h.
		titleUnit.setHeight( titleUnit.getSealHeight() );
		mulUnit.setLocation( 0, titleUnit.getHeight() );
		h = titleUnit.getHeight() + mulUnit.getHeight();
	}

	/**
	 * 设置多行表格字体
	 * 
	 * @param font 字体
	 */
	public void setFont(Font font) {
		mulUnit.setFont( font );
		h = titleUnit.getHeight() + mulUnit.getHeight();
	}

	/**
	 * 设置表格数据
	 * 
	 * @param title 标题
	 * @param data 数据
	 * @param width 宽度
	 */
	public void setData(String title, String[][] data, int[] width) {
		// The body must get its data first, because its width becomes the width the title wraps at
		// and the table's w. For example, a seal height of 21 and a body height of 60 put the body
		// at y 21 and make h 81.
		mulUnit.setData( data, width);
		titleUnit.setUnitData( title, mulUnit.getWidth() );
		
		w = titleUnit.getWidth();
		titleUnit.setHeight( titleUnit.getSealHeight() );
		mulUnit.setLocation( 0, titleUnit.getHeight() );
		h = titleUnit.getHeight() + mulUnit.getHeight();
	}
	
	@Override
	public void paint(Graphics g) {
		g.translate(x, y);
		
		g.setColor( background );
		g.fillRect( 0, 0, w, h );
		
		g.setColor( titleBackground );
		g.fillRect( 0, 0, w, titleUnit.getHeight() );
		
		titleUnit.setHorizontalAlignment( titleHorizontalAlignment );
		titleUnit.setVerticalAlignment( titleVerticalAlignment );
		titleUnit.setPaintFrame( false, false, false, false );
		titleUnit.paint( g );
		
		mulUnit.setPaintFrame( false, false, false, false);
		mulUnit.setPaintGridLine( paintGridLine);
		mulUnit.setPaintHorizontalGridLine( paintHorizontalLine);
		mulUnit.setPaintVerticalGridLine( paintVerticalLine);
		mulUnit.setHorizontalAlignment( horizontalAlignment );
		mulUnit.setVerticalAlignment( verticalAlignment );
		mulUnit.paint( g );

		if ( paintGridLine ) {
			g.setColor( lineColor );
			// 在两表格之间补一横线隔开
			g.drawLine( 0, titleUnit.getHeight(), w, titleUnit.getHeight() );
		}
		// 表格画完后画边框
		paintTableFrame( g );
		g.translate(-1 * x, -1 * y);
	}

}
