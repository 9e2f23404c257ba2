/*
 * Walks one round trip through the condition search table. A search cell's editor opens a content
 * dialog, and the text typed there and confirmed with 确定 is passed to the result table's
 * refreshCondition, while the cell keeps the same string. The click that opens the dialog is
 * queued with invokeLater rather than invokeAndWait, so the test thread stays free to find the
 * dialog window while the click is handled.
 */
package com.zaldavan.javax.swing.table.conditionsearch;

import static com.zaldavan.javax.SwingHelper.button;
import static com.zaldavan.javax.SwingHelper.find;
import static com.zaldavan.javax.SwingHelper.window;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.junit.Test;

public class SearchTableTest {

	/** the caller's table of results */
	private static class ResultTable extends SearchTable {
		/**
		 * column starts at -1 so that an unset value differs from column 0. refreshCondition
		 * records the last column and condition it was given.
		 */
		int column = -1;
		Condition condition;

		ResultTable() {
			super(new DefaultTableModel(new String[] { "name", "city" }, 0));
		}

		public void refreshCondition(int column, Condition condition) {
			this.column = column;
			this.condition = condition;
		}

		public void refreshConditionNotSearch(int column, Condition condition) {
		}
	}

	@Test
	public void dialogOkHandsTheConditionToTheTableAndTheCell() throws Exception {
		final ResultTable results = new ResultTable();
		// A one-row search model over the same two column names as the result table.
		final JTable searchTable = new JTable(new SearchTableModel(new String[] { "name", "city" }, 1));
		final SearchTableCell[] cell = new SearchTableCell[1];
		final JFrame frame = new JFrame();
		SwingUtilities.invokeAndWait(() -> {
			// Column 1 is city, matching the column index that the dialog is given for the result
			// table.
			cell[0] = new SearchTableCell(new SearchTableContentDialog(frame, "city", results, 1, "part of a city"));
			searchTable.setValueAt(cell[0], 0, 1);
			searchTable.setDefaultRenderer(Object.class, new SearchTableCellRender());
			searchTable.setDefaultEditor(Object.class, new SearchTableCellEditor());
			frame.getContentPane().add(searchTable);
			frame.pack();
			frame.setVisible(true);
			searchTable.editCellAt(0, 1);
			assertSame(cell[0], searchTable.getEditorComponent());
			JTextField field = find(cell[0], JTextField.class);
			field.dispatchEvent(new MouseEvent(field, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 2, 2,
					1, false, MouseEvent.BUTTON1));
		});
		SwingUtilities.invokeLater(() -> button(cell[0], "...").doClick());
		final SearchTableContentDialog dialog = window(SearchTableContentDialog.class);
		SwingUtilities.invokeAndWait(() -> {
			find(dialog.getContentPane(), JTextField.class).setText("Shanghai");
			button(dialog.getContentPane(), "确定").doClick();
		});
		// The checks come after stopCellEditing, so the result table and the cell must hold the
		// condition by then.
		SwingUtilities.invokeAndWait(() -> searchTable.getCellEditor().stopCellEditing());
		assertEquals(1, results.column);
		assertEquals("Shanghai", ((ContentCondition) results.condition).getCondition());
		assertEquals("Shanghai", cell[0].getConditionStr());
		SwingUtilities.invokeAndWait(frame::dispose);
	}
}
