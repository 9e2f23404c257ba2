/*
 * Pairs a value used only for ordering with the value it stands for, so a sort can order one thing
 * while carrying the other along.
 */
package com.zaldavan.javax.swing.table.sort;

/**
 * Table中sort时用的比较对象
 * 被CompareObject进行包装的对象应该是一样的，否则无法进行排序.
 */
public class CompareObject {
    private Object compareValue;
    private Object realValue;

    public CompareObject(Object compareValue, Object realValue) {
        this.compareValue = compareValue;
        this.realValue = realValue;
    }

    public Object getRealValue() {
        return realValue;
    }

    public Object getCompareValue() {
        return compareValue;
    }

}
