package com.zaldavan.javax.swing.calendar;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicLabelUI;

/**
 * DateChooser、TimeChooser的UI：二者继承JLabel，外观由其paint方法绘制。
 * JLabel的构造方法在选择器的成员创建前即调用updateUI，所以安装时不访问选择器本身。
 */
public class DateChooserUI extends BasicLabelUI {

	private static DateChooserUI chooserUI;

	public static ComponentUI createUI(JComponent c) {
		if (chooserUI == null) {
			chooserUI = new DateChooserUI();
		}
		return chooserUI;
	}
}
