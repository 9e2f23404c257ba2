/*
 * Drives the tree-table demo through its real Swing event path. startDemo builds a DemoApp whose
 * createTreeTable override captures the table, and pressHandle dispatches a press and release on a
 * row's tree cell. Each test then reads row counts, values and editability from that table. Every
 * step runs inside SwingUtilities.invokeAndWait so the model, tree and table are touched only on
 * the event dispatch thread. After each test, close disposes the window that holds the captured
 * table.
 */
package com.zaldavan.javax.swing.treetable.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import com.zaldavan.javax.swing.treetable.JTreeTable;
import com.zaldavan.javax.swing.treetable.TreeTableModel;

public class DemoAppTest {
	private JTreeTable table;

	private void startDemo() throws Exception {
		// The anonymous subclass is how the test reaches the table: the field is set while the
		// demo builds itself, so every test calls startDemo before any other helper.
		SwingUtilities.invokeAndWait(() -> new DemoApp() {
			protected JTreeTable createTreeTable(TreeTableModel dataModel) {
				table = super.createTreeTable(dataModel);
				return table;
			}
		});
	}

	@After
	public void close() throws Exception {
		SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(table).dispose());
	}

	/** a press on the expand handle of a row's tree cell, as the mouse gives it to the table */
	private void pressHandle(int row) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			// The tree column's renderer is a JTree, and its row bounds give where the node sits
			// inside the column-1 cell; the same row index is used for the tree and the table.
			JTree tree = (JTree) table.getCellRenderer(row, 1);
			Rectangle node = tree.getRowBounds(row);
			// x is 12 pixels left of the node's left edge, moved into table coordinates by adding
			// the cell's x; y is the middle of the node's row.
			int x = table.getCellRect(row, 1, true).x + node.x - 12;
			table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
					InputEvent.BUTTON1_DOWN_MASK, x, node.y + node.height / 2, 1, false, MouseEvent.BUTTON1));
			table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(),
					0, x, node.y + node.height / 2, 1, false, MouseEvent.BUTTON1));
		});
		SwingUtilities.invokeAndWait(() -> { }); // the rows refresh after the tree's event
	}

	@Test
	public void expandShowsChildrenAndEditedNameGoesToNode() throws Exception {
		startDemo();
		SwingUtilities.invokeAndWait(() -> {
			// Before any expansion the table shows 11 rows and 11 columns; the later row counts
			// are measured against these.
			assertEquals(11, table.getRowCount());
			assertEquals(11, table.getColumnCount());
		});

		pressHandle(1);
		SwingUtilities.invokeAndWait(() -> {
			// Expanding row 1 adds 10 rows, from 11 to 21, and its first child lands at row 2
			// directly below it.
			assertEquals(21, table.getRowCount());
			assertEquals("0", table.getValueAt(2, 1));
			assertEquals("-----", table.getValueAt(2, 5));
			assertEquals("1", table.getValueAt(2, 0));

			// The edit goes through the table's editor on the tree column. stopCellEditing hands
			// the text on, and the next invokeAndWait checks both the node object and the value
			// the table reports.
			assertTrue(table.editCellAt(2, 1));
			((JTextField) table.getEditorComponent()).setText("改名");
			table.getCellEditor().stopCellEditing();
		});
		SwingUtilities.invokeAndWait(() -> {
			JTree tree = (JTree) table.getCellRenderer(2, 1);
			TreeTableNode node = (TreeTableNode) tree.getPathForRow(2).getLastPathComponent();
			assertEquals("改名", node.getName());
			assertEquals("改名", table.getValueAt(2, 1));
		});

		// A second press on the same handle collapses row 1 again, bringing the count back to 11.
		pressHandle(1);
		SwingUtilities.invokeAndWait(() -> assertEquals(11, table.getRowCount()));
	}

	@Test
	public void rootIsNotEditableAndTreeColumnIsTheTreeTableModelOne() throws Exception {
		startDemo();
		SwingUtilities.invokeAndWait(() -> {
			// Row 0 is the root, so its tree cell is refused while a child's tree cell is
			// editable; column 2 is refused even on a child row.
			assertFalse(table.isCellEditable(0, 1));
			assertTrue(table.isCellEditable(1, 1));
			assertFalse(table.isCellEditable(1, 2));
			assertEquals(TreeTableModel.class, table.getColumnClass(1));
			assertTrue(table.getCellRenderer(0, 1) instanceof JTree);
			assertFalse(table.getCellRenderer(0, 0) instanceof JTree);
		});
	}
}
