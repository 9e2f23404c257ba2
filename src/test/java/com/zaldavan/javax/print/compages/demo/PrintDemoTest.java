/*
 * Drives the print demo through Swing and checks the printed output. TestFrame's buttons open
 * PrintSetDialog and PrintPreviewFrame. PrintGraph.makeBook splits a drawing into pages. The pages
 * are rendered into images, and dark pixels are counted to see what was drawn. PrintSettingData is
 * static state shared by every test. Each test starts from a Letter page and is reset to the
 * defaults afterwards, so page counts do not leak from one test into the next.
 */
package com.zaldavan.javax.print.compages.demo;

import static com.zaldavan.javax.SwingHelper.all;
import static com.zaldavan.javax.SwingHelper.button;
import static com.zaldavan.javax.SwingHelper.find;
import static com.zaldavan.javax.SwingHelper.window;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.awt.print.Book;
import java.awt.print.PageFormat;

import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.zaldavan.javax.print.Glossary;
import com.zaldavan.javax.print.compages.PrintGraph;
import com.zaldavan.javax.print.compages.PrintPreviewCanvas;
import com.zaldavan.javax.print.compages.PrintPreviewFrame;
import com.zaldavan.javax.print.compages.PrintSet;
import com.zaldavan.javax.print.compages.PrintSetDialog;
import com.zaldavan.javax.print.compages.PrintSettingData;

public class PrintDemoTest {

	@Before
	public void letterPage() {
		// Page counts below assume 468 x 648 pt of printable area.
		PrintSettingData.setPageFormat(new PageFormat()); // Letter, 1 inch margins: 468 x 648 pt
	}

	@After
	public void defaults() throws Exception {
		// Every setting that a test changes is restored here, and all windows are disposed on the
		// event thread, so the next test starts with a clean screen and default settings.
		PrintSettingData.setPageFormat(null);
		PrintSettingData.setPrintBkGround(false);
		PrintSettingData.setPrintCutLine(true);
		PrintSettingData.setPrintPageTab(true);
		PrintSettingData.setPrintScale(1.0);
		SwingUtilities.invokeAndWait(() -> {
			for (java.awt.Window w : java.awt.Window.getWindows()) {
				w.dispose();
			}
		});
	}

	@Test
	public void menuOpensSettingsAndPreviewAndPreviewZoomsAndCloses() throws Exception {
		// This is a one-slot array so the frame created inside the lambda can be read outside it.
		final TestFrame[] frame = new TestFrame[1];
		SwingUtilities.invokeAndWait(() -> {
			frame[0] = new TestFrame();
			frame[0].setVisible(true);
		});
		// invokeLater keeps the test thread free while the settings dialog is open, so it can find
		// the dialog and cancel it.
		SwingUtilities.invokeLater(() -> button(frame[0].getContentPane(), Glossary.PRINT_SETTING).doClick());
		final PrintSetDialog dialog = window(PrintSetDialog.class);
		SwingUtilities.invokeAndWait(() -> button(dialog.getContentPane(), Glossary.CANCEL).doClick());

		SwingUtilities.invokeAndWait(() -> button(frame[0].getContentPane(), Glossary.PRING_PREVIEW).doClick());
		final PrintPreviewFrame preview = window(PrintPreviewFrame.class);
		// The preview hides the main frame until the preview is closed.
		assertFalse(frame[0].isVisible());
		SwingUtilities.invokeAndWait(() -> {
			PrintPreviewCanvas canvas = find(preview.getContentPane(), PrintPreviewCanvas.class);
			int atSixty = canvas.getPreferredSize().width;
			for (JCheckBoxMenuItem zoom : all(preview.getContentPane(), JCheckBoxMenuItem.class)) {
				if (zoom.isSelected()) {
					// Clicking the zoom that is already ticked re-applies the scale in use, so the
					// preferred width must not change.
					zoom.doClick(); // the ticked zoom is the scale shown: nothing changes
				}
			}
			assertEquals(atSixty, canvas.getPreferredSize().width);
			button(preview.getContentPane(), "100%").doClick();
			assertTrue(atSixty < canvas.getPreferredSize().width);
			// At 100% the canvas is 10 px on each side plus 612 + 15 per page for two pages, which
			// is 1274 px.
			assertEquals(10 * 2 + 2 * (612 + 15), canvas.getPreferredSize().width); // two Letter pages at 100%
			button(preview.getContentPane(), Glossary.CLOSE).doClick();
			// Close disposes the preview and shows the main frame again.
			assertFalse(preview.isDisplayable());
			assertTrue(frame[0].isVisible());
		});
	}

