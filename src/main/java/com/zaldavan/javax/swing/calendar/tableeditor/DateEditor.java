/*
 * Edits java.sql.Date table cells with one DateChooser reused for every cell. Any action from the
 * chooser stops editing, and the table then reads the chooser's date as the new cell value.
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

public class DateEditor extends AbstractCellEditor implements TableCellEditor {

	private final DateChooser chooser = new DateChooser();

	public DateEditor() {
		super();
		chooser.addActionListener(new DateEditorActionListener());
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {
		// Clearing first keeps a null or non-Date cell from showing the date left by the
		// previously edited cell.
		chooser.setDate(null);
		if (value instanceof Date) {
			chooser.setDate((Date) value);
		}
		return chooser;
	}

	@Override
	public Object getCellEditorValue() {
		return chooser.getDate();
	}

	private void actionPerformed(ActionEvent e) {
		// Ending the edit makes the table call getCellEditorValue and store the chosen date.
		super.fireEditingStopped();
	}

	class DateEditorActionListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			DateEditor.this.actionPerformed(e);
		}
	}
}
