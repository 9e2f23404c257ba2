/*
 * Edits table cells that hold dates as yyyy-MM-dd strings, using one reused DateChooser that stops
 * editing whenever it fires an action. The string is parsed into a java.sql.Date on the way in,
 * and the chosen date is printed back to a string on the way out.
 */
package com.zaldavan.javax.swing.calendar.tableeditor;

import com.zaldavan.javax.swing.calendar.DateChooser;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Date;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

public class DateFormatEditor extends AbstractCellEditor implements
		TableCellEditor {

	private final DateChooser chooser = new DateChooser();

	public DateFormatEditor() {
		super();
		chooser.addActionListener(new DateEditorActionListener());
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {
		chooser.setDate(null);
		// A value that fails to parse, or parses but prints differently (such as a month without
		// its leading zero), leaves the chooser empty. The exception is swallowed, so editing
		// still starts.
		if (value != null && value.toString().length() > 0) {
			try {
				Date date = Date.valueOf(value.toString());
				if (!date.toString().equals(value)) {
					throw new Exception("Date format error.");
				}
				chooser.setDate(date);
			} catch (Exception e) {
			}
		}
		return chooser;
	}

	@Override
	public Object getCellEditorValue() {
		// An empty chooser gives null rather than an empty string.
		if (chooser.getDate() == null) {
			return null;
		}
		return chooser.getDate().toString();
	}

	private void actionPerformed(ActionEvent e) {
		super.fireEditingStopped();
	}

	class DateEditorActionListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			DateFormatEditor.this.actionPerformed(e);
		}
	}
}
