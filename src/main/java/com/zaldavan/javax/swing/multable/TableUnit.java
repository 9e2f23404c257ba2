/*
 * Wraps a TableSeal as a table cell. It keeps the cell's w and h, copies the seal's measured size
 * into sealW and sealH after each change, and at paint time fills the cell background and places
 * the seal according to the alignment fields.
 */
package com.zaldavan.javax.swing.multable;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

public class TableUnit extends AbstractMulTable {
	private TableSeal seal = new TableSeal();
	
	private int sealW = seal.getWidth();
	
	private int sealH = seal.getHeight();
	
	public TableUnit() {
		w = seal.getWidth();
	}
	
	public void setWidth(int w) {
		seal.setMaxWidth( w );
		this.w = w;
		calcSize();
	}
	
	public void setHeight(int h) {
		this.h = h;
		calcSize();
	}

	public int getSealWidth() {
		return sealW;
	}
	
	public int getSealHeight() {
		return sealH;
	}
	
	public void setFont( Font font ) {
		seal.setFont( font );
		calcSize();
	}
	
	@Override
	public void setForeground(Color foreground) {
		seal.setForeground( foreground );
	}

	public void setUnitData( String text ) {
		seal.setData( text );
		calcSize();
	}
	
	public void setUnitData( String text, int w ) {
		this.w = w;
		seal.setData( text, w );
		calcSize();
	}
	
	/**
	 * h only grows here, so the cell always fits its text; setHeight is the way to make it
	 * smaller, and even then it stays at least sealH.
	 */
	private void calcSize() {
		sealW = seal.getWidth();
		sealH = seal.getHeight();
		h = Math.max( h, sealH );
	}
	
	@Override
	public void paint(Graphics g) {
		g.translate(x, y);
		
		g.setColor( background );
		g.fillRect( 0, 0, w, h );
		
		seal.setLocation( getPointX(), getPointY() );
		seal.paint( g );
		
		paintTableFrame( g );
		
		// 恢复原状态
		g.translate(-x, -y);
	}

	private int getPointX() {
		switch ( horizontalAlignment ) {
		case HORIZONTAL_LEFT :
			return 0;
		case HORIZONTAL_CENTER :
			// Example: w 100 and sealW 48 put the seal at x 26.
			return (w - sealW) / 2;
		case HORIZONTAL_RIGHT :
			return w - sealW;
		// Unknown alignment values fall back to placing the seal at the left.
		default :
			return 0;
		}
	}
	
	private int getPointY() {
		switch ( verticalAlignment ) {
		case VERTICAL_TOP :
			return 0;
		case VERTICAL_CENTER :
			return (h - sealH) / 2;
		case VERTICAL_BOTTOM :
			return h - sealH;
		default :
			return 0;
		}
	}
}
