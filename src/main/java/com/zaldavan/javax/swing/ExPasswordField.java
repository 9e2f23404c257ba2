/*
 * Password field that echoes '*' and shows a pop-up tip when Caps Lock is on. The label, message
 * and tip are static, so every instance shares one tip. The focus listener shows the tip when the
 * field gains permanent focus with Caps Lock on, and hides it on permanent loss. The key listener
 * shows it when Caps Lock is pressed and turns on. It hides the tip when Caps Lock is released and
 * off, or when the password text no longer matches what was recorded when the tip appeared.
 */
package com.zaldavan.javax.swing;

import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.text.Document;

/**
 * @ClassName: ExPasswordField
 * @Description: ExPasswordField 扩展密码框，大写锁定打开时弹出提示
 *
 */
public class ExPasswordField extends JPasswordField {

	/**
	 * @Fields serialVersionUID 序列化版本号
	 */
	private static final long serialVersionUID = 1L;

	private static final JLabel label = new JLabel("大写锁定打开", JLabel.LEFT);

	private static final String desc = "保持大写锁定打开可能会使您错误输入密码\n\r在输入密码前，您应该按\"Caps Lock\"键来将其关闭";

	/**
	 * Shared by all instances; showing it for one field moves the same tip to that field.
	 */
	public static final PopupTip tip = PopupTip.getInstance(desc, label);

	public ExPasswordField() {
		this(null, null, 0);
	}

	public ExPasswordField(String text) {
		this(null, text, 0);
	}

	public ExPasswordField(int columns) {
		this(null, null, columns);
	}

	public ExPasswordField(String text, int columns) {
		this(null, text, columns);
	}

	public ExPasswordField(Document doc, String txt, int columns) {
		super(doc, txt, columns);
		this.setEchoChar('*');
		// 添加密码框焦点监听器
		this.addFocusListener(new PasswordFieldFocusListener());
		// 添加密码框按键监听器
		this.addKeyListener(new PasswordFieldKeyListener());
	}

	public class PasswordFieldKeyListener implements KeyListener {

		private String prefixPassword = "";

		@Override
		public void keyPressed(KeyEvent e) {
			boolean b = Toolkit.getDefaultToolkit().getLockingKeyState(KeyEvent.VK_CAPS_LOCK);
			boolean iscapslock = (e.getKeyCode() == KeyEvent.VK_CAPS_LOCK);
			if (iscapslock && b) {
				tip.show(ExPasswordField.this, 5, getHeight() + 5);
				// Records the trimmed text when the tip appears, so keyReleased hides the tip only
				// after typing changes it; e.g. "ab" recorded, typing "c" gives "abc" and hides
				// it.
				prefixPassword = new String(ExPasswordField.this.getPassword()).trim();
				ExPasswordField.this.requestFocus();
			}
		}

		@Override
		public void keyReleased(KeyEvent e) {
			boolean b = Toolkit.getDefaultToolkit().getLockingKeyState(KeyEvent.VK_CAPS_LOCK);
			boolean iscapslock = (e.getKeyCode() == KeyEvent.VK_CAPS_LOCK);
			if (iscapslock && !b) {
				tip.setVisible(false);
				return;
			}
			// 密码内容变化后隐藏提示
			String newpw = new String(ExPasswordField.this.getPassword()).trim();
			if (null != newpw && !newpw.equals(prefixPassword) && null != tip) {
				tip.setVisible(false);
			}
		}

		@Override
		public void keyTyped(KeyEvent e) {

		}
	}

	// 密码框焦点监听器
	public class PasswordFieldFocusListener implements FocusListener {

		@Override
		public void focusGained(FocusEvent e) {
			boolean b0 = ExPasswordField.this.isFocusOwner();
			boolean b = Toolkit.getDefaultToolkit().getLockingKeyState(KeyEvent.VK_CAPS_LOCK);
			// Temporary focus changes, such as those caused by the tip window, neither show nor
			// hide it.
			if (b0 && b && !e.isTemporary()) { // 提示窗口引起的临时焦点变化不处理
				tip.show(ExPasswordField.this, 5, getHeight() + 5);
				// Detaching this listener while focus is requested again stops any focus event
				// raised by that request from re-entering this handler.
				ExPasswordField.this.removeFocusListener(this);
				ExPasswordField.this.requestFocus(true);
				ExPasswordField.this.addFocusListener(this); // 以后获得、失去焦点时照样提示、隐藏
			}
		}

		@Override
		public void focusLost(FocusEvent e) {
			if (!e.isTemporary())
				tip.setVisible(false);
		}

	}

}
