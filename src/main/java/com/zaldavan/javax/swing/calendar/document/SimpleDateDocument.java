/*
 * Keeps a plain text document as a ten-character yyyy-MM-dd date that is edited in place rather
 * than grown or shrunk. Inserts overwrite characters at the offset and removals reset one digit.
 * Each edit is applied only if java.sql.Date.valueOf parses the edited text and prints it back
 * unchanged. At offsets 4 and 7, the dashes, the text is never changed; only a document event of
 * length one is fired.
 */
package com.zaldavan.javax.swing.calendar.document;

import java.sql.Date;

import javax.swing.event.DocumentEvent;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Document that keeps its text in the yyyy-MM-dd date format.
 */
public class SimpleDateDocument extends PlainDocument {

	@Override
	public void insertString(int offset, String str, AttributeSet attr)
			throws BadLocationException {
		// A null or empty string clears the whole document instead of inserting nothing.
		if (null == str || str.length() <= 0) {
			super.remove(0, getLength());
			return;
		}
		// Offset 10 and beyond lies past the ten-character date, so nothing can be appended.
		if (offset > 9 || offset < 0) {
			return;
		}
		if (offset == 4 || offset == 7) {
			fireInsertUpdate(new AbstractDocument.DefaultDocumentEvent(offset, 1,
					DocumentEvent.EventType.INSERT));
		} else {
			StringBuffer sb = new StringBuffer();
			sb.append(getText(0, getLength()));
			// A longer string, such as a pasted date, overwrites as many characters as it has from
			// the offset. On an empty document the buffer simply becomes the string itself.
			if (str.length() != 1) {
				sb.replace(offset, offset + str.length(), str);
				try {
					if (!sb.toString().equals(
							Date.valueOf(sb.toString()).toString())) {
						throw new Exception("format error");
					}
				} catch (Exception e) {
					return;
				}
				// super.remove throws when the range runs past the end, so the length shrinks
				// until it fits. For example, pasting ten characters into an empty document fails
				// at every length and removes nothing before the insert.
				int len = str.length();
				while (len > 0) {
					try {
						super.remove(offset, len);
						break;
					} catch (Exception e2) {
						len--;
					}
				}
				super.insertString(offset, str, attr);
			} else {
				// A single character overwrites one position. For example, typing 3 at offset 8
				// over day 25 gives 35, which fails validation and goes to the retry below.
				sb.replace(offset, offset + 1, str);
				try {
					if (!sb.toString().equals(
							Date.valueOf(sb.toString()).toString())) {
						throw new Exception("format error");
					}
				} catch (Exception e) {
					// Only the first digit of month (offset 5) or day (offset 8) gets a retry with
					// the next digit set to 1. Typing 1 over month 05 gives 15, which fails, then
					// becomes 11. Typing 3 over day 25 gives 31 if the month has 31 days.
					if (offset == 5 || offset == 8) {
						// retry with the following day/month digit set to 1
						sb.setCharAt(offset + 1, '1');
						try {
							if (!sb.toString().equals(
									Date.valueOf(sb.toString()).toString())) {
								throw new Exception("format error");
							}
							super.remove(offset, 2);
							super.insertString(offset, str + '1', attr);
							fireRemoveUpdate(new AbstractDocument.DefaultDocumentEvent(offset, 1,
									DocumentEvent.EventType.REMOVE));
							return;
						} catch (Exception e1) {
							return;
						}
					} else {
						return;
					}
				}
				// Dropping one old character before the insert keeps the length at ten.
				super.remove(offset, str.length());
				super.insertString(offset, str, attr);
			}
		}

	}

	@Override
	public void remove(int offset, int length) throws BadLocationException {
		// Only single-character deletes inside the date are handled; deleting a selection is
		// ignored.
		if (offset > 9 || offset < 0 || length > 1) {
			return;
		}
		if (offset == 4 || offset == 7) {
			fireRemoveUpdate(new AbstractDocument.DefaultDocumentEvent(offset, 1,
					DocumentEvent.EventType.REMOVE));
			return;
		}
		// A deleted digit is reset rather than removed: to 1 at offsets 3, 6 and 9 (the last digit
		// of year, month and day) and to 0 elsewhere. Deleting the 2 of day 12 gives 11, while
		// deleting the 3 of day 30 gives 00, which fails, so nothing changes.
		String digit = (offset == 6 || offset == 9 || offset == 3) ? "1" : "0";
		StringBuffer sb = new StringBuffer(getText(0, getLength()));
		try {
			sb.replace(offset, offset + 1, digit);
			if (!sb.toString().equals(Date.valueOf(sb.toString()).toString())) {
				return; // 不是真实日期，如2月30日
			}
		} catch (Exception e) {
			return;
		}
		super.remove(offset, length);
		super.insertString(offset, digit, null);
		fireRemoveUpdate(new AbstractDocument.DefaultDocumentEvent(offset, 1,
				DocumentEvent.EventType.REMOVE));
	}
}
