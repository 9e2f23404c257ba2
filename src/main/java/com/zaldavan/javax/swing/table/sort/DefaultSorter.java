package com.zaldavan.javax.swing.table.sort;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.TableColumn;

/**
 * <b>function:</b> default sorter for sort, you can add sort operation on your <br>
 * JTable directly through this sorter<br>
 * <p>
 * <b>note:</b> the input List or Array should have same size with JTable
 */

@SuppressWarnings("unchecked")
public class DefaultSorter {

	/**
	 * <b>function:</b> sort
	 * 
	 * @param table
	 *            JTable
	 * @param data
	 *            the data List to sort, note: the input List should have same
	 *            size with JTable
	 * @param stcColumn
	 *            TableColumn. sugar for you
	 * @param type
	 *            int
	 */
	public static void sort(JTable table, List data, TableColumn stcColumn,
			int type) {
		if (table == null) {
			throw new IllegalArgumentException("JTable is null.");
		}
		if (data == null) {
			throw new IllegalArgumentException("List is null.");
		}

		if (stcColumn == null) {
			throw new IllegalArgumentException("TableColumn is null.");
		}
		if (type != SortEvent.SORT_NOT && type != SortEvent.SORT_UP
				&& type != SortEvent.SORT_DOWN) {
			throw new IllegalArgumentException("SortDirection is not correct.");
		}

		// Commits an open cell edit before the model column is read, so the sort key includes it.
		// If the editor refuses to stop, the sort still goes ahead.
		stopEditing(table); // stop editing

		ArrayList<CompareObject> list = new ArrayList<CompareObject>();
		// Model index, not view index, because the values come from the TableModel.
		int tmp = stcColumn.getModelIndex();

		// Element i is paired with model row i. For every element a row is read, so data must not
		// be longer than the model's row count.
		for (int i = 0; i < data.size(); i++) {

			list.add(new CompareObject(table.getModel().getValueAt(i, tmp),
					data.get(i)));
		}

		// Collections.sort is stable. Rows with equal keys, including every pair the comparator
		// maps to 0, keep their order.
		Collections.sort(list, new DefaultComparator(type));

		// The caller's list is refilled in place, so it must be mutable. Holders of this list see
		// the new order.
		data.clear();

		for (int i = 0; i < list.size(); i++) {
			if (list.get(i) != null) {
				data.add(list.get(i).getRealValue());
			} else {
				data.add(null);
			}
		}
		// Reinstalls the UI delegate so the table is laid out and repainted with the reordered
		// data.
		table.updateUI(); // update JTable
	}

	/**
	 * <b>function:</b> sort
	 * 
	 * @param table
	 *            JTable
	 * @param data
	 *            the data List to sort, note: the input List should have same
	 *            size with JTable
	 * @param stcColumnIndex
	 *            int: column model index
	 * @param type
	 *            int
	 */
	public static void sort(JTable table, List data, int stcColumnIndex,
			int type) {
		if (table == null) {
			throw new IllegalArgumentException("JTable is null.");
		}
		if (data == null) {
			throw new IllegalArgumentException("List is null.");
		}
		// Bounds are checked against table.getColumnCount(). The index is then passed straight to
		// the model's getValueAt.
		if (stcColumnIndex < 0 || stcColumnIndex >= table.getColumnCount()) {
			throw new IllegalArgumentException("Column Index is not correct.");
		}
		if (type != SortEvent.SORT_NOT && type != SortEvent.SORT_UP
				&& type != SortEvent.SORT_DOWN) {
			throw new IllegalArgumentException("SortDirection is not correct.");
		}

		stopEditing(table); // stop editing

		// Element i is paired with model row i, as in the TableColumn form.
		ArrayList<CompareObject> list = new ArrayList<CompareObject>();

		for (int i = 0; i < data.size(); i++) {
			list.add(new CompareObject(table.getModel().getValueAt(i,
					stcColumnIndex), data.get(i)));
		}

		Collections.sort(list, new DefaultComparator(type));

		data.clear();

		for (int i = 0; i < list.size(); i++) {
			if (list.get(i) != null) {
				data.add(list.get(i).getRealValue());
			} else {
				data.add(null);
			}
		}
		table.updateUI(); // update JTable
	}

