package com.zaldavan.javax.swing;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.basic.BasicArrowButton;

/**
 * 类似下拉框(ComboBox)外观的绘制辅助类：箭头按钮、编辑框边框与背景。
 * DateChooser、TimeChooser、MutalButton使用。
 */
public class BEUIAux {

	/**
	 * @return 下拉框样式的向下箭头按钮
	 */
	public static JButton createArrowButton() {
		return new BasicArrowButton(SwingConstants.SOUTH);
	}

	/**
	 * @param editor 下拉框中的文本编辑框
	 * @return 文本编辑框的内边距
	 */
	public static Border createComboBoxEditorBorder(JTextField editor) {
		return BorderFactory.createEmptyBorder(1, 2, 1, 2);
	}

	/**
	 * 绘制整个下拉框的背景与边框(可用或不可用)
	 * 
	 * @param g 画笔
	 * @param c 下拉框样式的组件
	 */
	public static void paintComboBoxBackground(Graphics g, JComponent c) {
		Color background = c.isEnabled() ? c.getBackground() : UIManager.getColor("ComboBox.disabledBackground");
		g.setColor(background);
		g.fillRect(0, 0, c.getWidth(), c.getHeight());
		g.setColor(UIManager.getColor("controlShadow"));
		g.drawRect(0, 0, c.getWidth() - 1, c.getHeight() - 1);
	}
}
