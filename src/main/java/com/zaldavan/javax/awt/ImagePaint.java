/*
 * Draws an image inside a rectangle, centred and with its aspect ratio kept, shrinking it only
 * when it does not fit.
 */
package com.zaldavan.javax.awt;

import java.awt.Graphics;
import java.awt.Image;

public class ImagePaint {
	
	/**
	 * 绘制图像，不改变比例，居中对齐。大于容器则缩小到刚好在容器内居中对齐，小于容器则居中绘制
	 * @param g		绘制上下文
	 * @param x		容器的X坐标
	 * @param y		容器的Y坐标
	 * @param w		容器的宽度
	 * @param h		容器的高度
	 * @param image	要绘制的图像
	 */
	public static void paintImage(Graphics g, int x, int y, int w, int h,
			Image image) {
		if (null == image)
			return;
		
		// getWidth/getHeight with a null observer return -1 while the size is still unknown, so
		// the size is clamped to 0 and a 0x0 image is drawn.
		double image_w = Math.max(0, image.getWidth(null));
		double image_h = Math.max(0, image.getHeight(null));
		double container_w = w;
		double container_h = h;
		
		int center_x = x + (int)(container_w / 2);
		int center_y = y + (int)(container_h / 2);
		
		// A container one pixel wide or high, or less, draws nothing.
		if (container_w <= 1 || container_h <= 1)
			return;
		
		if (image_w < container_w && image_h < container_h) {
			g.drawImage(image, 
					center_x - (int)(image_w / 2), 
					center_y - (int)(image_h / 2),
					(int)image_w, (int)image_h, null);
		} else {
			double ws = container_w / image_w;
			double hs = container_h / image_h;
			
			// The smaller ratio makes both sides fit; e.g. a 400x200 image in a 100x100 box gives
			// ws=0.25, hs=0.5, s=0.25, drawn 100x50 at y offset 25.
			double s = Math.min(ws, hs);
			
			image_w = image_w * s;
			image_h = image_h * s;
			
			g.drawImage(image, 
					center_x - (int)(image_w / 2), 
					center_y - (int)(image_h / 2),
					(int)(image_w), (int)image_h, null);
		}
	}
}
