package com.zaldavan.javax.swing;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;

/**
 * 计算组件(窗口)的显示位置。调用前先设置好组件的大小。
 */
public class ComLocation {

	/**
	 * @param owner 父组件
	 * @param child 要显示的组件
	 * @return child居中显示在owner上方时的位置
	 */
	public static Point getPoint(Component owner, Component child) {
		Point p = owner.isShowing() ? owner.getLocationOnScreen() : owner.getLocation();
		return new Point(p.x + (owner.getWidth() - child.getWidth()) / 2,
				p.y + (owner.getHeight() - child.getHeight()) / 2);
	}

	/**
	 * @param c 要显示的组件
	 * @return c居中显示在屏幕上时的位置
	 */
	public static Point getComLocateScreenCenterXYPoint(Component c) {
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		return new Point((screen.width - c.getWidth()) / 2, (screen.height - c.getHeight()) / 2);
	}
}
