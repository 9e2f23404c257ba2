/*
 * Lays out and paints a table whose multi-row body sits between a run of title cells on the left
 * and another on the right. setData measures each title by wrapping it at its given width in the
 * shared titleUnit. It then places the body just right of the left titles, sets w to the sum of
 * all widths and sets h to the tallest of the titles and the body. paint draws, in a frame
 * translated to (x, y), the left titles, the body, grid lines and the right titles, with each
 * title stretched to the full height h. Because titleUnit is reused for every title, its text,
 * width, location and height are reset before each title is measured or painted.
 */
package com.zaldavan.javax.swing.multable;

import java.awt.Font;
import java.awt.Graphics;

public class SideTitlesMulTable extends TitleMulTable {

	private boolean bankToTable = true;
	
	/**
	 * Switches the lines between neighbouring title cells on or off; the boundary lines between
	 * titles and body depend only on paintGridLine.
	 */
	protected boolean paintTitleVerticalLine = true;

	/**
	 * When the table is taller than the body, enables a horizontal line along the body's bottom
	 * edge, provided paintGridLine and paintHorizontalLine are also set.
	 */
	protected boolean fillBlankPaneHorizontalLine = true;
	
	/**
	 * Width of each left title cell, copied in setData; set to null when no left widths are given.
	 */
	private int[] leftWidths;
	
	/**
	 * Copy of the body column widths, which paint uses to place the vertical lines between body
	 * columns.
	 */
	private int[] midWidths;	
	
	private int[] rightWidths;
	
	private String[] leftTitles;
	
	private String[] rightTitles;
	
	public void setPaintTitleVerticalGridLine( boolean paintTitleVerticalLine ) {
		this.paintTitleVerticalLine = paintTitleVerticalLine;
	}
	
	public void setFillBlankPaneHorizontalLine( boolean fillBlankPaneHorizontalLine ) {
		this.fillBlankPaneHorizontalLine = fillBlankPaneHorizontalLine;
	}

	/**
	 * Re-measures each stored title with the new font at its stored width. h is only raised here,
	 * so a smaller font does not shrink the table until setData runs again; a missing or short
	 * title array yields empty text.
	 */
	public void setTitleFont(Font font) {
		titleUnit.setFont( font );
		if ( null != leftWidths ) {
			for ( int i = 0, length = leftWidths.length;
					i < length; i++ ) {
				String title = (null != leftTitles) && ( leftTitles.length > i ) ? 
						leftTitles[ i ] : "";
				titleUnit.setUnitData( title, leftWidths[ i ] );
				h = Math.max( h, titleUnit.getSealHeight() );
			}
		}
		
		if ( null != rightWidths ) {
			for ( int i = 0, length = rightWidths.length;
					i < length; i++ ) {
				String title = (null != rightTitles) && ( rightTitles.length > i ) ? 
						rightTitles[ i ] : "";
				titleUnit.setUnitData( title, rightWidths[ i ] );
				h = Math.max( h, titleUnit.getSealHeight() );
			}
		}
	}

	/**
	 * Sets the body font and raises h if the body became taller; like setTitleFont, it never
	 * lowers h.
	 */
	public void setFont(Font font) {
		mulUnit.setFont( font );
		h = Math.max( h, mulUnit.getHeight() );
	}

	/**
	 * The width arrays decide how many cells each side has, and missing or short title arrays give
	 * empty titles. Example: left widths {30, 40}, a body reporting width 100 and right widths
	 * {20} give leftTotal 70, the body at x 70, and w 190.
	 */
	public void setData(String[] leftTitleList, int[] leftWidthList,
			String[] rightTitleList, int[] rightWidthList,
			String[][] mulData, int[] mulWidths) {
		int leftTotal = 0, leftMaxHeight = 0;
		leftWidths = rightWidths = null; // 没给出的一侧不留旧标题
		if ( (null != leftWidthList) && ( leftWidthList.length > 0 ) ) {
			final int length = leftWidthList.length;
			leftWidths = new int[ length ];
			leftTitles = new String[ length ];
			for ( int i = 0; i < length; i++ ) {
				leftTitles[ i ] = ( null != leftTitleList )
						&& ( leftTitleList.length > i ) ? leftTitleList[ i ]
						: "";
				leftWidths[ i ] = leftWidthList[ i ];				
				titleUnit.setUnitData( leftTitles[ i ], leftWidths[ i ] );
				
				leftTotal += leftWidths[ i ];
				leftMaxHeight = Math.max(leftMaxHeight, titleUnit.getSealHeight());
			}
		}
		if( null != mulWidths ) {
			final int length = mulWidths.length;
			midWidths = new int[ length ];
			for ( int i = 0; i < length; i++ ) {
				midWidths[ i ] = mulWidths[ i ];
			}
		}
		
		// The body gets its data here, before its width and height are read below.
		mulUnit.setData(mulData, mulWidths);
		mulUnit.setLocation(leftTotal, 0);
		
		int totalWidth = leftTotal + mulUnit.getWidth();
		int maxHeight = Math.max(leftMaxHeight, mulUnit.getHeight());
		
		if ( (null != rightWidthList) && ( rightWidthList.length > 0 ) ) {
			final int length = rightWidthList.length;
			rightWidths = new int[ length ];
			rightTitles = new String[ length ];
			for ( int i = 0; i < length; i++ ) {
				rightTitles[ i ] = ( null != rightTitleList )
						&& ( rightTitleList.length > i ) ? rightTitleList[ i ]
						: "";
				rightWidths[ i ] = rightWidthList[ i ];				
				titleUnit.setUnitData( rightTitles[ i ], rightWidths[ i ] );
				                    
				totalWidth += rightWidths[ i ];
				maxHeight = Math.max(maxHeight, titleUnit.getSealHeight());
			}
		}
		w = totalWidth;
		h = maxHeight;
	}
	
