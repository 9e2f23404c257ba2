/*
 * Text field meant to hold a float: its document filters each insert and setText drops unparsable
 * text, while getValue reads the text back as 0 when it cannot be parsed.
 */
package com.zaldavan.javax.swing;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class FloatField extends JTextField {

	public FloatField() {
		super();
		setDocument(new FloatDocument());
		// The document is set first so the initial "0.0" already goes through the filter.
		setValue(0.00F);
	}

	public FloatField(float floatDefaultValue) {
		this();
		setValue(floatDefaultValue);
	}

	public void setValue(float value) {
		super.setText(String.valueOf(value));
	}

	public float getValue() {
		try {
			return Float.parseFloat(super.getText());
		} catch (Exception e) {
			return 0.00F;
		}
	}

	public void setText(String value) {
		// Invalid text leaves the current value unchanged.
		try {
			Float.parseFloat(value);
			super.setText(value);
		} catch (Exception ex) {
		}
	}

	private class FloatDocument extends PlainDocument {

		public void insertString(int pos, String str, AttributeSet a) throws BadLocationException {

			// Before any dot, a lone "." or a float string is accepted; after one, only integer
			// strings are, so "1", ".", "5" gives "1.5" and a second dot is refused.
			boolean isOk = false;
			if (true == isHasDot()) {
				try {
					Integer.parseInt(str);
					isOk = true;
				} catch (Exception ex) {
				}

			} else {

				if (".".equals(str)) {
					isOk = true;

				} else {
					try {
						Float.parseFloat(str);
						isOk = true;
					} catch (Exception ex) {
					}
				}
			}

			if (true == isOk) {
				super.insertString(pos, str, a);
			}
		}

		private boolean isHasDot() {
			boolean isHas = false;

			try {
				// 是否已经包含过 点了, 如果是, 则不能 再添加.
				String text = getText(0, getLength());
				if (null != text) {
					int len = text.length();
					for (int i = 0; i < len; i++) {
						char c = text.charAt(i);
						if ('.' == c) {
							isHas = true;
							break;
						}
					}
				}
			} catch (Exception e) {

			}
			return isHas;
		}

	}
}
