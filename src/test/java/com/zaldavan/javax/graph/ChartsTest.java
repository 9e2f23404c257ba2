package com.zaldavan.javax.graph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class ChartsTest {

	private static BufferedImage image(int w, int h) {
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, w, h);
		return img;
	}

	private static int count(BufferedImage img, int x0, int y0, int x1, int y1, Color c, int tolerance) {
		int n = 0;
		for (int x = x0; x < x1; x++) {
			for (int y = y0; y < y1; y++) {
				Color p = new Color(img.getRGB(x, y));
				if (Math.abs(p.getRed() - c.getRed()) + Math.abs(p.getGreen() - c.getGreen())
						+ Math.abs(p.getBlue() - c.getBlue()) <= tolerance) {
					n++;
				}
			}
		}
		return n;
	}

	private static final Color BAR = new Color(0x80, 0x00, 0x00);

	private static BufferedImage oscillo(int type) {
		OscilloGraph graph = new OscilloGraph();
		OscilloGraph.Dot[] dots = new OscilloGraph.Dot[31];
		for (int i = 0; i < dots.length; i++) {
			dots[i] = new OscilloGraph.Dot();
			dots[i].setValue(i == 5 ? 100 : 0);
			dots[i].setIsHasValue(true);
		}
		graph.setDots(dots);
		graph.setGraphType(type);
		BufferedImage img = image(graph.getWidth(), graph.getHeight());
		graph.paint(img.getGraphics());
		return img;
	}

	@Test
	public void oscilloGraphDrawsBarsAndOrACurveWhereTheDataIs() {
		// dot 5 of 31 over the 540 px wide plot from x = 50, moved on by 0.8 of a step: x = 50 + 5 * 18 + 14
		int x = 50 + 5 * 18 + 14;
		BufferedImage bars = oscillo(OscilloGraph.GRAPH_TYPE_HISTOGRAM);
		assertTrue(count(bars, x - 1, 60, x + 2, 180, BAR, 0) > 100); // the bar of the high dot
		assertEquals(0, count(bars, x - 19, 60, x - 16, 180, BAR, 0)); // none for a zero dot
		BufferedImage curve = oscillo(OscilloGraph.GRAPH_TYPE_CURVE);
		assertEquals(0, count(curve, 0, 0, curve.getWidth(), curve.getHeight(), BAR, 0));
		assertTrue(count(curve, x - 10, 30, x + 10, 180, Color.WHITE, 0) > 50); // the lines up to and down from it
		BufferedImage both = oscillo(OscilloGraph.GRAPH_TYPE_CURVE_AND_HISTOGRAM);
		assertTrue(count(both, x - 1, 60, x + 2, 180, BAR, 0) > 50);
		assertTrue(count(both, x - 10, 30, x + 10, 180, Color.WHITE, 0) > 20);
		// a null dot is a blank with no value: the curve passes over it, with no point at zero
		OscilloGraph.Dot[] dots = new OscilloGraph.Dot[31];
		for (int i = 0; i < dots.length; i++) {
			if (i != 6) {
				dots[i] = new OscilloGraph.Dot();
				dots[i].setValue(100);
				dots[i].setIsHasValue(true);
			}
		}
		OscilloGraph graph = new OscilloGraph();
		graph.setDots(dots);
		BufferedImage gap = image(graph.getWidth(), graph.getHeight());
		graph.paint(gap.getGraphics());
		assertEquals(0, count(gap, x + 8, 60, x + 28, 200, Color.WHITE, 0));
	}

	/** two lines: one along the maximum, one along the minimum, which is above zero */
	private static class Levels implements MulLineDataModel {
		public int getLineCount() {
			return 2;
		}

		public int getDotCount() {
			return 4;
		}

		public int getDistinctLineIndex() {
			return -1;
		}

		public float getMaxValue() {
			return 100;
		}

		public float getMinValue() {
			return 50;
		}

		public float getValue(int lineIndex, int dotIndex) {
			return lineIndex == 0 ? 100 : 50;
		}

		public String getLineName(int lineIndex) {
			return lineIndex == 0 ? "max" : "min";
		}

		public String getDotName(int dotIndex) {
			return "d" + dotIndex;
		}
	}

	@Test
	public void mulLineGraphPlacesValuesBetweenMinimumAndMaximum() {
		MulLineGraph graph = new MulLineGraph(new Levels());
		graph.setWidth(300);
		graph.setHeight(200);
		BufferedImage img = image(300, 200);
		graph.paint(img.getGraphics());
		// the plot starts 5 + 32 px in and 5 + 10 px down and is 200 - 10 - 10 - 20 = 160 px high
		Color max = new Color(0, 64, 128), min = new Color(0, 128, 0);
		assertTrue(count(img, 60, 13, 150, 18, max, 60) > 40); // top of the plot
		assertTrue(count(img, 60, 173, 150, 178, min, 60) > 40); // bottom of the plot
		assertEquals(0, count(img, 60, 30, 150, 160, max, 60));
		assertTrue(count(img, 210, 0, 300, 200, max, 0) > 0); // the legend
		// the distinct line's colour, set after the model, is the legend's too
		graph = new MulLineGraph(new Levels() {
			public int getDistinctLineIndex() {
				return 0;
			}
		});
		graph.setDistinctLineColor(Color.MAGENTA);
		img = image(300, 200);
		graph.paint(img.getGraphics());
		assertTrue(count(img, 210, 0, 300, 200, Color.MAGENTA, 0) > 100);
		new TitlesGraph().setHeight(100); // a legend with no titles yet
	}
}