	/**
	 * <b>function:</b> sort
	 * 
	 * @param table
	 *            JTable
	 * @param originalData
	 *            Object[]: the data array to sort, note: the input Object Array
	 *            should have same size with JTable
	 * @param stcColumnIndex
	 *            int: column model index
	 * @param type
	 *            int
	 */
	public static void sort(JTable table, Object[] originalData,
			int stcColumnIndex, int type) {
		if (table == null) {
			throw new IllegalArgumentException("JTable is null.");
		}
		if (originalData == null) {
			throw new IllegalArgumentException("Data Array is null.");
		}
		if ((stcColumnIndex < 0) || (stcColumnIndex >= table.getColumnCount())) {
			throw new IllegalArgumentException("Column Index is not correct.");
		}
		if (type != SortEvent.SORT_NOT && type != SortEvent.SORT_UP
				&& type != SortEvent.SORT_DOWN) {
			throw new IllegalArgumentException("SortDirection is not correct.");
		}

		stopEditing(table); // stop editing

		// Wrappers go into a separate array so originalData can be overwritten in place with the
		// sorted elements.
		Object[] data = new Object[originalData.length];

		for (int i = 0; i < originalData.length; i++) {
			data[i] = new CompareObject(table.getModel().getValueAt(i,
					stcColumnIndex), originalData[i]);
		}

		// Arrays.sort on objects is stable, so rows with equal keys keep their order.
		Arrays.sort(data, new DefaultComparator(type));
		for (int i = 0; i < data.length; i++) {
			if (data[i] != null) {
				originalData[i] = ((CompareObject) data[i]).getRealValue();
			} else {
				originalData[i] = null;
			}
		}

		table.updateUI(); // update JTable

	}

	/**
	 * <b>function:</b> sort
	 * 
	 * @param table
	 *            JTable
	 * @param originalData
	 *            Object[]: the data array to sort, note: the input Object Array
	 *            should have same size with JTable
	 * @param stcColumn
	 *            TableColumn: sugar for you
	 * @param type
	 *            int
	 */
	public static void sort(JTable table, Object[] originalData,
			TableColumn stcColumn, int type) {
		if (table == null) {
			throw new IllegalArgumentException("JTable is null.");
		}
		if (originalData == null) {
			throw new IllegalArgumentException("Data Array is null.");
		}
		if (stcColumn == null) {
			throw new IllegalArgumentException("TableColumn is not null.");
		}
		if (type != SortEvent.SORT_NOT && type != SortEvent.SORT_UP
				&& type != SortEvent.SORT_DOWN) {
			throw new IllegalArgumentException("SortDirection is not correct.");
		}

		stopEditing(table); // stop editing

		Object[] data = new Object[originalData.length];

		// Model index of the column. originalData[i] pairs with model row i, so the array must not
		// be longer than the row count.
		int tmp = stcColumn.getModelIndex();

		for (int i = 0; i < originalData.length; i++) {
			data[i] = new CompareObject(table.getModel().getValueAt(i, tmp),
					originalData[i]);
		}

		// Stable sort. Equal keys keep their original order.
		Arrays.sort(data, new DefaultComparator(type));
		for (int i = 0; i < data.length; i++) {
			if (data[i] != null) {
				originalData[i] = ((CompareObject) data[i]).getRealValue();
			} else {
				originalData[i] = null;
			}
		}

		table.updateUI(); // update JTable

	}

	/**
	 * A null table is ignored. The result of stopCellEditing is not checked.
	 */
	private static void stopEditing(JTable table) {
		if (table == null) {
			return;
		}

		if (table.getCellEditor() != null) {
			table.getCellEditor().stopCellEditing();
		}

	}

}
