/*
 * Gives the demo tree table its columns: eleven titles, the TreeTableNode getter and setter names
 * behind each column, and each column's class, all passed to DynamicTreeTableModel, with editing
 * allowed only in the name column.
 */
package com.zaldavan.javax.swing.treetable.demo;

import com.zaldavan.javax.swing.treetable.DynamicTreeTableModel;
import com.zaldavan.javax.swing.treetable.TreeTableModel;

public class TaskParticularListModel extends DynamicTreeTableModel{
	 private static final String[] columnNames =
	        {" ", "名称", "执行人",
	         "提交人", "分配人", "计划工时", "实际工时", "计划开始时间", "计划结束时间", "实际开始时间", "实际结束时间"};
	 
	 private static final String[] methodNames =
	        {"getIndex", "getName", "getExecutor",
	         "getPutinPerson", "getAssigner", "getPlanManHour", "getFactManHour", "getPlanStartTime", 
	         "getPlanEndTime", "getFactStartTime", "getFactEndTime"};
	 
	 private static final String[] setterMethodNames =
	        {"setIndex", "setName", "setExecutor",
	         "setPutinPerson", "setAssigner", "setPlanManHour", "setFactManHour", "setPlanStartTime", 
	         "setPlanEndTime", "setFactStartTime", "setFactEndTime"};
	 /**
	  * Position i in all four arrays describes the same column, so they must keep the same length
	  * and order; only column 1 is typed TreeTableModel instead of String.
	  */
	 private static final Class[] classes = {String.class,
	    			TreeTableModel.class, String.class, String.class, String.class, 
	    			String.class, String.class, String.class, String.class, String.class,
	    			String.class};
	public TaskParticularListModel(TreeTableNode node) {
		super(node,columnNames, methodNames, setterMethodNames, classes);
	}
	
	
    /**
     * Only column 1 is editable, and not on the root; every other column number, including
     * out-of-range ones, returns false.
     */
    public boolean isCellEditable(Object node, int column) {
        switch (column) {
        	case 1: return node != getRoot();
            default: return false;
        }
    }
}
