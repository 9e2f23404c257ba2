/*
 * Cell editor that edits only row 0, where each value is a SearchTableCell panel used directly as
 * the editor component.
 */
package com.zaldavan.javax.swing.table.conditionsearch;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

public class SearchTableCellEditor extends AbstractCellEditor implements TableCellEditor {

	private static final long serialVersionUID = 9182720226313212969L;
	private SearchTableCell cell;

	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int r, int c) {
		if(r==0){
			cell = (SearchTableCell) value;
			return cell;
		}
		else
			return null;
	}

	public Object getCellEditorValue() {
		// Editing ends with the button hidden and the same panel returned as the new value.
		cell.hideButton();
		return cell;
	}

}
