/*
 * Paints the preview panels off-screen into images and checks individual pixels. ImagePreviewPanel
 * shrinks an image file to fit while keeping its shape. ContainerPreviewPanel draws a scaled copy
 * of a container, whether or not it is on screen, and leaves a frame's content in place.
 */
package com.zaldavan.javax.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PanelsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static BufferedImage paint(JComponent c, int w, int h) {
		// Size and layout are set by hand because the component is never shown.
		c.setSize(w, h);
		c.doLayout();
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		c.paint(g);
		g.dispose();
		return img;
	}

	@Test
	public void imagePreviewScalesTheFileToFitAndKeepsItsShape() throws Exception {
		BufferedImage red = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = red.createGraphics();
		g.setColor(Color.RED);
		g.fillRect(0, 0, 200, 100);
		g.dispose();
		File file = folder.newFile("red.png");
		ImageIO.write(red, "png", file);

		ImagePreviewPanel panel = new ImagePreviewPanel();
		panel.setImageFilePath(file.getPath());
		assertEquals(200, panel.getImageW());
		BufferedImage shown = paint(panel, 104, 104); // 100 x 100 inside a 2 px gap: the image becomes 100 x 50
		// The 200 x 100 image becomes 100 x 50, centred in y from 27 to 77. Point (52, 52) is its
		// centre, and (4, 30) lies just inside its left edge.
		assertEquals(Color.RED.getRGB(), shown.getRGB(52, 52));
		assertEquals(Color.RED.getRGB(), shown.getRGB(4, 30));
		// y = 20 is above the image, so it shows the panel background.
		assertEquals(panel.getBackground().getRGB(), shown.getRGB(52, 20));
	}

	@Test
	public void containerPreviewDrawsAContainerThatIsNotOnScreen() {
		JPanel form = new JPanel(null);
		form.setBackground(Color.BLUE);
		form.setSize(400, 200);
		JButton button = new JButton("ok");
		button.setBounds(0, 0, 400, 100);
		form.add(button);
		BufferedImage shown = paint(new ContainerPreviewPanel(form), 204, 104); // scale 1/2
		// The button covers the top half of the form. Scaled by 1/2 and moved by the 2 px gap, the
		// lower half runs from y 52 to 102, so (102, 90) shows the form's blue.
		assertEquals(Color.BLUE.getRGB(), shown.getRGB(102, 90));
	}

	@Test
	public void containerPreviewLeavesAShownFramesContentInIt() throws Exception {
		final JFrame frame = new JFrame();
		SwingUtilities.invokeAndWait(() -> {
			frame.getContentPane().setBackground(Color.BLUE);
			frame.setSize(400, 200);
			frame.setVisible(true);
		});
		try {
			SwingUtilities.invokeAndWait(() -> {
				BufferedImage shown = paint(new ContainerPreviewPanel(frame), 204, 104);
				assertEquals(Color.BLUE.getRGB(), shown.getRGB(102, 52));
				// After the preview has painted it, the content pane must still belong to the
				// frame.
				assertSame(frame.getLayeredPane(), frame.getContentPane().getParent());
			});
		} finally {
			SwingUtilities.invokeAndWait(frame::dispose);
		}
	}
}
