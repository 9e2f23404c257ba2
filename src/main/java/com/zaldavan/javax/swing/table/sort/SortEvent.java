package com.zaldavan.javax.swing.table.sort;

import java.util.EventObject;

import javax.swing.table.TableColumn;

/***
 * <b>function:</b> event fired when the sort direction of a column changes
 */
public class SortEvent extends EventObject {

    /** 不排序 */
    public static final int SORT_NOT = 0;
    
    /** 升序 */
    public static final int SORT_UP = 1;
    
    /** 降序 */
    public static final int SORT_DOWN = -1;

    
    private int sortDirection = SORT_NOT;
    
    
    /**
     * Constructor
     * @param followed TableColumn
     * @param sortDirection int
     */
    public SortEvent(TableColumn followed, int sortDirection) {
        // The column becomes the event source, so getSource() returns it.
        super(followed);
        // Stored unchecked. SortableHeaderRenderer sends only SORT_UP or SORT_DOWN here.
        this.sortDirection = sortDirection;
    }

    /**
     * <b>function:</b> returns the sort direction
     * @return int
     */
    public int getSortDirection() {
        return sortDirection;
    }
}
