package com.zaldavan.javax.swing.table.conditionsearch;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * 要显示在 SEARCH PANEL 的表必须继承自此抽象类
 * 
 * 
 */
public abstract class SearchTable extends JTable{

	public SearchTable(AbstractTableModel model) {
		super(model);
	}
	
	/**
	 * 搜索面板一般是要附加到一个表格的，搜索面板与表格交互有2个方法
	 * 1. SEARCH PANEL 在设置完第N列的搜索条件后，要通知
	 * 要显示结果的TABLE 更新第N列
	 * 2. 当 SEARCH PANEL 设置了新的搜索条件后，TABLE 可以选择是否自动根据条件进行搜索并显示结果
	 */
	public abstract void refreshCondition(int column,Condition condition);
	/**
	 * Same update as refreshCondition, but no search runs; the dialog picks this one when
	 * isInAuditTable is false.
	 */
	public abstract void refreshConditionNotSearch(int column,Condition condition);

}
