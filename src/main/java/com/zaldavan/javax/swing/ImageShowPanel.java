/*
 * Panel that shows an image from a file path at its own size, centered in a label, and asks for at
 * least 160 by 160 pixels.
 */
package com.zaldavan.javax.swing;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ImageShowPanel extends JPanel {

	private JLabel imageLabel = new JLabel();
	private Image image = null;

	public ImageShowPanel() {
		setLayout(new BorderLayout());
		add(imageLabel, BorderLayout.CENTER);
		imageLabel.setHorizontalAlignment(JLabel.CENTER);
		imageLabel.setVerticalAlignment(JLabel.CENTER);
	}

	public void setImageFilePath(String imagePath) {
		if (null != this.image) {
			this.image.flush();
		}
		ImageIcon ii = new ImageIcon(imagePath);
		this.imageLabel.setIcon(ii);
		
		this.image = ii.getImage();

		int imageW = 160;
		int imageH = 160;
		if (null != this.image) {
			// Grows past 160 only along a larger side: a 100 by 300 image gives a preferred size
			// of 160 by 300.
			imageW = Math.max(imageW, this.image.getWidth(null));
			imageH = Math.max(imageH, this.image.getHeight(null));
		}

		setPreferredSize(new Dimension(imageW, imageH));
	}
}
