/*
 * Adds a sort type and SortListener registration to a table cell renderer; its three constants
 * have the same values as SortEvent's, so either set works.
 */
package com.zaldavan.javax.swing.table.sort;

import javax.swing.table.TableCellRenderer;

/**
 * <b>function:</b> table cell renderer that keeps a sort type
 */
public interface SortableTableCellRenderer extends TableCellRenderer {
    public static final int SORT_NOT = 0;
    public static final int SORT_UP = 1;
    public static final int SORT_DOWN = -1;

    public void setSortType(int sortType);


    public int getSortType();

    public void addSortListener(SortListener sortLsn);

    public void removeSortListener(SortListener sortLsn);

}
