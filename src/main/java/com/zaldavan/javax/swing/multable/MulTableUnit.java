/*
 * Text grid with fixed column widths whose row heights come from measuring each cell. A single
 * TableUnit is reused both to measure cells in setData and to paint every cell in paint, so its
 * location, text, width, height and alignment are reset before each cell. Font and width changes
 * rerun setData with the stored texts.
 */
package com.zaldavan.javax.swing.multable;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

public class MulTableUnit extends AbstractMulTable {

	private TableUnit tableUnit = new TableUnit();
	private int[] unitWidths;
	private int[] unitHeights;
	private String[][] unitTexts;

	public MulTableUnit() {
		tableUnit.setBackground(new Color(0xFFFFFFFF, true));
		tableUnit.setForeground(this.foreground);
		tableUnit.setLineColor(this.lineColor);
	}

	public void setFont(Font font) {
		tableUnit.setFont(font);
		this.setData(unitTexts, unitWidths);
	}

	public void setBackground(Color bg) {
		super.setBackground(bg);
		tableUnit.setBackground(bg);
	}

	public void setForeground(Color fg) {
		super.setForeground(fg);
		tableUnit.setForeground(fg);
	}

	public void setWidth(int width) {
	}

	public void setWidths(int[] unitWidths) {
		this.setData(unitTexts, unitWidths);
	}

	public void setHeight(int height) {
	}

	/**
	 * Copies the widths, pads missing cells with "", and sets each row's height to its tallest
	 * cell's getSealHeight at that column width; widths {50, 80} give w = 130.
	 */
	public void setData(String[][] unitDatas, int[] unitWidths) {
		w = 0;
		h = 0;
		if (null != unitWidths && unitWidths.length > 0) {
			int rows = null != unitDatas ? unitDatas.length : 0;
			int columns = unitWidths.length;
			this.unitWidths = new int[columns];
			this.unitHeights = new int[rows];
			this.unitTexts = new String[rows][columns];
			for (int i = 0; i < columns; i++) {
				this.unitWidths[i] = unitWidths[i];
				w += unitWidths[i];
			}
			for (int i = 0; i < rows; i++) {
				int rowHeight = 0;
				for (int j = 0; j < columns; j++) {
					unitTexts[i][j] = null != unitDatas && unitDatas.length > i
							&& unitDatas[i].length > j ? unitDatas[i][j] : "";
					tableUnit.setUnitData(unitTexts[i][j], unitWidths[j]);
					rowHeight = Math.max(rowHeight, tableUnit.getSealHeight());
				}
				unitHeights[i] = rowHeight;
				h += rowHeight;
			}
		} else {
			this.unitWidths = new int[1];
			this.unitTexts = new String[1][1];
			this.unitWidths[0] = 0;
			unitTexts[0][0] = "";
		}
		w = w >= 10 ? w : 10;
		h = h >= 16 ? h : 16;
	}

	public void paint(Graphics g) {
		g.translate(x, y);
		g.setColor(background);
		g.fillRect(0, 0, w, h);
		if (null != unitWidths && null != unitTexts && null != unitHeights) {
			// Taking the smaller length keeps unitHeights[i] in range when the two arrays differ
			// in length.
			int rows = Math.min(unitTexts.length, unitHeights.length);
			int columns = unitWidths.length;
			int pointX = 0;
			int pointY = 0;
			for (int i = 0; i < rows; i++) {
				pointX = 0;
				for (int j = 0; j < columns; j++) {
					tableUnit.setLocation(pointX, pointY);
					tableUnit.setUnitData(unitTexts[i][j], unitWidths[j]);
					tableUnit.setHorizontalAlignment(horizontalAlignment);
					tableUnit.setVerticalAlignment(verticalAlignment);
					tableUnit.setHeight(unitHeights[i]);
					// Cell frames are off; the grid lines below and paintTableFrame draw the
					// borders once.
					tableUnit.setPaintFrame(false, false, false, false);
					tableUnit.paint(g);
					pointX += unitWidths[j];
				}
				pointY += unitHeights[i];
			}
			if(paintGridLine){
				g.setColor(lineColor);
				if(paintHorizontalLine){
					int endY = 0;
					// Only inner lines between rows are drawn: heights {20, 30, 25} give lines at
					// y = 20 and y = 50; the outer edges come from paintTableFrame.
					for(int i=0;i<rows-1;i++){
						endY += unitHeights[i];
						g.drawLine(0, endY, w, endY);
					}
				}
				if(paintVerticalLine){
					int endX = 0;
					for(int i=0;i<columns-1;i++){
						endX += unitWidths[i];
						g.drawLine(endX, 0, endX, h);
					}
				}
			}
		}
		paintTableFrame(g);
		g.translate(-1 * x, -1 * y);
	}
}
