package com.zaldavan.javax.swing.treetable;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.swing.event.EventListenerList;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * 以TreeNode为节点的树表模型：各列的值通过反射调用节点的getter方法取得，
 * 编辑后的值通过setter方法写回节点。
 */
public class DynamicTreeTableModel implements TreeTableModel {
	private TreeNode root;
	private String[] columnNames;
	private String[] methodNames;
	private String[] setterMethodNames;
	private Class[] cTypes;
	private EventListenerList listenerList = new EventListenerList();

	/**
	 * @param root 根节点
	 * @param columnNames 列名
	 * @param methodNames 各列取值的getter方法名
	 * @param setterMethodNames 各列写值的setter方法名，可为null
	 * @param cTypes 各列的类型，树列为TreeTableModel.class
	 */
	public DynamicTreeTableModel(TreeNode root, String[] columnNames, String[] methodNames,
			String[] setterMethodNames, Class[] cTypes) {
		this.root = root;
		this.columnNames = columnNames;
		this.methodNames = methodNames;
		this.setterMethodNames = setterMethodNames;
		this.cTypes = cTypes;
	}

	public Object getRoot() {
		return root;
	}

	public Object getChild(Object parent, int index) {
		return ((TreeNode) parent).getChildAt(index);
	}

	public int getChildCount(Object parent) {
		return ((TreeNode) parent).getChildCount();
	}

	public boolean isLeaf(Object node) {
		return ((TreeNode) node).isLeaf();
	}

	public int getIndexOfChild(Object parent, Object child) {
		return ((TreeNode) parent).getIndex((TreeNode) child);
	}

	/**
	 * 树不直接编辑节点，值由setValueAt写回
	 */
	public void valueForPathChanged(TreePath path, Object newValue) {
	}

	public void addTreeModelListener(TreeModelListener l) {
		listenerList.add(TreeModelListener.class, l);
	}

	public void removeTreeModelListener(TreeModelListener l) {
		listenerList.remove(TreeModelListener.class, l);
	}

	public int getColumnCount() {
		return columnNames.length;
	}

	public String getColumnName(int column) {
		return columnNames[column];
	}

	public Class getColumnClass(int column) {
		return cTypes[column];
	}

	public Object getValueAt(Object node, int column) {
		try {
			return node.getClass().getMethod(methodNames[column]).invoke(node);
		} catch (Exception e) {
			return null;
		}
	}

	public boolean isCellEditable(Object node, int column) {
		return setterMethodNames != null && setterMethodNames[column] != null;
	}

	public void setValueAt(Object value, Object node, int column) {
		for (Method method : node.getClass().getMethods()) {
			if (method.getName().equals(setterMethodNames[column]) && method.getParameterTypes().length == 1) {
				try {
					if (method.getParameterTypes()[0] == int.class && value instanceof String) {
						value = Integer.valueOf((String) value);
					}
					method.invoke(node, value);
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}
				fireTreeNodeChanged((TreeNode) node);
				return;
			}
		}
	}

	/**
	 * 通知监听者节点的值已改变
	 */
	protected void fireTreeNodeChanged(TreeNode node) {
		List<TreeNode> path = new ArrayList<TreeNode>();
		for (TreeNode n = node.getParent(); n != null; n = n.getParent()) {
			path.add(0, n);
		}
		TreeModelEvent e;
		if (path.isEmpty()) { // 根节点
			e = new TreeModelEvent(this, new Object[] { node });
		} else {
			TreeNode parent = node.getParent();
			e = new TreeModelEvent(this, path.toArray(), new int[] { parent.getIndex(node) }, new Object[] { node });
		}
		for (TreeModelListener l : listenerList.getListeners(TreeModelListener.class)) {
			l.treeNodesChanged(e);
		}
	}
}
