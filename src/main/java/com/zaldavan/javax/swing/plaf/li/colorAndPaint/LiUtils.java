package com.zaldavan.javax.swing.plaf.li.colorAndPaint;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * Li外观的边框绘制工具：按钮、按下的按钮、选中的切换按钮及各种立体边框。
 * 颜色取自当前主题与ColorFactory。
 */
public class LiUtils {

	/**
	 * 绘制一像素的立体框：左上与右下使用不同颜色
	 */
	private static void draw3DRect(Graphics g, int x, int y, int w, int h, Color topLeft, Color bottomRight) {
		g.setColor(topLeft);
		g.drawLine(x, y, x + w - 1, y);
		g.drawLine(x, y, x, y + h - 1);
		g.setColor(bottomRight);
		g.drawLine(x + w - 1, y, x + w - 1, y + h - 1);
		g.drawLine(x, y + h - 1, x + w - 1, y + h - 1);
	}

	/**
	 * 按钮边框(2像素)：灰色外框，内侧凸起
	 */
	public static void drawButtonBorder(Graphics g, int x, int y, int w, int h) {
		g.setColor(ColorFactory.drakShadowColor);
		g.drawRect(x, y, w - 1, h - 1);
		draw3DRect(g, x + 1, y + 1, w - 2, h - 2, MetalLookAndFeel.getControlHighlight(),
				MetalLookAndFeel.getControlShadow());
	}

	/**
	 * 按下的按钮边框(2像素)：灰色外框，内侧凹下
	 */
	public static void drawPressedButtonBorder(Graphics g, int x, int y, int w, int h) {
		g.setColor(ColorFactory.drakShadowColor);
		g.drawRect(x, y, w - 1, h - 1);
		draw3DRect(g, x + 1, y + 1, w - 2, h - 2, MetalLookAndFeel.getControlShadow(),
				MetalLookAndFeel.getControlHighlight());
	}

	/**
	 * 选中的切换按钮边框(2像素)：深色外框，内侧深凹
	 */
	public static void drawToggleSelectedBorder(Graphics g, int x, int y, int w, int h) {
		g.setColor(ColorFactory.HighdrakShadowColor);
		g.drawRect(x, y, w - 1, h - 1);
		draw3DRect(g, x + 1, y + 1, w - 2, h - 2, ColorFactory.drakShadowColor, ColorFactory.HighlightColor);
	}

	/**
	 * 一像素的立体边框
	 * 
	 * @param down true为凹下，false为凸起
	 */
	public static void drawCom3DBorder(Graphics g, int x, int y, int w, int h, boolean down) {
		if (down) {
			draw3DRect(g, x, y, w, h, ColorFactory.drakShadowColor, ColorFactory.HighlightColor);
		} else {
			draw3DRect(g, x, y, w, h, ColorFactory.HighlightColor, ColorFactory.drakShadowColor);
		}
	}

	/**
	 * 一像素的浅色立体边框
	 * 
	 * @param down true为凹下，false为凸起
	 */
	public static void drawLight3DBorder(Graphics g, int x, int y, int w, int h, boolean down) {
		if (down) {
			draw3DRect(g, x, y, w, h, ColorFactory.ShadowColor, ColorFactory.HighlightColor);
		} else {
			draw3DRect(g, x, y, w, h, ColorFactory.HighlightColor, ColorFactory.ShadowColor);
		}
	}

	/**
	 * 两像素的立体边框
	 * 
	 * @param down true为凹下，false为凸起
	 */
	public static void drawHeavy3DBorder(Graphics g, int x, int y, int w, int h, boolean down) {
		drawCom3DBorder(g, x, y, w, h, down);
		if (down) {
			draw3DRect(g, x + 1, y + 1, w - 2, h - 2, ColorFactory.HighdrakShadowColor, ColorFactory.ShadowColor);
		} else {
			draw3DRect(g, x + 1, y + 1, w - 2, h - 2, ColorFactory.ShadowColor, ColorFactory.HighdrakShadowColor);
		}
	}
}
