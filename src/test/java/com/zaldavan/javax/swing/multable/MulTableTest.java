/*
 * Tests the multi-line table widget: a cell whose text wraps must paint its last line, and the
 * show frame's print preview must open centred on the screen. The @After method disposes every
 * window, which also closes the preview frame that the second test opens.
 */
package com.zaldavan.javax.swing.multable;

import static com.zaldavan.javax.SwingHelper.button;
import static com.zaldavan.javax.SwingHelper.window;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.image.BufferedImage;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import com.zaldavan.javax.print.Glossary;
import com.zaldavan.javax.print.compages.PrintPreviewFrame;

public class MulTableTest {

	@After
	public void close() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows()) {
				w.dispose();
			}
		});
	}

	/**
	 * One title and one row, with column widths 60 and 100, so the long second cell has to wrap
	 * within 100 px.
	 */
	private static TopTitleMulTable table() {
		TopTitleMulTable table = new TopTitleMulTable();
		table.setData("Title", new String[][] { { "a1", "one two three four five six seven eight nine ten" } },
				new int[] { 60, 100 });
		return table;
	}

	@Test
	public void wrappedCellPaintsAllItsLines() {
		TopTitleMulTable table = table();
		int w = table.getWidth(), h = table.getHeight();
		BufferedImage img = new BufferedImage(w + 1, h + 1, BufferedImage.TYPE_INT_RGB);
		Graphics g = img.getGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, w + 1, h + 1);
		table.paint(g);
		// the lowest third of the wrapped cell holds its last line of text
		int dark = 0;
		// x starts at 63, just right of the 60 px first column, and y covers the lower third of
		// the height, where the wrapped cell's last line falls. A pixel counts as dark when its
		// blue byte is below 128 on the white fill.
		for (int x = 63; x < w - 3; x++) {
			for (int y = h * 2 / 3; y < h - 2; y++) {
				if ((img.getRGB(x, y) & 0xFF) < 128) {
					dark++;
				}
			}
		}
		assertTrue(h > 60);
		assertTrue(dark > 20);
	}

	@Test
	public void showFramePreviewOpensCentredOnTheScreen() throws Exception {
		final MulTableShowFrame frame = new MulTableShowFrame("table");
		SwingUtilities.invokeAndWait(() -> {
			frame.setMulTable(table());
			frame.setVisible(true);
			button(frame.getContentPane(), Glossary.PRING_PREVIEW).doClick();
		});
		// The preview frame opened by the click must sit at the screen centre, (screen − size) / 2
		// on each axis.
		PrintPreviewFrame preview = window(PrintPreviewFrame.class);
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		assertEquals(new Point((screen.width - preview.getWidth()) / 2, (screen.height - preview.getHeight()) / 2),
				preview.getLocation());
	}
}
