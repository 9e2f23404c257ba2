/*
 * Draws a multi-line chart from a MulLineDataModel: a title column on the right, axes, then an
 * inner LineGraph with a six-step value scale, grid lines, first and last dot names, and one
 * polyline with dot markers per line. setDataModel builds one coloured title unit per line, and
 * paint lays out the plot from the width the titles report. Colours, fonts, strokes and the model
 * are fields of the outer class shared with LineGraph. paint moves the Graphics origin and moves
 * it back before returning. The distinct line is coloured, stroked and layered differently from
 * the others.
 */
package com.zaldavan.javax.graph;

import com.zaldavan.javax.utils.RuleDecimal;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

public class MulLineGraph {
	
	/**
	 * Used only to measure the last dot's name for right alignment: antialiased, no fractional
	 * metrics.
	 */
	private FontRenderContext frc = new FontRenderContext(new AffineTransform(), true, false);
	private Font TXT_FONT = new Font("", Font.PLAIN, 12);	
	private BasicStroke bs = new BasicStroke(1.0f);
	private BasicStroke ds = new BasicStroke(3.0f);	// distinct stroke

	/**
	 * Line i takes COLORS[i % 8], so a ninth line reuses the first colour; setDataModel and
	 * paintLine index the same way so titles match lines.
	 */
	private final Color[] COLORS = {
			new Color(0, 64, 128), 
			new Color(0, 128, 0),
			new Color(255, 0, 128),
			new Color(64, 128, 128),
			
			new Color(128, 128, 255),
			new Color(182, 182, 0),
			new Color(255, 172, 128),
			new Color(255, 0, 0)
	};
	
	/**
	 * SPACE is the outer margin, TXT_WIDTH the band left of the y axis for value labels, and the
	 * other two are the plot's top and bottom gaps.
	 */
	private int SPACE = 5;
	private int TXT_WIDTH = 32;
	private int GRAPH_TOP_SPACE = 10;
	private int GRAPH_BOTTOM_SPACE = 20;
	
	private int x = 0;
	private int y = 0;
	private int width = 300;
	private int height = 200;
	
	private MulLineDataModel model = null;
	private LineGraph lineGraph = new LineGraph(width, height);
	private TitlesGraph titlesGraph = new TitlesGraph();
	
	private Color distinctLineColor = new Color(255, 25, 25);
	private Color DOT_MARK_COLOR = new Color(0, 0, 80);
	
	public MulLineGraph(MulLineDataModel model) {
		setDataModel(model);
	}
	
	/**
	 * Title units are built here and kept, so changes to line count or names show only after this
	 * is called again; with no lines, null is passed as the titles.
	 */
	public void setDataModel(MulLineDataModel model) {
		if (null == model)
			throw new NullPointerException("data model is null");
		
		this.model = model;
		int l = model.getLineCount();
		TitlesGraph.TitleUnit[] units = null;
		int cl = COLORS.length;
		
		if (l > 0) {
			units = new TitlesGraph.TitleUnit[l];
			
			for (int i = 0; i < l; i++) {
				units[i] = new TitlesGraph.TitleUnit();
				units[i].setColor(COLORS[i % cl]);
				
				// The distinct line's title gets distinctLineColor instead of its cycled colour.
				if (i == this.model.getDistinctLineIndex()) {
					units[i].setColor(distinctLineColor);
				}
				
				units[i].setTitle(this.model.getLineName(i));
			}
		}
		
		titlesGraph.setTitles(units);
	}
	
	public void setDistinctLineColor(Color c) {
		distinctLineColor = c;
		// Rebuilds the titles so the new colour reaches the distinct line's title.
		setDataModel(model);
	}
	
	public void setLocation(int x, int y) {
		this.x = x;
		this.y = y;
	}
	
	public void setWidth(int width) {
		this.width = width;
	}
	
	public void setHeight(int height) {
		this.height = height;
	}
	
