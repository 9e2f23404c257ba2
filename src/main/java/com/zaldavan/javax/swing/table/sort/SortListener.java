package com.zaldavan.javax.swing.table.sort;

import java.util.EventListener;

/***
 * <b>function:</b> listener for sort events
 */
public interface SortListener extends EventListener{


    /**
     * <b>function:</b> called when a column is sorted
     * @param event
     */
    public void sort(SortEvent event);
}
