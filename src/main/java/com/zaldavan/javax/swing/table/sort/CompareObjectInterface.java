/*
 * Declares the two getters for a sort key and its carried value.
 */
package com.zaldavan.javax.swing.table.sort;

public interface CompareObjectInterface {
    Object getRealValue();

    Object getCompareValue();
}