	public void paint(Graphics g) {
		g.translate(x, y);
		
		Graphics2D g2d = (Graphics2D)g;
		
		g.translate(SPACE, SPACE);
		int w = width - SPACE * 2;
		int h = height - SPACE * 2;
		
		// Titles are painted first because their width decides how much room the plot gets.
		titlesGraph.setHeight(h - 10);
		int txt_w = titlesGraph.getWidth();
		titlesGraph.setLocation(w - txt_w - 5, 10);
		titlesGraph.paint(g);
		
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		
		// adjust width and height
		w -= txt_w + 10;
		
		// paint the x, y axis
		g.setColor(Color.BLACK);
		g.drawLine(TXT_WIDTH, h - GRAPH_BOTTOM_SPACE, TXT_WIDTH, 0);
		g.drawLine(TXT_WIDTH, h - GRAPH_BOTTOM_SPACE, w, h - GRAPH_BOTTOM_SPACE);
		
		// paint the graph
		lineGraph.setLocation(TXT_WIDTH, GRAPH_TOP_SPACE);
		// Plot top is at 10 and its height h-30, so its bottom lands on the x axis at h-20.
		lineGraph.setRect(w - TXT_WIDTH, h - GRAPH_TOP_SPACE - GRAPH_BOTTOM_SPACE);
		lineGraph.paintLine(g);
		
		g.translate(-SPACE, -SPACE);
		// paintLine leaves its last stroke set, so the thin stroke is restored.
		g2d.setStroke(bs);
		
		g.translate(-x, -y);
	}
	
	private void paintDotName(Graphics g) {
		
	}
	
	/**
	 * Plots within its own origin with y growing down, so value v maps to h - (v - min) * h /
	 * range.
	 */
	private class LineGraph {
		float[] dashPattern = {5.0f, 2.0f};
		private int x = 0;
		private int y = 0;
		private int w = 0;
		private int h = 0;
		
		public LineGraph(int width, int height) {
			this.w = width;
			this.h = height;
		}
		
		public void setLocation(int x, int y) {
			this.x = x;
			this.y = y;
		}
		
		public void setRect(int width, int height) {
			// Negative sizes are clamped to 0.
			this.w = Math.max(0, width);
			this.h = Math.max(0, height);
		}
		
