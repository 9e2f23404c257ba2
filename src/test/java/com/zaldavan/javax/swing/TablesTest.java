/*
 * Tests ExTable and the header-click sorting classes. ExTable fits its columns to their content or
 * to the viewport, scrolls a row into view, and maps selected view indexes to model indexes.
 * SortableHeaderRenderer columns that share a SortMouseListener turn header clicks into sort
 * events. Here those events reorder the model's row list in place through DefaultSorter. Only one
 * column keeps a sort order at a time.
 */
package com.zaldavan.javax.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

import org.junit.Test;

import com.zaldavan.javax.swing.table.sort.DefaultSorter;
import com.zaldavan.javax.swing.table.sort.SortEvent;
import com.zaldavan.javax.swing.table.sort.SortMouseListener;
import com.zaldavan.javax.swing.table.sort.SortableHeaderRenderer;

public class TablesTest {

	@Test
	public void exTableFitsColumnsFillsTheWidthScrollsAndMapsIndexes() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			Object[][] rows = new Object[40][];
			for (int i = 0; i < rows.length; i++) {
				// The ids run from r39 down to r0, and every even row has the long text.
				rows[i] = new Object[] { "r" + (39 - i), i % 2 == 0 ? "a much longer cell text" : "b" };
			}
			ExTable table = new ExTable(new DefaultTableModel(rows, new Object[] { "id", "text" }));
			table.autoResizeColumnToFitSize();
			int idWidth = table.getColumnModel().getColumn(0).getPreferredWidth();
			int textWidth = table.getColumnModel().getColumn(1).getPreferredWidth();
			// Fitting to content makes the long-text column at least 50 px wider than the id
			// column.
			assertTrue(textWidth > idWidth + 50);

			JScrollPane pane = new JScrollPane(table);
			pane.setSize(600, 200);
			pane.doLayout();
			table.autoResizeColumnToFull();
			int sum = table.getColumnModel().getColumn(0).getPreferredWidth()
					+ table.getColumnModel().getColumn(1).getPreferredWidth();
			// Filling the viewport makes the column widths add up to its width, within 2 px of
			// rounding.
			assertTrue(Math.abs(sum - pane.getViewport().getWidth()) <= 2);

			table.moveToRowIndexView(30);
			Rectangle view = pane.getViewport().getViewRect();
			Rectangle row = table.getCellRect(30, 0, true);
			// Both the top and the bottom pixel rows of row 30 must be visible.
			assertTrue(view.contains(row.x, row.y) && view.contains(row.x, row.y + row.height - 1));

			table.setAutoCreateRowSorter(true);
			table.getRowSorter().toggleSortOrder(0); // r0 .. r39: view row 0 is model row 39
			table.setRowSelectionInterval(0, 0);
			// Sorted as text, "r0" comes first, and it is in model row 39.
			assertEquals(39, table.getSelectedRowModelIndex());
			table.moveColumn(1, 0);
			table.setColumnSelectionInterval(0, 0);
			assertEquals(1, table.getSelectedColumnModelIndex());
			// After model column 1 moves to view 0, view column 0 maps to model 1 and view column
			// 1 maps to model 0.
			assertEquals(0, table.toColumnModelIndex(1));
		});
	}

	/** a table showing a list of rows, as DefaultSorter expects */
	private static class ListModel extends AbstractTableModel {
		final List<String[]> rows = new ArrayList<String[]>();

		public int getRowCount() {
			return rows.size();
		}

		public int getColumnCount() {
			return 2;
		}

		public Object getValueAt(int row, int column) {
			return rows.get(row)[column];
		}
	}

	private static List<String> column(ListModel model, int c) {
		List<String> list = new ArrayList<String>();
		for (String[] row : model.rows) {
			list.add(row[c]);
		}
		// The values are read straight from the row list, because the sorter reorders that list
		// itself.
		return list;
	}

	private static void clickHeader(JTableHeader header, int column) {
		Rectangle r = header.getHeaderRect(column);
		// dispatchEvent runs the listeners before it returns, so the model can be read right after
		// each click.
		header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(),
				InputEvent.BUTTON1_MASK, r.x + 5, r.y + 5, 1, false, MouseEvent.BUTTON1));
	}

	@Test
	public void headerClicksCycleTheOrderThroughTheSorter() throws Exception {
		final ListModel model = new ListModel();
		model.rows.addAll(Arrays.asList(new String[] { "2", "b" }, new String[] { "1", "c" },
				new String[] { "3", "a" }));
		SwingUtilities.invokeAndWait(() -> {
			final JTable table = new JTable(model);
			JFrame frame = new JFrame();
			frame.getContentPane().add(new JScrollPane(table));
			frame.setSize(200, 150);
			frame.setVisible(true);
			SortMouseListener mouse = new SortMouseListener(table);
			for (int i = 0; i < 2; i++) {
				TableColumn column = table.getColumnModel().getColumn(i);
				// Each column has its own renderer but shares one mouse listener. The sort
				// listener sorts the row list by the model index and direction of the column that
				// fired.
				new SortableHeaderRenderer(column, mouse).addSortListener(e -> DefaultSorter.sort(table, model.rows,
						((TableColumn) e.getSource()).getModelIndex(), e.getSortDirection()));
			}
			clickHeader(table.getTableHeader(), 1);
			List<String> first = column(model, 1);
			clickHeader(table.getTableHeader(), 1);
			List<String> second = column(model, 1);
			// The direction of the first click is not fixed here; either order is accepted, and
			// the second click must reverse it.
			assertTrue(first.equals(Arrays.asList("a", "b", "c")) || first.equals(Arrays.asList("c", "b", "a")));
			List<String> reversed = new ArrayList<String>(first);
			java.util.Collections.reverse(reversed);
			assertEquals(reversed, second);
			clickHeader(table.getTableHeader(), 0); // the other column takes over
			// The column that was sorted before goes back to unsorted.
			assertEquals(SortEvent.SORT_NOT, ((SortableHeaderRenderer) table.getColumnModel().getColumn(1)
					.getHeaderRenderer()).getSortType());
			assertTrue(column(model, 0).equals(Arrays.asList("1", "2", "3"))
					|| column(model, 0).equals(Arrays.asList("3", "2", "1")));
			frame.dispose();
		});
	}

	@Test
	public void sorterSortsBothWaysAndRefusesABadColumn() {
		ListModel model = new ListModel();
		model.rows.addAll(Arrays.asList(new String[] { "b", "x" }, new String[] { "c", "y" },
				new String[] { "a", "z" }));
		JTable table = new JTable(model);
		DefaultSorter.sort(table, model.rows, 0, SortEvent.SORT_UP);
		List<String> up = column(model, 0);
		DefaultSorter.sort(table, model.rows, 0, SortEvent.SORT_DOWN);
		List<String> down = column(model, 0);
		// Whichever direction gives ascending order, the other direction must give descending
		// order.
		assertEquals(Arrays.asList("a", "b", "c"), up.get(0).equals("a") ? up : down);
		assertEquals(Arrays.asList("c", "b", "a"), up.get(0).equals("a") ? down : up);
		try {
			DefaultSorter.sort(table, model.rows, 2, SortEvent.SORT_UP);
			// The model has 2 columns, so index 2 is out of range.
			fail("column 2 of 2");
		} catch (IllegalArgumentException e) {
			assertEquals("Column Index is not correct.", e.getMessage());
		}
	}
}
