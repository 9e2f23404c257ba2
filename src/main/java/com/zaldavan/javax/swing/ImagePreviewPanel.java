/*
 * Panel that loads one image from a file path and paints it with ImagePaint.paintImage inside a
 * margin of SPACE pixels; a 200 by 100 panel paints into 196 by 96 at (2, 2).
 */
package com.zaldavan.javax.swing;

import com.zaldavan.javax.awt.ImagePaint;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * 图片预览面板<br>
 * 大小一般会自适应展示<br>
 * 
 * @see com.zaldavan.javax.awt.ImagePaint
 */
public class ImagePreviewPanel extends JPanel {
	/**
	 * 边框匡与图片预览面板边的间隙大小
	 */
	private static final int SPACE = 2;
	/**
	 * 图片
	 */
	private Image image = null;
	/**
	 * 图片宽度
	 */
	private int imageW = 0;
	/**
	 * 图片高度
	 */
	private int imageH = 0;

	/**
	 * 设置图片路径
	 * 
	 * @param imagePath
	 *            图片路径
	 */
	public void setImageFilePath(String imagePath) {
		if (null != this.image) {
			// Releases the old image's resources before it is replaced.
			this.image.flush();
		}
		this.image = new ImageIcon(imagePath).getImage();
		this.imageW = 0;
		this.imageH = 0;
		if (null != this.image) {
			// Width and height stay 0 when the image size is not known, as getWidth and getHeight
			// then return -1.
			this.imageW = Math.max(this.imageW, this.image.getWidth(null));
			this.imageH = Math.max(this.imageH, this.image.getHeight(null));
		}
		repaint();
	}

	/**
	 * 获得图片宽度
	 * 
	 * @return 图片宽度
	 */
	public int getImageW() {
		return this.imageW;
	}

	/**
	 * 获得图片高度
	 * 
	 * @return 图片高度
	 */
	public int getImageH() {
		return this.imageH;
	}

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);

		ImagePaint.paintImage(g, SPACE, SPACE, this.getWidth() - SPACE * 2,
				this.getHeight() - SPACE * 2, this.image);
	}
}