		public void paintLine(Graphics g) {
			// With no dots nothing is drawn, not even the scale.
			if (model.getDotCount() <= 0)
				return;
			
			// adjust offset
			g.translate(x, y);
			
			g.setFont(TXT_FONT);
			// value range
			float max_value = model.getMaxValue();
			float min_value = model.getMinValue();
			float range = max_value - min_value;
			// A zero range becomes 1 to avoid dividing by zero; every point then sits on the
			// bottom edge.
			if (range == 0)
				range = 1;
			
			for (int index = 0; index <= 5; index++) {
				// Six labels at fifths of the range; e.g. min 0, max 100, h 200, index 2 gives
				// value 40 at hi=120.
				float value = index * range / 5.0f + min_value;
				int hi = h - (int)((value - min_value) * h / range);
				
				if (index > 0) {
					// skip the grid line of the first value
					g.setColor(Color.LIGHT_GRAY);
					g.drawLine(1, hi, w, hi);
				}
				
				g.setColor(Color.BLACK);
				// Labels start TXT_WIDTH left of the plot, in the band before the y axis, with
				// their baseline on the grid line.
				g.drawString(RuleDecimal.getRuleFloatString(value, 0), 
						-TXT_WIDTH, hi);
			}
			
			// paint the light vertical grid lines in the background
			for (int index = 1; index <= model.getDotCount(); index++) {
				// Each line marks the right edge of a dot's slot; w=200 with 4 dots gives 50, 100,
				// 150, 200.
				int wi = w * index / model.getDotCount();
				
				g.setColor(Color.LIGHT_GRAY);
				g.drawLine(wi, 0, wi, h - 2);
			}
			
			// paint the names of the first and last dots
			int seg_width = w / (model.getDotCount() * 2);
			
			g.setColor(Color.BLACK);
			g.setFont(TXT_FONT);
			for (int index = 0; index < model.getDotCount(); index++) {
				if (index == 0 || index == model.getDotCount() - 1) {
					int wi = seg_width + w * index / model.getDotCount();
					
					// Tick below the plot from h+5 to h+20 at the dot's x position.
					g.drawLine(wi, h + 5, wi, h + 20);
					
					// draw the arrow
					if (0 == index) {
						// The first arrow's tip points left at the tick and its name goes to the
						// right; the last is mirrored.
						g.drawPolygon(new int[]{wi + 1, wi + 7, wi + 5, wi + 7},
								      new int[]{h + 12, h + 5, h + 12, h + 20}, 4);
					} else {
						g.drawPolygon(new int[]{wi - 1, wi - 7, wi - 5, wi - 7},
							      new int[]{h + 12, h + 5, h + 12, h + 20}, 4);
					}
					
					String name = model.getDotName(index);
					
					if (null != name && name.length() > 0) {
						if (0 == index) {
							g.drawString(name, wi + 10, h + 17);
						} else {
							Rectangle2D sb = TXT_FONT.getStringBounds(name, frc);
							// Right-aligns the name so it ends 10 px left of the tick, guessing 8
							// px per character if no bounds are returned.
							int x = wi - (null != sb ? (int) sb.getWidth() :  name.length() * 8) - 10;
							g.drawString(name, x, h + 17);
						}
					}
				}
			}
			
			int colorCount = COLORS.length;
			
			// draw the lines
			for (int index = 0; index < model.getLineCount(); index++) {
				Color color = COLORS[index % colorCount];
				
				if (index != model.getDistinctLineIndex()) 
					paintLine(g, index, color, seg_width, range);
			}
			
			// paint the distinct line on top
			Color color = distinctLineColor;
			// If the distinct index is out of range, the guard in paintLine makes this draw
			// nothing.
			paintLine(g, model.getDistinctLineIndex(), color, seg_width, range);
			
			// recover the x, y coordinate origin
			g.translate(-x, -y);
		}
		
		private void paintLine(Graphics g, int index, Color color, int seg_width, float range) {
			if (index < 0 || index >= model.getLineCount())
				return;
			
			Graphics2D g2d = (Graphics2D)g;
			g2d.setColor(color);
			
			g2d.setStroke(index == model.getDistinctLineIndex() ? ds : bs);
			
			// A single dot has no segments, only its marker.
			if (model.getDotCount() > 1) {
				int last_x = seg_width;
				int last_y = h - (int)((model.getValue(index, 0) - model.getMinValue()) * h / range);
				
				for (int i = 1; i < model.getDotCount(); i++) {
					// Same x as the dot name ticks: slot start plus half a slot.
					int cx = i * w / model.getDotCount() + seg_width;
					int cy = h - (int)((model.getValue(index, i) - model.getMinValue()) * h / range);
					
					g2d.drawLine(last_x, last_y, cx, cy);
					
					last_x = cx;
					last_y = cy;
				}
			}
			
			// draw the dots (O)
			g2d.setStroke(bs);
			// Distinct markers have radius 3, others 2; yellow fill, then an outline in the line
			// colour, drawn after all segments so markers cover the joints.
			int oc = index == model.getDistinctLineIndex() ? 3 : 2;
			for (int i = 0; i < model.getDotCount(); i++) {
				int cx = i * w / model.getDotCount() + seg_width;
				int cy = h - (int)((model.getValue(index, i) - model.getMinValue()) * h / range);
				
				g.setColor(Color.YELLOW);
				g.fillOval(cx - oc, cy - oc, 2 * oc + 1, 2 * oc + 1);
				g.setColor(color);
				g.drawOval(cx - oc, cy - oc, 2 * oc, 2 * oc);				
			}
		}
	}
}
