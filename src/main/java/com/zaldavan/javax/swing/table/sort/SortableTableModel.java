package com.zaldavan.javax.swing.table.sort;

import javax.swing.table.TableModel;

/**
 * <b>function:</b> table model that can be sorted by column
 */
public interface SortableTableModel extends TableModel {
	
	/**
	 * Values match SortEvent, so an event's direction can be passed to sort as it is.
	 */
	public static final int SORT_NOT = 0;
	public static final int SORT_UP = 1;
	public static final int SORT_DOWN = -1;
	
	 public void sort(int columnIndex, int type);
}
