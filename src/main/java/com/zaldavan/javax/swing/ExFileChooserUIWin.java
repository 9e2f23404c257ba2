/*
 * Windows file chooser UI that fills the whole chooser with the component's background colour.
 * After the superclass builds the file list panel, it also lets that list size each row from its
 * content. createUI is the static factory that Swing's UIManager calls by convention to get a UI
 * for a component.
 */
package com.zaldavan.javax.swing;

import com.sun.java.swing.plaf.windows.WindowsFileChooserUI;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.plaf.ComponentUI;

/**
 * @ClassName: ExFileChooserUIWin
 * @Description: 覆盖WindowsFileChooserUI类，使用组件背景色填充JFileChooser(其UI为WindowsFileChooserUI)背景
 *
 */
public class ExFileChooserUIWin extends WindowsFileChooserUI {

	/**
	 * @Description: filechoser constructor
	 * @param c
	 *            filechoser
	 */
	public ExFileChooserUIWin(JFileChooser c) {
		super(c);
	}

	public static ComponentUI createUI(JComponent c) {
		return new ExFileChooserUIWin((JFileChooser) c);
	}

	@Override
	public void paint(Graphics g, JComponent c) {
		g.setColor(c.getBackground());
		g.fillRect(0, 0, c.getWidth(), c.getHeight());
	}

	@Override
	protected JPanel createList(JFileChooser fc) {
		JPanel p = super.createList(fc);
		// The walk expects a scroll pane as the first child with a JList as its view; any other
		// layout leaves the list unchanged.
		if (p.getComponentCount() > 0) {
			Component c = p.getComponent(0);
			if (null != c && c instanceof JScrollPane) {
				JViewport vp = ((JScrollPane) c).getViewport();
				if (null != vp) {
					Component cv = vp.getView();
					if (null != cv && cv instanceof JList) {
						// 取消固定行高，按内容计算行高
						((JList) cv).setFixedCellHeight(-1);
					}
				}
			}
		}
		return p;
	}


}
