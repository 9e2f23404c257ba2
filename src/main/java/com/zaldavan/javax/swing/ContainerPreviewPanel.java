/*
 * Draws a scaled-down picture of another container inside this panel. setPreviewContainer takes
 * the content pane of a JDialog or JFrame, or a JComponent as it is, and stores a base size: the
 * container's current size, else its preferred size, else 600 by 800. paintComponent works out one
 * scale factor from that base size so the picture fits the panel with a 2-pixel margin, and
 * centres it. It then paints through the CellRendererPane, or calls the container's own paint when
 * the container already sits in another parent, so that it is not pulled out of its window.
 */
package com.zaldavan.javax.swing;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.CellRendererPane;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * @ClassName: ContainerPreviewPanel
 * @Description: ContainerPreviewPanel 容器预览面板，按比例缩放绘制被预览的容器
 */
public class ContainerPreviewPanel extends JPanel {

	/**
	 * Added as a child in the constructor; CellRendererPane.paintComponent moves the painted
	 * component into itself, which is why paintComponent checks the container's parent first.
	 */
	private CellRendererPane rendererPanel = new CellRendererPane();
	private Container previewContainer; //预览的容器
	private int cw = 0, ch = 0; // width, height

	/**
	 * Constructs an empty container preview pane
	 */
	public ContainerPreviewPanel() {
		this(null);
	}

	public ContainerPreviewPanel(Container container) {
		this.add(rendererPanel);
		setPreviewContainer(container);
	}

	public void setPreviewContainer(Container container) {
		// Cleared first, so a null or unsupported container such as a plain AWT Container leaves
		// nothing to draw.
		previewContainer = null;
		if (null != container) {
			if (container instanceof JDialog) {
				previewContainer = ((JDialog) container).getContentPane();
			} else if (container instanceof JFrame) {
				previewContainer = ((JFrame) container).getContentPane();
			} else if (container instanceof JComponent) {
				previewContainer = container;
			}
		}

		if (null != previewContainer) {
			cw = previewContainer.getWidth(); // 容器宽度
			ch = previewContainer.getHeight(); // 容器高度
			// A container that has not been laid out yet reports a width or height of 0.
			if (0 == cw || 0 == ch) {
				Dimension preferredSize = previewContainer.getPreferredSize();// 尝试获取容器默认屏显尺寸
				if (null != preferredSize) {
					cw = preferredSize.width;
					ch = preferredSize.height;
				}
			}

			if (0 == cw || 0 == ch) {
				cw = 600;
				ch = 800;
			}
		}
		repaint();
	}

	@Override
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		paintBk(g);
		
		if (null != previewContainer) {
			double w = this.getWidth();
			double h = this.getHeight();
			// Fits both axes with 2 pixels per side; e.g. a 304x404 panel and a 600x800 container
			// give min(300/600, 400/800) = 0.5, so the picture is 300x400 drawn at (2, 2).
			double ratio = Math.min((w - 4) / cw, (h - 4) / ch);
			double sw = ratio * cw;
			double sh = ratio * ch;

			int x = (int) (w / 2 - sw / 2);
			int y = (int) (h / 2 - sh / 2);

			paintBk(g);

			// Translate to the draw location and scale it accordingly
			g.translate(x, y);
			((Graphics2D) g).scale(ratio, ratio);
			
			// Draw the preview
			if (null == previewContainer.getParent() || rendererPanel == previewContainer.getParent())
				rendererPanel.paintComponent(g, previewContainer, this, 0, 0, cw, ch, true);
			else // 已在窗口中的容器直接绘制，不从原窗口中移走
				previewContainer.paint(g);
		}
	}

	private void paintBk(Graphics g) {
		int width = this.getWidth();
		int height = this.getHeight();

		// Paint the background
		g.setColor(Color.white);
		g.fillRect(0, 0, width - 1, height - 1);
	}

}
