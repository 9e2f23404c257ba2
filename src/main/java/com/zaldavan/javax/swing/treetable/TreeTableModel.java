package com.zaldavan.javax.swing.treetable;

import javax.swing.tree.TreeModel;

/**
 * 树表模型：树的每个节点是表格的一行，各列的值由节点给出。
 * 列类型为TreeTableModel.class的列显示为树。
 */
public interface TreeTableModel extends TreeModel {

	int getColumnCount();

	String getColumnName(int column);

	Class getColumnClass(int column);

	/**
	 * @param node 树节点
	 * @param column 列号
	 * @return 节点在该列的值
	 */
	Object getValueAt(Object node, int column);

	boolean isCellEditable(Object node, int column);

	void setValueAt(Object value, Object node, int column);
}