	@Override
	public void paint(Graphics g) {
		g.translate(x, y);
		
		g.setColor(background);
		g.fillRect(0, 0, w, h);

		int leftTotal = 0;
		if (null != leftWidths && (leftWidths.length > 0) && (null != leftTitles)) {
			int length = leftWidths.length;
			int leftSum = 0;
			for ( int i = 0; i < length; i++ ) {
				leftSum += leftWidths[ i ];
			}
			g.setColor(titleBackground);
			g.fillRect(leftTotal, 0, leftSum, h);
			int offsetX = 0;

			// Every title gets the full table height, so vertical alignment places its text within
			// the whole side column.
			titleUnit.setHeight(h);
			titleUnit.setHorizontalAlignment(titleHorizontalAlignment);
			titleUnit.setVerticalAlignment(titleVerticalAlignment);
			// Title cells draw no frame or grid of their own; this method draws the separators
			// itself with lineColor.
			titleUnit.setPaintFrame(false, false, false, false);
			titleUnit.setPaintGridLine(false);
			for ( int i = 0; i < length; i++ ) {
				titleUnit.setUnitData(leftTitles[ i ], leftWidths[ i ]);
				titleUnit.setLocation(offsetX, 0);
				titleUnit.paint(g);

				offsetX += leftWidths[i];
			}
			leftTotal += offsetX;

			if (paintGridLine && paintTitleVerticalLine) {
				int lineX = 0;
				// Stops one short of the last cell, so n titles get n - 1 separators; the line
				// after the last left title is the body boundary drawn further down.
				for (int i = 0; i < length - 1; i++) {
					g.setColor(lineColor);
					lineX += leftWidths[i];
					g.drawLine(lineX, 0, lineX, h);
				}
			}
		}
		
		mulUnit.setPaintFrame( false, false, false, false);
		mulUnit.setPaintGridLine( paintGridLine);
		mulUnit.setPaintHorizontalGridLine( paintHorizontalLine);
		mulUnit.setPaintVerticalGridLine( paintVerticalLine);
		mulUnit.setHorizontalAlignment( horizontalAlignment );
		mulUnit.setVerticalAlignment( verticalAlignment );
		mulUnit.paint( g );
		
		// These lines are drawn after the body so they sit on top of it; the boundary at leftTotal
		// is skipped when there are no left titles.
		if (paintGridLine) {
			g.setColor(lineColor);
			if (leftTotal > 0) {
				g.drawLine( leftTotal, 0, leftTotal, h );
			}
			if( paintVerticalLine ) {
				
				int midOffset = 0;
				if( null != midWidths ) {
					// Only the inner column borders are drawn, at running sums of midWidths offset
					// by leftTotal; e.g. widths {50, 50} draw one line at leftTotal + 50.
					for ( int i = 0, length = midWidths.length; i < length - 1; i++ ) {
						midOffset += midWidths[ i ];
						g.drawLine(leftTotal + midOffset, 0, leftTotal + midOffset, h);
					}
				}
			}
			// When the titles are taller than the body, this closes off the body's last row from
			// the blank space below it.
			if ( h > mulUnit.getHeight() && paintHorizontalLine && 
					fillBlankPaneHorizontalLine ) {
				g.drawLine(leftTotal, mulUnit.getHeight(), leftTotal + mulUnit.getWidth(),
						mulUnit.getHeight());
			}
		}
	
		// The right titles start where the body ends.
		int rightStart = leftTotal + mulUnit.getWidth();
		if (null != rightWidths && (rightWidths.length >= 0) && (null != rightTitles)) {
			int length = rightWidths.length;
	
			int rightSum = 0;
			for ( int i = 0; i < length; i++ ) {
				rightSum += rightWidths[ i ];
			}
			g.setColor(titleBackground);
			g.fillRect(rightStart, 0, rightSum, h);
	
			int rightOffset = 0;
			titleUnit.setHeight(h);
			titleUnit.setHorizontalAlignment(titleHorizontalAlignment);
			titleUnit.setVerticalAlignment(titleVerticalAlignment);
			titleUnit.setPaintGridLine(false);
			titleUnit.setPaintFrame(false, false, false, false);
			for ( int i = 0; i < length; i++ ) {
				titleUnit.setUnitData(rightTitles[ i ], rightWidths[ i ]);
				titleUnit.setLocation(rightStart + rightOffset, 0);
				titleUnit.paint(g);
				rightOffset += rightWidths[i];
			}

			if (paintGridLine) {
				g.setColor(lineColor);
				int lineOffset = 0;
				// Drawn only when rightStart lies left of w, that is, when the right titles have a
				// positive total width.
				if ( rightStart < w ) {
					g.drawLine(rightStart, 0, rightStart, h);
				}
				
				if (paintTitleVerticalLine) {
					for (int i = 0; i < length - 1; i++) {
						lineOffset += rightWidths[i];
						g.drawLine(rightStart + lineOffset, 0,
								rightStart + lineOffset, h);
					}
				}
			}
		}
		
		// The frame is painted last so it lies over the fills and lines; the translate after it
		// restores the caller's origin.
		paintTableFrame( g );
		g.translate(-x, -y);
	}
}
