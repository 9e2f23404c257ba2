/*
 * Table model in which only row 0 is editable; it also holds one search condition string per
 * column.
 */
package com.zaldavan.javax.swing.table.conditionsearch;

import javax.swing.table.DefaultTableModel;

public class SearchTableModel extends DefaultTableModel{
	
	private static final long serialVersionUID = 1L;
	/**
	 * The constructor fills it with one empty string per column; setSearchConds replaces the whole
	 * array.
	 */
	private String[] searchConds = null;
	
	public SearchTableModel(String[] ColumnName,int row){
		super(ColumnName,row);
		initSearchStrs();
	}
	
	public void setSearchConds(String[] searchConds){
		this.searchConds = searchConds;
	}
	
	private void initSearchStrs(){
		int count = this.getColumnCount();
		searchConds = new String[count];
		for(int i=0;i<count;i++){
			searchConds[i]="";
		}
	}
	/**
	 * 此方法描述的是TABLTE的CELL是否可被编辑,编辑控制权交给CELLEDITOR
	 * @param  r
	 * @param  c
	 * @return boolean
	 */
	public boolean isCellEditable(int r, int c) {
		if (r == 0)
			return true;
		else
			return false;
	}
}
