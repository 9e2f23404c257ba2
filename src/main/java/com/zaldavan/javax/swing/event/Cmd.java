/*
 * Swing action base whose name, tooltip and small icon are kept under the standard AbstractAction
 * keys, and whose actionPerformed just runs the subclass's doIt. updateEnabled pulls the enabled
 * state from shouldBeEnabled, which returns true unless overridden. Callers must therefore invoke
 * updateEnabled whenever the conditions a subclass checks change.
 */
package com.zaldavan.javax.swing.event;

import java.awt.event.ActionEvent;
import java.io.Serializable;

import javax.swing.AbstractAction;
import javax.swing.Icon;

public abstract class Cmd extends AbstractAction implements Serializable {

	public Cmd() {
	}

	public Cmd(String name) {
		super(name);
	}

	public Cmd(Icon icon) {
		// Stored under SMALL_ICON, the same key the name-and-icon constructor fills.
		setIcon(icon);
	}

	public Cmd(String name, Icon icon) {
		super(name, icon);
	}

	public Cmd(Icon icon, String tip) {
		setIcon(icon);
		setTip(tip);
	}

	public void updateEnabled() {
		// setEnabled fires a property change, so buttons and menu items bound to this action
		// follow the new state.
		setEnabled(shouldBeEnabled());
	}

	/**
	 * 决定事件的可使用性
	 * 
	 * @return 判断结果
	 */
	public boolean shouldBeEnabled() {
		return true;
	}

	/**
	 * 获取事件的名字
	 * 
	 * @return 事件的名字
	 */
	public String getName() {
		// Throws ClassCastException if something other than a String was put under NAME.
		return (String) getValue(AbstractAction.NAME);
	}

	/**
	 * 设置事件的名字
	 * 
	 * @param name
	 *            事件的名字
	 */
	public void setName(String name) {
		putValue(AbstractAction.NAME, name);
	}

	/**
	 * 获取事件的描述
	 * 
	 * @return 事件的描述
	 */
	public String getTip() {
		return (String) getValue(AbstractAction.SHORT_DESCRIPTION);
	}

	/**
	 * 设置事件的描述
	 * 
	 * @param tip
	 *            事件的描述
	 */
	public void setTip(String tip) {
		putValue(AbstractAction.SHORT_DESCRIPTION, tip);
	}

	/**
	 * 获取事件的图标
	 * 
	 * @return 事件的图标
	 */
	public Icon getIcon() {
		return (Icon) getValue(AbstractAction.SMALL_ICON);
	}

	/**
	 * 设置事件的图标
	 * 
	 * @param icon
	 *            事件的图标
	 */
	public void setIcon(Icon icon) {
		putValue(AbstractAction.SMALL_ICON, icon);
	}

	/**
	 * UI 事件触发事件
	 * 
	 * @param e
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		doIt();
	}

	/**
	 * 事件执行
	 */
	public abstract void doIt();
}