	@Test
	public void settingsDialogOkStoresTheChoices() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			PrintSetDialog dialog = new PrintSetDialog((java.awt.Frame) null, Glossary.PRINT_SETTING, true);
			((JCheckBox) button(dialog.getContentPane(), Glossary.PRINT_BK)).setSelected(true);
			((JCheckBox) button(dialog.getContentPane(), Glossary.PRINT_CUTLINE)).setSelected(false);
			((JCheckBox) button(dialog.getContentPane(), Glossary.PRINT_PAGETAB)).setSelected(false);
			// The slider counts in percent; 150 is stored as a scale of 1.5, as the check below
			// expects.
			find(dialog.getContentPane(), JSlider.class).setValue(150);
			button(dialog.getContentPane(), Glossary.OK).doClick();
		});
		assertNotNull(PrintSet.getPrinterJob()); // what "Page Setting" opens its page dialog with
		assertTrue(PrintSettingData.isPrintBkGround());
		assertFalse(PrintSettingData.isPrintCutLine());
		assertFalse(PrintSettingData.isPrintPageTab());
		assertEquals(1.5, PrintSettingData.getPrintScale(), 1e-9);
	}

	/** the page rendered as a printer gets it */
	private static BufferedImage render(Book book, int page) throws Exception {
		// The image is one pixel per point, so a Letter page renders as 612 x 792.
		PageFormat pf = book.getPageFormat(page);
		BufferedImage img = new BufferedImage((int) pf.getWidth(), (int) pf.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics g = img.getGraphics();
		// A new TYPE_INT_RGB image starts black, so it is filled white first; otherwise every
		// untouched pixel would count as dark.
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, img.getWidth(), img.getHeight());
		book.getPrintable(page).print(g, pf, page);
		return img;
	}

	private static int darkPixels(BufferedImage img, int x0, int y0, int x1, int y1) {
		int n = 0;
		for (int x = x0; x < x1; x++) {
			for (int y = y0; y < y1; y++) {
				// Only the low byte, which is blue, is tested; a value below 128 counts as dark,
				// which works for black or grey ink.
				if ((img.getRGB(x, y) & 0xFF) < 128) {
					n++;
				}
			}
		}
		return n;
	}

	@Test
	public void bookCutsTheDrawingIntoPages() throws Exception {
		Book book = new PrintGraph(new com.zaldavan.javax.print.compages.demo.Test(800, 600)).makeBook();
		// 800 / 468 -> 2 columns, 600 / (648 - 16 for the page tab) -> 1 row
		assertEquals(2, book.getNumberOfPages());
		BufferedImage second = render(book, 1);
		// The region runs from the left margin (72) to the right margin (540), and from 16 pt
		// below the top margin (88) down to the bottom margin (720). In other words, it is the
		// printable area under the page tab, and it must hold the right-hand 332 pt of the
		// drawing.
		assertTrue(darkPixels(second, 72, 88, 540, 720) > 500);
	}

	@Test
	public void scalePageTabAndCutLineRules() throws Exception {
		com.zaldavan.javax.print.compages.demo.Test drawing = new com.zaldavan.javax.print.compages.demo.Test(800, 640);
		// The drawing is 640 high, but only 632 is free under the tab, so it needs 2 rows; with 2
		// columns that makes 4 pages.
		assertEquals(4, new PrintGraph(drawing).makeBook().getNumberOfPages()); // 640 > 632 with the tab
		PrintSettingData.setPrintPageTab(false);
		assertEquals(2, new PrintGraph(drawing).makeBook().getNumberOfPages()); // 640 < 648
		PrintSettingData.setPrintScale(2.0);
		assertEquals(8, new PrintGraph(drawing).makeBook().getNumberOfPages()); // 1600 x 1280: 4 x 2
		PrintSettingData.setPrintScale(9.0); // out of range: ignored
		// The setter ignored 9.0, so the scale from the previous call is still in place.
		assertEquals(2.0, PrintSettingData.getPrintScale(), 1e-9);

		// the left cut line of the second page: only the lines of the drawing cross it when it is off
		PrintSettingData.setPrintScale(1.0);
		// This strip is one pixel wide at x = 72, the left edge of the printable area on page two,
		// running from y = 80 to 700.
		int on = darkPixels(render(new PrintGraph(drawing).makeBook(), 1), 72, 80, 73, 700);
		PrintSettingData.setPrintCutLine(false);
		int off = darkPixels(render(new PrintGraph(drawing).makeBook(), 1), 72, 80, 73, 700);
		// The cut line must add more than 30 dark pixels to that strip compared with printing
		// without it.
		assertTrue(on - off > 30);
	}
}
