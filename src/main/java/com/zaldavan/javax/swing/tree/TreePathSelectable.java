package com.zaldavan.javax.swing.tree;

import javax.swing.tree.TreePath;

/**
 * 判断树路径能否被勾选，由CheckTreeManager的调用者实现
 */
public interface TreePathSelectable {
	/**
	 * @param path 被点击的树路径
	 * @return true 可以勾选
	 */
	boolean isSelectable(TreePath path);
}
