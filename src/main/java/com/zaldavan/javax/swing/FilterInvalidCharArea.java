/*
 * Text area that refuses any insertion containing one of the given characters and can pop up a tip
 * listing them. A rejected insert calls showInfo, which later on the event queue works out whether
 * the tip fits below the area inside its root pane or window. It then shows the tip there or
 * above, and gives focus back to the area.
 */
package com.zaldavan.javax.swing;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.im.InputMethodRequests;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JRootPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class FilterInvalidCharArea extends JTextArea {

	private static final long serialVersionUID = 5687298422719894058L;
	
	/**
	 * 非法字符列表
	 */
	private char[] invalidChars;

	/**
	 * 提示框
	 */
	private PopupTip tip;

	/**
	 * 是否显示提示信息
	 */
	private boolean showTip;

	/**
	 * 弹出窗口的位置
	 */
	private int popupX;

	/**
	 * 弹出窗口的位置
	 */
	private int popupY;

	public FilterInvalidCharArea(char[] invalidChars, boolean showTip) {
		super();
		this.invalidChars = invalidChars;
		this.showTip = showTip;
		tip = new PopupTip(buildTips());
		setDocument(new FilterInvalidCharDocument());
	}

	private String buildTips() {
		StringBuffer tip = new StringBuffer();
		tip.append("不能包含下列任何字符之一：\n");
	    // A null array gives just the header line; with '1' and '2' the text ends in "1 2 ".
	    if (invalidChars != null) {
	    	for (int i = 0; i < invalidChars.length; i++) {
	    		tip.append(invalidChars[i]);
	    		tip.append(' ');
	    	}
	    }
		return tip.toString();
	}

	private class FilterInvalidCharDocument extends PlainDocument {

		private static final long serialVersionUID = 102520163811995093L;

		/**
		 * 执行checkInvalidChar，如果有非法字符，提示错误信息，并取消输入
		 */
		public void insertString(int offs, String str, AttributeSet a)
				throws BadLocationException {
			// The whole string is accepted or dropped: pasting "ab3" with '3' forbidden inserts
			// nothing, not "ab".
			boolean insertOk = true;
			if (invalidChars != null) {
				for (int i = 0; i < invalidChars.length; i++) {
					if (str.indexOf(invalidChars[i]) != -1) {
						insertOk = false;
						break;
					}
				}
			}
			if (insertOk) {
				super.insertString(offs, str, a);
			} else {
				showInfo();
			}
		}
	}

	private void showInfo() {
		// With tips off, a rejected insert is dropped silently.
		if (!showTip)
			return;
		
		// Deferred so the popup is positioned and shown after the document change in progress has
		// returned.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				resetAlignment();
				if (tip.isShowing()) {
					tip.setVisible(false);
				}
				tip.show(FilterInvalidCharArea.this, popupX, popupY);
				FilterInvalidCharArea.this.requestFocus();
			}
		});
	}

	/**
	 * 计算窗口弹出的位置popupX, popupY
	 */
	private void resetAlignment() {

		// 计算当前控件的全局Y
		int y = 0;
		Component com = this;
		// Top of this area relative to the first JRootPane or Window above it.
		while (com != null && !(com instanceof JRootPane)
				&& !(com instanceof Window)) {
			java.awt.Point p = com.getLocation();
			y += p.y;
			com = com.getParent();
		}

		// 计算可用区域的高度，得到最大Y
		boolean boolIsOk = true; // 设置计算是否出错
		Dimension dim = null;
		if (com instanceof JRootPane) {
			dim = ((JRootPane) com).getSize();
		}
		if (com instanceof Window) {
			dim = ((Window) com).getSize();
		}
		// dim stays null when the parent chain ends without a root pane or window, e.g. before the
		// area is added to one.
		if (dim == null) {
			boolIsOk = false;
		}

		// 如果当前控件的全局Y加高度加popUp的高度大于最大Y，
		// 表示popUp在下方区域不能显示完整，则在控件上方用PopupTip.TOP显示
		// 否则在控件的下方显示
		tip.setAlignment(PopupTip.BOTTOM);
		if (boolIsOk == false) { //如果计算出错，按缺省值处理
			popupX = 10;
			popupY = this.getHeight();
		} else {
			// Example: y 250, height 20, tip 40 and container 300 give 310 >= 300, so the tip uses
			// TOP with popupY -40.
			if (y + this.getHeight() + tip.getPreferredSize().height >= dim.height) {
				tip.setAlignment(PopupTip.TOP);
				popupX = 10;
				popupY = -tip.getPreferredSize().height;
			} else {
				popupX = 10;
				popupY = this.getHeight();
			}
		}

	}

	/**
	 * 返回null，屏蔽输方法的联想功能
	 * 
	 * @return InputMethodRequests
	 */
	public InputMethodRequests getInputMethodRequests() {
		// A component that returns null here gets no in-place input method editing; composed text
		// goes through a separate composition window.
		return null;
	}

	/**
	 * for test
	 * 
	 * @param args
	 */
	public static void main(String[] args) {
		char[] chars = { '1', '2', '3', '4', '5' };
		FilterInvalidCharArea txtf1 = new FilterInvalidCharArea(chars, true);
		FilterInvalidCharArea txtf2 = new FilterInvalidCharArea(chars, true);
		JFrame frame = new JFrame();
		frame.getContentPane().setLayout(new BorderLayout());
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.getContentPane().add(txtf1, BorderLayout.NORTH);
		frame.getContentPane().add(new JButton("按钮"));
		frame.getContentPane().add(txtf2, BorderLayout.SOUTH);
		frame.setSize(400, 300);
		frame.setVisible(true);
	}
}
